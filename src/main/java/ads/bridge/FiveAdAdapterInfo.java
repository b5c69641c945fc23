/*
 * Describes the FiveAd integration to the ad-quality adapter base: SDK name and version, the SDK
 * class, and an adapter factory.
 */
package ads.bridge;

import com.five_corp.ad.FiveAd;
import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Adapter metadata for the FiveAd ad network.
 */
public final class FiveAdAdapterInfo extends AdQualityAdapterBase {

    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getSdkVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class<?> getAdClass() {
        return FiveAd.class;
    }

    @Override
    public final AdInstance createAdapter() {
        // Each call returns a new AdLoadOwner.
        return new AdLoadOwner(StringFog.decrypt("", ""));
    }
}
