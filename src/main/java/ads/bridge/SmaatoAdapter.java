/*
 * Binds the Smaato SDK: it reports SmaatoSdk as its SDK class and builds each ad instance as an
 * AdInstanceImpl; name, version and instance label come from StringFog.decrypt on every call.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.smaato.sdk.core.SmaatoSdk;

/**
 * Adapter for the Smaato SDK.
 */
public final class SmaatoAdapter extends AdQualityAdapterBase {

    @Override
    public final Class getSdkClass() {
        return SmaatoSdk.class;
    }

    @Override
    public final String getNetworkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getSdkVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdInstance createAdInstance() {
        return new AdInstanceImpl(StringFog.decrypt("", ""));
    }
}
