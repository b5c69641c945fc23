package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config;

import com.google.gson.annotations.SerializedName;

/**
 * Only title is exposed. filename, version and showRandom are parsed but have no getters.
 */
public class QuoteLanguageItem {

    @SerializedName("title")
    private String title;

    @SerializedName("filename")
    private String filename;

    @SerializedName("version")
    private int version;

    @SerializedName("showRandom")
    private boolean showRandom;

    public String getTitle(){
        return title;
    }

}
