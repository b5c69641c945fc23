/*
 * Screen flags "hideNav" and "applyPad", both false unless the JSON sets them, plus a "versions"
 * integer list.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScreenOptions {


    public final boolean getApplyPad() {
        return applyPad;
    }

    public final boolean getHideNav() {
        return hideNav;
    }

    @SerializedName("hideNav")
    private boolean hideNav = false;

    @SerializedName("applyPad")
    private boolean applyPad = false;

    @SerializedName("versions")
    private List<Integer> versions = null;

    public final List<Integer> getVersions() {
        // The list defaults to [35, 36] only when the key is absent or null; an explicit empty
        // JSON array stays empty.
        if(versions==null){
            versions = new ArrayList<>();
            versions.add(35);
            versions.add(36);
        }
        return versions;
    }
}
