/*
 * Update type and download URL read from JSON; with no setters, both stay null unless
 * deserialization fills them.
 */
package app.update;

import com.google.gson.annotations.SerializedName;

public class UpdateData {

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }
}
