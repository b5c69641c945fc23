/*
 * Gson model for one quote category that maps the JSON keys category and id to string fields;
 * EQuote holds a list of these under categories.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.english;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("category")
    private String mCategory;

    @SerializedName("id")
    private String mId;

    public String getCategory() {
        return mCategory;
    }

    public String getId() {
        return mId;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setId(String id) {
        mId = id;
    }

}
