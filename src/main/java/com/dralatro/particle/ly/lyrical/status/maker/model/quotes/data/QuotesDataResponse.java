/*
 * Wraps the data array of a quotes reply as a list of QuotesDataItem, read back through getData.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.quotes.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuotesDataResponse {

    @SerializedName("data")
    private List<QuotesDataItem> data;

    public List<QuotesDataItem> getData() {
        return data;
    }
}
