/*
 * Wraps the native ad style found under the JSON key admob, which is null when absent.
 */
package ads.config;

import com.google.gson.annotations.SerializedName;

public class AdsConfig {

    @SerializedName("admob")
    private NativeAdStyle admob;

    public final NativeAdStyle getAdmob() {
        return admob;
    }

}
