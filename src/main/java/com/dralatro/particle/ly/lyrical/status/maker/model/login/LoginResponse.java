/*
 * Holds a login reply that Gson fills from JSON: a numeric code, a message and user details,
 * exposed only through getters because no setter exists.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    /**
     * Unlike the other keys, this JSON key is lowercase; if it is absent, info stays null.
     */
    @SerializedName("info")
    private UserInfo info;

    public UserInfo getInfo() {
        return info;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
