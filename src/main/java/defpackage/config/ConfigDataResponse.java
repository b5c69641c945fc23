/*
 * Envelope for the config endpoint's reply, pairing a numeric status and message with the
 * AppConfigData payload; responseData stays null when the key is missing and responseCode stays 0.
 */
package defpackage.config;

import unnamed.SerializedName;

public class ConfigDataResponse {
    @SerializedName("ResponseCode")
    private int responseCode;
    @SerializedName("ResponseMsg")
    private String responseMsg;
    /**
     * Mapped from the ResponseData key. Callers should check for null before reading config
     * values.
     */
    @SerializedName("ResponseData")
    private AppConfigData responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public AppConfigData getResponseData() {
        return responseData;
    }

    public void setResponseData(AppConfigData responseData) {
        this.responseData = responseData;
    }
}
