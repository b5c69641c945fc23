/*
 * Wraps a JSON font list reply: a numeric code, a message, and the font entries read from the info
 * key. The list is null when that key is missing.
 */
package app.data.font;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FontListResponse {

    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseMsg")
    private String responseMsg;

    @SerializedName("info")
    private List<FontItem> fontList;

    public final int getResponseCode() {
        return responseCode;
    }

    public final List<FontItem> getFontList() {
        return fontList;
    }
}
