package defpackage.config.adsdata;

import unnamed.ds8;

/**
 * A smaller style set than NativeBannerViewData: border colour and size plus CTA background and
 * text colours, with no background, body, title or radius values.
 */
public class NativeViewData {

    @ds8("borderColor")
    private String borderColor;

    /**
     * Reads 0 when absent.
     */
    @ds8("borderSize")
    private int borderSize;

    @ds8("ctaBackground")
    private String ctaBackground;

    @ds8("ctaTextColor")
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
