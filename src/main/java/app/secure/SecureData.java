package app.secure;

import com.google.gson.annotations.SerializedName;

/**
 * The address of the content API that the app's clients post to.
 *
 * The system property {@value #URL_SETTING} is read first, so a test or a local run can point the
 * app at its own server (the README's content server); without it the address that the instance
 * holds applies.
 */
public final class SecureData {
    /** The setting that names the API address, e.g. "http://127.0.0.1:8080/". */
    public static final String URL_SETTING = "lyrical.api.url";

    @SerializedName("url")
    private String url;

    public SecureData() {
    }

    public final String getUrl() {
        String setting = System.getProperty(URL_SETTING);
        if (setting != null && setting.length() != 0) {
            return setting;
        }
        return url != null ? url : "";
    }
}
