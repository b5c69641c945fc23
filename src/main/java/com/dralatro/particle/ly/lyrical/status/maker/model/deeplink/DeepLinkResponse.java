/*
 * Holds a JSON reply envelope carrying one template item under ResponseData, plus ResponseMsg and
 * ResponseCode; only the code and the item are exposed through getters.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.deeplink;

import com.google.gson.annotations.SerializedName;
import com.dralatro.particle.ly.lyrical.status.maker.model.home.TemplateDataItem;

public class DeepLinkResponse {
    @SerializedName("ResponseData")
    private TemplateDataItem responseData;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("ResponseCode")
    private int responseCode;

    public int getResponseCode(){
        return responseCode;
    }

    public TemplateDataItem getResponseData(){
        return responseData;
    }
}
