/*
 * Holds styling values read as they are from JSON: a border colour and two CTA colours as unparsed
 * strings, and an integer border size. Strings are null and the size is 0 when their keys are
 * absent.
 */
package p000.config.adsdata.nativee;

import com.google.gson.annotations.SerializedName;

public class NativeViewData {

    @SerializedName("borderColor")
    private String borderColor;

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
