/*
 * Describes the AdMob integration to the ad-quality adapter base: name and version strings, the
 * SDK entry class, and a factory for the adapter instance.
 */
package ads.bridge;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Adapter metadata for the Google AdMob ad network.
 */
public final class AdMobAdapterInfo extends AdQualityAdapterBase {

    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getSdkVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getAdapterVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class<?> getAdClass() {
        // Class object that identifies the AdMob SDK.
        return MobileAds.class;
    }

    @Override
    public final AdInstance createAdapter() {
        // Each call builds a new BannerOwner.
        return new BannerOwner(StringFog.decrypt("", ""));
    }
}
