/*
 * Carries the reply to a video upload as Gson fills it: a numeric ResponseCode, its ResponseMsg
 * text, and the thumb and video strings, each exposed through a getter.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.upload;

import com.google.gson.annotations.SerializedName;

public class UploadVideoResponse {

    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("video")
    private String video;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }
}
