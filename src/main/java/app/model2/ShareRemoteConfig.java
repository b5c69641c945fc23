/*
 * Gson fills the "remoteConfig" flag and the nested "show" settings from JSON; getShow never
 * returns null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ShareRemoteConfig
{
    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    @SerializedName("show")
    private ShareSettings show;

    public final boolean getRemoteConfig()
    {
        return this.remoteConfig;
    }

    public final ShareSettings getShow()
    {
        // If the JSON had no "show" key, empty settings are created once and kept.
        if (this.show == null)
            this.show = new ShareSettings();

        return this.show;
    }
}
