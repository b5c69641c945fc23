package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config;

import com.google.gson.annotations.SerializedName;

/**
 * A quotes category: its title, the feed file it is read from, its version, and whether its
 * quotes are shown in random order.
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


    public String getFilename(){
        return filename;
    }

    public boolean isShowRandom(){
        return showRandom;
    }

}
