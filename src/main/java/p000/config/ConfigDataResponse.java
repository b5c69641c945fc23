/*
 * Wraps the configuration reply: an integer code, a message and the AppConfigData payload under
 * "ResponseData", each mapped by Gson from its annotated key.
 */
package p000.config;

import com.google.gson.annotations.SerializedName;

public class ConfigDataResponse {
    @SerializedName("ResponseCode")
    private int responseCode;
    @SerializedName("ResponseData")
    private AppConfigData responseData;
    @SerializedName("ResponseMsg")
    private String responseMsg;

    public int getResponseCode() {
        return this.responseCode;
    }

    public AppConfigData getResponseData() {
        return this.responseData;
    }

    public String getResponseMsg() {
        return this.responseMsg;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(AppConfigData responseData) {
        this.responseData = responseData;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
