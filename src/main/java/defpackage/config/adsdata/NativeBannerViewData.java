/*
 * Styling values for a native banner: six colour strings (background, body, border, CTA
 * background, CTA text, title), a border size and a CTA corner radius. Colours are kept as raw
 * strings, so any parsing happens where they are applied.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class NativeBannerViewData  {

    @ds8("background")
    private String background;

    @ds8("bodyColor")
    private String bodyColor;

    @ds8("borderColor")
    private String borderColor;

    /**
     * Is an int that defaults to 0 when absent. Its unit is not fixed by this class.
     */
    @ds8("borderSize")
    private int borderSize;

    @ds8("ctaBackground")
    private String ctaBackground;

    /**
     * Is a float, so fractional radii are kept. It reads 0.0 when absent.
     */
    @ds8("ctaRadius")
    private float ctaRadius;

    @ds8("ctaTextColor")
    private String ctaTextColor;

    @ds8("titleColor")
    private String titleColor;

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
