/*
 * Feature toggles read from JSON, each a boolean with its own default: tDetailOpen, createBtn,
 * resultOpen, vePlusBtn, toolsExportOpen and videoExportOpen start true, and the rest start false.
 * A key missing from the payload keeps that default because Gson creates the object through the
 * implicit no-arg constructor. Changing an initializer therefore changes the behaviour for every
 * payload that omits the key. Each getter returns its field directly.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

public class UiToggles {

    /**
     * The JSON key is the lowercase tDetailOpen even though the getter is getTDetailOpen; the
     * field can be renamed, but the annotation string must stay as it is.
     */
    @SerializedName("tDetailOpen")
    private boolean tDetailOpen = true;


    @SerializedName("ptDetailOpen")
    private boolean ptDetailOpen = false;

    @SerializedName("catOpen")
    private boolean catOpen = false;

    @SerializedName("createBtn")
    private boolean createBtn = true;

    @SerializedName("imagepicker")
    private boolean imagepicker = false;

    @SerializedName("resultOpen")
    private boolean resultOpen = true;

    @SerializedName("exportBtn")
    private boolean exportBtn = false;

    @SerializedName("vePlusBtn")
    private boolean vePlusBtn = true;

    @SerializedName("toolsExportOpen")
    private boolean toolsExportOpen = true;

    @SerializedName("videoExportOpen" )
    private boolean videoExportOpen = true;

    @SerializedName("videoSavedOpen")
    private boolean videoSavedOpen = false;

    @SerializedName("photoExportOpen")
    private boolean photoExportOpen = false;

    @SerializedName("photoSavedOpen")
    private boolean photoSavedOpen = false;

    @SerializedName("hVideoProjectBtn")
    private boolean hVideoProjectBtn = false;

    @SerializedName("hPhotoProjectBtn")
    private boolean hPhotoProjectBtn = false;

    public final boolean getToolsExportOpen() {
        return toolsExportOpen;
    }

    public final boolean getPhotoExportOpen() {
        return photoExportOpen;
    }

    public final boolean getVideoExportOpen() {
        return videoExportOpen;
    }

    public final boolean getHVideoProjectBtn() {
        return hVideoProjectBtn;
    }

    public final boolean getTDetailOpen() {
        return tDetailOpen;
    }

    public final boolean getVideoSavedOpen() {
        return videoSavedOpen;
    }

    public final boolean getCreateBtn() {
        return createBtn;
    }

    public final boolean getHPhotoProjectBtn() {
        return hPhotoProjectBtn;
    }

    public final boolean getCatOpen() {
        return catOpen;
    }

    public final boolean getImagepicker() {
        return imagepicker;
    }

    public final boolean getPtDetailOpen() {
        return ptDetailOpen;
    }

    public final boolean getPhotoSavedOpen() {
        return photoSavedOpen;
    }

    public final boolean getVePlusBtn() {
        return vePlusBtn;
    }
}
