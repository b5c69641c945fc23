/*
 * Holds the border and call-to-action colours and a border size for styling a native ad, read by
 * Gson from matching JSON keys.
 */
package ads.config;

import com.google.gson.annotations.SerializedName;

public class NativeAdStyle {

    /**
     * The colours are kept as the raw JSON text, and nothing here parses or checks their format.
     */
    @SerializedName("borderColor")
    private String borderColor;

    @SerializedName("ctaBackground")
    private String ctaBackground;

    @SerializedName("ctaTextColor")
    private String ctaTextColor;

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("borderSize")
    private int borderSize;



    /**
     * @return The ctaBackground
     */
    public final String getCtaBackground() {
        return ctaBackground;
    }

    /**
     * @return The ctaTextColor
     */
    public final String getCtaTextColor() {
        return ctaTextColor;
    }

    /**
     * @return The borderColor
     */
    public final String getBorderColor() {
        return borderColor;
    }


}
