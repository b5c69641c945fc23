/*
 * Holds a user video list reply: the info array of UserVideoDataItem and a ResponseCode, with
 * getInfo returning the list as a raw List.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.user.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserVideoListResponse {

    @SerializedName("info")
    private List<UserVideoDataItem> info;

    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    public List getInfo() {
        return info;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
