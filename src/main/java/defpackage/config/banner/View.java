/*
 * Layout settings for the home banner pager: height, page switch interval, page corner radius and
 * scale, style and transformer names, a reveal width, and an Indicator. All of them are read-only.
 */
package defpackage.config.banner;

import unnamed.ds8;

public class View  {

    @ds8("height")
    private int height;

    @ds8("indicator")
    private Indicator indicator;

    @ds8("interval")
    private int interval;

    /**
     * pageRadius and pageScale are floats that read 0.0 when absent, so a missing pageScale gives
     * 0 rather than 1.
     */
    @ds8("pageRadius")
    private float pageRadius;

    @ds8("pageScale")
    private float pageScale;

    @ds8("pageStyle")
    private String pageStyle;

    @ds8("pageTransformer")
    private String pageTransformer;

    /**
     * Is an int that defaults to 0, and its unit is not fixed by this class.
     */
    @ds8("revealWidth")
    private int revealWidth;

    public int getHeight() {
        return height;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public int getInterval() {
        return interval;
    }

    public float getPageRadius() {
        return pageRadius;
    }

    public float getPageScale() {
        return pageScale;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public String getPageTransformer() {
        return pageTransformer;
    }

    public int getRevealWidth() {
        return revealWidth;
    }

}
