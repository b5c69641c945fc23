/*
 * Supplies the Unity AdUnitActivity class and related names to the ad-quality adapter base. The
 * activity class and the fallback name are withheld, as null, whenever PolicyChecker.check returns
 * true for a new BannerAdManager.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityAdUnitAdapter extends AdQualityAdapterBase {
    @Override
    public final Class getActivityClass() {
        // The check runs on each call with a freshly built manager, so its result is never cached
        // between calls.
        if (PolicyChecker.check(new BannerAdManager())) {
            return null;
        }
        return AdUnitActivity.class;
    }

    @Override
    public final String getAdUnitName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getFallbackName() {
        if (PolicyChecker.check(new BannerAdManager())) {
            return null;
        }
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdInstance createServiceRef() {
        return new UrlHolder(StringFog.decrypt("", ""));
    }
}
