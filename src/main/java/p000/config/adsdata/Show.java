/*
 * Boolean switches, read by Gson, for screen events and buttons such as post open, category open
 * and export. A key missing from the JSON leaves its field at the initializer value, which is
 * false for all but vePlusBtn.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class Show {

    @SerializedName("postOpen")
    private boolean postOpen;

    /**
     * Defaults to true, so an absent "vePlusBtn" key turns this switch on while other absent keys
     * stay off; Gson keeps the value because the implicit no-arg constructor runs the initializer.
     */
    @SerializedName("vePlusBtn")
    private boolean vePlusBtn = true;

    @SerializedName("catOpen")
    private boolean catOpen;

    @SerializedName("tDetailOpen")
    private boolean tDetailOpen;

    @SerializedName("resultOpen")
    private boolean resultOpen;

    @SerializedName("createBtn")
    private boolean createBtn;

    @SerializedName("profileOpen")
    private boolean profileOpen;

    @SerializedName("imagepicker")
    private boolean imagepicker;

    @SerializedName("exportBtn")
    private boolean exportBtn;

    public boolean isCatOpen() {
        return catOpen;
    }

    public boolean isCreateBtn() {
        return createBtn;
    }

    public boolean isExportBtn() {
        return exportBtn;
    }

    public boolean isImagepicker() {
        return imagepicker;
    }

    public boolean isPostOpen() {
        return postOpen;
    }

    public boolean isProfileOpen() {
        return profileOpen;
    }

    public boolean isResultOpen() {
        return resultOpen;
    }

    public boolean isVePlusBtn() {
        return vePlusBtn;
    }

    public boolean istDetailOpen() {
        return tDetailOpen;
    }
}
