/*
 * Holds native ad styling values from JSON: a border color string, an integer border size, and
 * call-to-action background and text color strings.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class NativeViewData {
    @SerializedName("borderColor")
    private String borderColor;

    /**
     * borderSize is 0 and the strings are null when their keys are missing.
     */
    @SerializedName("borderSize")
    private int borderSize;

    @SerializedName("ctaBackground")
    private String ctaBackground;

    @SerializedName("ctaTextColor")
    private String ctaTextColor;

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public String getCtaBackground() {
        return ctaBackground;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }
}
