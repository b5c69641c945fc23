/*
 * Holds the "media" and "main" feature groups that Gson reads from JSON; each getter never returns
 * null.
 */
package app.editor.config;

import com.google.gson.annotations.SerializedName;

public class EditorConfig {

    @SerializedName("media")
    private MediaFeatures media;

    @SerializedName("main")
    private OverlayFeatures main;

    public final MediaFeatures getMedia() {
        MediaFeatures current = this.media;
        // When the JSON lacked the key, the field stays null, so a default group with every flag
        // on is made and stored for later calls to share.
        if (current == null) {
            MediaFeatures mediaFeatures = new MediaFeatures();
            current = mediaFeatures;
            this.media = mediaFeatures;
        }
        return current;
    }

    public final OverlayFeatures getMain() {
        OverlayFeatures overlayFeatures;
        OverlayFeatures current = this.main;
        if (current == null) {
            overlayFeatures = new OverlayFeatures();
            current = overlayFeatures;
            this.main = overlayFeatures;
        }
        return current;
    }
}
