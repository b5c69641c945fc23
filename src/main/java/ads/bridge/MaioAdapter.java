/*
 * Describes the Maio network to AdQualityAdapterBase. It gives MaioAds as the SDK class, a network
 * name and version string from StringFog.decrypt, and a holder for initialization.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import jp.maio.sdk.android.MaioAds;

public final class MaioAdapter extends AdQualityAdapterBase {
    @Override
    public final Class getSdkClass() {
        return MaioAds.class;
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
        // Each call builds a new MaioAdInstance, so no instance is reused across calls.
        return new MaioAdInstance(StringFog.decrypt("", ""));
    }
}
