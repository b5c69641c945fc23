/*
 * Switches for one ad source; missing booleans stay false because Gson builds the object through
 * the no-arg constructor, which runs the field initializers.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RemoteFlags {

    @SerializedName("enable")
    private boolean enable = false;

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    @SerializedName("disableVer")
    private List<Integer> disableVer;


    public final boolean getEnable() {
        return enable;
    }

    public final boolean getRemoteConfig() {
        return remoteConfig;
    }

    public final List<Integer> getDisableVer() {
        // A null list is replaced by a stored empty ArrayList, so callers can query it without a
        // null check.
        if(disableVer==null){
            disableVer = new ArrayList<>();
        }
        return disableVer;
    }
}
