package app.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("admob")
    private NativeAdStyle admob;

    public final NativeAdStyle getAdmob() {
        return admob;
    }

}
