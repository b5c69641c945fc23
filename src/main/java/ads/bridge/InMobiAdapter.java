/*
 * Describes the InMobi network to AdQualityAdapterBase. It gives InMobiSdk as the SDK class, a
 * network name and version string from StringFog.decrypt, and a holder for initialization.
 */
package ads.bridge;

import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InMobiAdapter extends AdQualityAdapterBase {
    @Override
    public final Class getSdkClass() {
        return InMobiSdk.class;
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
    public final AdInstance createInitializer() {
        // A fresh InMobiAdHolder is built on each call, so two callers never share one.
        return new InMobiAdHolder(StringFog.decrypt("", ""));
    }
}
