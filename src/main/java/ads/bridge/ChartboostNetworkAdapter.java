/*
 * Connects the Chartboost SDK to the ad-quality adapter base by exposing its class, a network
 * name, a version string and a ChartboostHost as the settings object.
 */
package ads.bridge;

import com.chartboost.sdk.Chartboost;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ChartboostNetworkAdapter extends AdQualityAdapterBase {
    @Override
    public final Class getAdapterClass() {
        return Chartboost.class;
    }

    @Override
    public final String getNetworkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getAdapterVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdInstance createSettings() {
        return new ChartboostHost(StringFog.decrypt("", ""));
    }
}
