/*
 * Read-only Gson model of update details, with type and url strings left null when their keys are
 * absent.
 */
package defpackage.config.update;

import com.google.gson.annotations.SerializedName;

public class UpdateData {
    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
