/*
 * Groups the main and media switch sets; when the JSON omits either one, its getter creates a
 * default all-true set, so callers never get null.
 */
package p000.config.ve;

import com.google.gson.annotations.SerializedName;

public class VideoEditorModel {

    @SerializedName("main")
    private Main main;
    @SerializedName("media")
    private Media media;

    public Main getMain() {
        if (null == main){
            main = new Main();
        }
        return main;
    }

    public Media getMedia() {
        if (null == media){
            media = new Media();
        }
        return media;
    }
}
