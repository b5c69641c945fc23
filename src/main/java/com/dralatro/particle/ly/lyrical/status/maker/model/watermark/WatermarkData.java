/*
 * Groups two watermark settings, one for video and one for quotes, each a WatermarkItemData that
 * Gson fills from the video and quotes keys. The no-argument constructor goes through the mask
 * constructor, so both slots get fully defaulted items instead of nulls. Equality, hashing and
 * toString use both fields in that order.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.watermark;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.Checks;
import unnamed.DefaultsMarker;

public final class WatermarkData {
    @SerializedName("video")
    private WatermarkItemData video;

    @SerializedName("quotes")
    private WatermarkItemData quotes;

    public WatermarkData() {
        // Mask 3 sets both bits, so each slot gets its own new WatermarkItemData built with mask
        // 7.
        this((WatermarkItemData) null, (WatermarkItemData) null, 3, (DefaultsMarker) null);
    }

    public final WatermarkItemData getQuotes() {
        return this.quotes;
    }

    public final WatermarkItemData getVideo() {
        return this.video;
    }

    public WatermarkData(WatermarkItemData video, WatermarkItemData quotes) {
        this.video = video;
        this.quotes = quotes;
    }

    // Each set bit in defaults replaces the matching argument with a default watermark.
    public WatermarkData(WatermarkItemData video, WatermarkItemData quotes, int defaults, DefaultsMarker marker) {
        // The default item uses mask 7, so it has ver 0, the assets/watermark20.png file and the
        // four-entry right list; video and quotes each get a separate instance.
        this((defaults & 1) != 0
                        ? new WatermarkItemData((Integer) null, (String) null, (List) null, 7, (DefaultsMarker) null)
                        : video,
                (defaults & 2) != 0
                        ? new WatermarkItemData((Integer) null, (String) null, (List) null, 7, (DefaultsMarker) null)
                        : quotes);
    }

    @Override
    public String toString() {
        return "WatermarkData(video=" + this.video + ", quotes=" + this.quotes + ")";
    }

    @Override
    public int hashCode() {
        WatermarkItemData item = this.video;
        int result = item == null ? 0 : item.hashCode();
        item = this.quotes;
        // Computed as hash(video) * 31 + hash(quotes), with a null slot counting as 0.
        result = result * 31 + (item == null ? 0 : item.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WatermarkData)) {
            return false;
        } else {
            WatermarkData data = (WatermarkData) other;
            if (!Checks.areEqual(this.video, data.video)) {
                return false;
            } else {
                return Checks.areEqual(this.quotes, data.quotes);
            }
        }
    }
}
