/*
 * Carries styling values for a native banner layout as parsed from JSON. These are background,
 * title, body, call-to-action and border colors as strings, a float ctaRadius and an int
 * borderSize.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class NativeBannerViewData {
    /**
     * The color strings are returned exactly as stored and are null when their keys are absent.
     */
    @SerializedName("background")
    private String background;

    @SerializedName("titleColor")
    private String titleColor;

    @SerializedName("bodyColor")
    private String bodyColor;

    @SerializedName("ctaBackground")
    private String ctaBackground;

    @SerializedName("ctaTextColor")
    private String ctaTextColor;

    /**
     * ctaRadius and borderSize stay 0 when their keys are missing.
     */
    @SerializedName("ctaRadius")
    private float ctaRadius;

    @SerializedName("borderColor")
    private String borderColor;

    @SerializedName("borderSize")
    private int borderSize;

    public String getBackground() {
        return background;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public String getCtaBackground() {
        return ctaBackground;
    }

    public float getCtaRadius() {
        return ctaRadius;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
