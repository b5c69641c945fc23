/*
 * Holds a parsed API reply: Gson's SerializedName maps the JSON keys to the payload item, message,
 * numeric code and base URL, which are read through getters.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import app.photo.PhotoTemplateInfoItem;

public class ApiResponse {

    @SerializedName("ResponseData")
    private PhotoTemplateInfoItem data;
    @SerializedName("ResponseMsg")
    private String message;
    @SerializedName("ResponseCode")
    private int code;
    @SerializedName("BURL")
    private String baseUrl = "";

    public final PhotoTemplateInfoItem getData() {
        return this.data;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
