/*
 * Holds one font entry that Gson maps from snake_case JSON keys; only the id, file path and image
 * values have getters, while the creation time and active flag stay private.
 */
package app.data.font;

import com.google.gson.annotations.SerializedName;

public class FontItem {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("font_id")
    private String fontId;

    @SerializedName("font_path")
    private String fontPath;

    @SerializedName("font_img")
    private String fontImg;

    @SerializedName("is_active")
    private String isActive;

    public final String getFontImg() {
        return fontImg;
    }

    public final String getFontPath() {
        return fontPath;
    }

    public final String getFontId() {
        return fontId;
    }
}
