package app.watermark;

import com.google.gson.annotations.SerializedName;

/**
 * The watermark section of the app config: the watermark file put on exported videos.
 */
public final class WatermarkData {
    @SerializedName("video")
    private WatermarkItemData item;

    public final WatermarkItemData getItem() {
        return item;
    }

    public final WatermarkItemData getWatermarkItem() {
        return item;
    }
}
