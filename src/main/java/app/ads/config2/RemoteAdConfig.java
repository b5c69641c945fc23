/*
 * Holds advertising settings that Gson fills from a JSON object, with each field bound to the key
 * in its SerializedName annotation and exposed through a read-only getter.
 */
package app.ads.config2;

import com.google.gson.annotations.SerializedName;

import app.ads.config.PlacementConfig;
import app.ads.config.ScreenOptions;
import app.ads.config.UiToggles;

public class RemoteAdConfig {
    /**
     * Absent integer keys leave 0, absent booleans false and absent objects null.
     */
    @SerializedName("ILPS")
    private int preloadCount;

    @SerializedName("MFRL")
    private int frequencyLimit;

    @SerializedName(value = "IRD")
    private int retryDelay;

    /**
     * The implicit no-argument constructor lets Gson run this initializer, so "admob" remains when
     * the JSON has no firstLoad key.
     */
    @SerializedName(value = "firstLoad")
    private String firstLoad = "admob";

    @SerializedName(value = "show")
    private UiToggles show;

    @SerializedName(value = "remoteConfig")
    private boolean remoteConfig;

    @SerializedName("adActivity")
    private ScreenOptions adActivity;

    @SerializedName(value = "show2")
    private PlacementConfig show2;

    public final boolean getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Returns null when the JSON has no show object.
     */
    public final UiToggles getShow() {
        return show;
    }

    public final ScreenOptions getAdActivity() {
        return adActivity;
    }

    public final int getPreloadCount() {
        return preloadCount;
    }

    public final int getRetryDelay() {
        return retryDelay;
    }

    public final String getFirstLoad() {
        return firstLoad;
    }

    public final PlacementConfig getShow2() {
        return show2;
    }
}
