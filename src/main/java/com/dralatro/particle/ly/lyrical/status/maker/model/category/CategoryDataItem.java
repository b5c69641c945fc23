package com.dralatro.particle.ly.lyrical.status.maker.model.category;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the video templates (category_list): its id, name and cover image.
 */
public class CategoryDataItem {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
