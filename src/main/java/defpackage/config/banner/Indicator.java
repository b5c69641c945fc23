/*
 * Settings for the banner's page indicator: a gravity string, a show flag, a slide mode number,
 * lists of slider colours and radii, and a style string.
 */
package defpackage.config.banner;

import java.util.List;

import unnamed.ds8;

public class Indicator  {

    @ds8("gravity")
    private String gravity;

    @ds8("show")
    private boolean show;

    @ds8("slideMode")
    private int slideMode;

    /**
     * sliderColor and sliderRadius are separate lists, and nothing here checks that their lengths
     * match each other or anything else.
     */
    @ds8("sliderColor")
    private List<String> sliderColor;

    @ds8("sliderRadius")
    private List<Integer> sliderRadius;

    @ds8("style")
    private String style;

    public String getGravity() {
        return gravity;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public List<String> getSliderColor() {
        return sliderColor;
    }

    public List<Integer> getSliderRadius() {
        return sliderRadius;
    }

    public String getStyle() {
        return style;
    }

    public boolean isShow() {
        return show;
    }

}
