/*
 * Holds the admob native ad style that Gson fills from the "admob" key.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class NativeBannerConfig {

    @SerializedName("admob")
    private NativeAdStyle admob;

    public final NativeAdStyle getAdmob() {
        return admob;
    }

}
