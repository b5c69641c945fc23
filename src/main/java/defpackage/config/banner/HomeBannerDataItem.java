/*
 * One home banner entry: an image string, a cta string and start and end times as boxed Longs.
 * Unlike the ads classes it has setters, so its values can be changed after it is filled.
 */
package defpackage.config.banner;

import unnamed.ds8;

public class HomeBannerDataItem {

    @ds8("cta")
    private String cta;

    /**
     * endTime and startTime are Long, so either may be null. Nothing here checks that startTime
     * comes before endTime or fixes their unit.
     */
    @ds8("endTime")
    private Long endTime;

    @ds8("img")
    private String img;

    @ds8("startTime")
    private Long startTime;

    public String getCta() {
        return cta;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getImg() {
        return img;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
