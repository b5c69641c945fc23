/*
 * Holds a JSON reply whose ResponseData key lists TemplateDataItem entries, alongside ResponseCode
 * and ResponseMsg.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDataResponse {

    @SerializedName("ResponseData")
    private List<TemplateDataItem> responseData;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("ResponseCode")
    private int responseCode;

    public int getResponseCode(){
        return responseCode;
    }

    /**
     * Returns a raw List, so each element needs a cast to TemplateDataItem.
     */
    public List getResponseData(){
        return responseData;
    }
}
