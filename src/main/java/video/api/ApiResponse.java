/*
 * Gson fills this envelope from JSON keys ResponseCode, ResponseMsg and ResponseData; only the
 * code and the media item list have getters.
 */
package video.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {
    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("ResponseData")
    private List<MediaItem> responseData;



    // Getters...
    public final int getResponseCode() { return responseCode; }
    public final List<MediaItem> getResponseData() { return responseData; }

}
