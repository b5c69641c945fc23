package remoteconfig;

import com.google.gson.annotations.SerializedName;

/**
 * The "remoteConfig" section of the app config: whether the store's in-app review replaces the
 * app's own rate-us dialog, and when to ask for the notification permission.
 */
public class RemoteConfig {
    @SerializedName("rateUsEnabled")
    private boolean rateUsEnabled = false;

    @SerializedName("playNot")
    private PlayNotSettings playNotSettings;

    public final boolean isRateUsEnabled() {
        return rateUsEnabled;
    }

    /** Null when the section has no notification settings. */
    public final PlayNotSettings getPlayNotSettings() {
        return playNotSettings;
    }
}
