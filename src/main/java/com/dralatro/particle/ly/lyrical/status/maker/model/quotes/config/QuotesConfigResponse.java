/*
 * Holds the quotes configuration reply: the list of QuoteLanguageItem entries read from the data
 * key.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuotesConfigResponse {
    @SerializedName("data")
    private List<QuoteLanguageItem> data;

    public List<QuoteLanguageItem> getData(){
        return data;
    }
}
