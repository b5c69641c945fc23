package app.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Per-screen switches of an ad slot (banner, native banner, own ads): the screens that show it.
 * An absent key leaves its screen off.
 */
public class ShowSettings {
    @SerializedName("homeNew")
    private boolean homeNew;
    @SerializedName("pEditor")
    private boolean pEditor;
    @SerializedName("vPreview")
    private boolean vPreview;
    @SerializedName("share")
    private boolean share;
    @SerializedName("tDetail")
    private boolean tDetail;
    @SerializedName("ptDetail")
    private boolean ptDetail;
    @SerializedName("cat")
    private boolean cat;
    @SerializedName("quotes")
    private boolean quotes;

    public final boolean isHomeNew() {
        return homeNew;
    }

    public final boolean isPEditor() {
        return pEditor;
    }

    public final boolean isVPreview() {
        return vPreview;
    }

    public final boolean isShare() {
        return share;
    }

    public final boolean isTDetail() {
        return tDetail;
    }

    public final boolean isPtDetail() {
        return ptDetail;
    }

    public final boolean isCat() {
        return cat;
    }

    public final boolean isQuotes() {
        return quotes;
    }
}
