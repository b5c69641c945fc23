/*
 * Holds a JSON reply listing fonts under the key info, with ResponseCode and ResponseMsg
 * alongside.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.font;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FontDataResponse {
    @SerializedName("info")
    private List<FontInfoItem> info;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("ResponseCode")
    private int responseCode;

    /**
     * Returns the list as a raw type, so callers must cast each element to FontInfoItem.
     */
    public List getInfo(){
        return info;
    }

    public int getResponseCode(){
        return responseCode;
    }
}
