package app.settings2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "appData" section of the app config: feature switches of the screens. Gson fills it from the
 * JSON text that AppConfig.getAppData parses; an absent key keeps the value set here.
 */
public class AppData {

    @SerializedName("showBanner")
    private boolean showBanner = true;

    @SerializedName("showNative")
    private boolean showNative = true;

    @SerializedName("watermark")
    private boolean watermark = true;

    /** Offers the 1440p export quality. */
    @SerializedName("quality1440")
    private boolean quality1440 = false;

    @SerializedName("update")
    private boolean update = false;

    @SerializedName("toolsExportOpen")
    private boolean toolsExportOpen = false;

    @SerializedName("supportEmail")
    private String supportEmail = "";

    @SerializedName("editFeatures")
    private EditFeatures editFeatures;

    @SerializedName("navState")
    private NavState navState;

    /** The model files the editor's effects may need. */
    @SerializedName("images")
    private ArrayList<ModelFileItem> images;

    public final boolean isShowBanner() {
        return showBanner;
    }

    public final boolean isShowNative() {
        return showNative;
    }

    public final boolean isWatermarkEnabled() {
        return watermark;
    }

    public final boolean isEnabled() {
        return quality1440;
    }

    public final boolean isUpdateEnabled() {
        return update;
    }

    public final boolean toolsExportOpen() {
        return toolsExportOpen;
    }

    public final String getSupportEmail() {
        return supportEmail;
    }

    public final EditFeatures getEditFeatures() {
        return editFeatures;
    }

    public final NavState getNavState() {
        return navState;
    }

    public final ArrayList<ModelFileItem> getImages() {
        return images;
    }

    /** Shows the view count on the template details screen. */
    @SerializedName("showViewLabel")
    private boolean showViewLabel = false;

    /** Shows the "created" count on the template details screen. */
    @SerializedName("showCreatedLabel")
    private boolean showCreatedLabel = false;

    /** Counts a template's first view on this device with the server. */
    @SerializedName("checkSds")
    private boolean checkSds = true;

    public final boolean showViewLabel() {
        return showViewLabel;
    }

    public final boolean showCreatedLabel() {
        return showCreatedLabel;
    }

    public final boolean getCheckSds() {
        return checkSds;
    }
}
