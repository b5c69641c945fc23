/*
 * Holds styling values for a view as Gson reads them: colours as raw strings, a border size as an
 * int, and a CTA corner radius as a float. Nothing here parses a colour or checks a range. Every
 * getter returns its field as read, giving null for missing strings and 0 for missing numbers.
 */
package p000.config.adsdata.nativebanner;

import com.google.gson.annotations.SerializedName;

public class NativeBannerViewData {

    @SerializedName("borderColor")
    private String borderColor;

    @SerializedName("borderSize")
    private int borderSize;

    @SerializedName("titleColor")
    private String titleColor;

    @SerializedName("bodyColor")
    private String bodyColor;

    @SerializedName("ctaBackground")
    private String ctaBackground;

    @SerializedName("ctaTextColor")
    private String ctaTextColor;

    /**
     * Read as a float, so the JSON may give a fractional value such as 8.5.
     */
    @SerializedName("ctaRadius")
    private float ctaRadius;

    @SerializedName("background")
    private String background;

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
