/*
 * Holds one font entry from a JSON feed: its id, the font file path and a preview image path. It
 * also stores a creation time and an active flag as strings, with no getters.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.font;

import com.google.gson.annotations.SerializedName;

public class FontInfoItem {

    @SerializedName("font_path")
    private String fontPath;

    @SerializedName("font_id")
    private String fontId;

    @SerializedName("font_img")
    private String fontImg;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("is_active")
    private String isActive;

    public String getFontId() {
        return fontId;
    }

    public String getFontImg(){
        return fontImg;
    }

    public String getFontPath() {
        return fontPath;
    }
}
