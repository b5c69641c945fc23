package app.template;

import com.google.gson.annotations.SerializedName;

import video.api.MediaItem;

/** The content API's answer for one video template (video_info): a response code and the item. */
public class VideoTemplateResponse {
    @SerializedName("ResponseCode")
    private int code;
    @SerializedName("ResponseData")
    private MediaItem data;
    @SerializedName("ResponseMsg")
    private String message;

    public final int getCode() {
        return this.code;
    }

    public final MediaItem getData() {
        return this.data;
    }
}
