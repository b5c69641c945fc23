/*
 * Holds a JSON reply whose info key carries a single UserProfileInfo, with ResponseCode and
 * ResponseMsg; only the info and the code have getters.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.profile;

import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {
    @SerializedName("info")
    private UserProfileInfo info;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("ResponseCode")
    private int responseCode;

    public UserProfileInfo getInfo(){
        return info;
    }

    public int getResponseCode(){
        return responseCode;
    }
}
