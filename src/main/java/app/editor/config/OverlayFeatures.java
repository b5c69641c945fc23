/*
 * Carries the flags of the "main" group in EditorConfig, mapped from JSON keys by Gson; every flag
 * defaults to true and is read through getters only.
 */
package app.editor.config;

import com.google.gson.annotations.SerializedName;

public class OverlayFeatures {
    /**
     * A key absent from the JSON keeps its initializer value of true, since Gson builds the object
     * through its no-argument constructor; {"mosaic": false, "mv": false} would switch off just
     * those two.
     */
    @SerializedName("canvas")
    private boolean canvas = true;
    @SerializedName("watermark")
    private boolean watermark = true;
    @SerializedName("overlay")
    private boolean overlay = true;
    @SerializedName("sticker")
    private boolean sticker = true;
    @SerializedName("mv")
    private boolean mv = true;
    @SerializedName("cliporder")
    private boolean cliporder = true;
    @SerializedName("doodle")
    private boolean doodle = true;
    /**
     * The "volume" and "filter" keys also exist in MediaFeatures, but each group is parsed from
     * its own JSON object, so the two settings are independent.
     */
    @SerializedName("volume")
    private boolean volume = true;
    @SerializedName("filter")
    private boolean filter = true;
    @SerializedName("background")
    private boolean background = true;
    @SerializedName("effect")
    private boolean effect = true;
    @SerializedName("mosaic")
    private boolean mosaic = true;
    @SerializedName("audio")
    private boolean audio = true;

    public final boolean getMv() {
        return this.mv;
    }

    public final boolean getFilter() {
        return this.filter;
    }

    public final boolean getSticker() {
        return this.sticker;
    }

    public final boolean getDoodle() {
        return this.doodle;
    }

    public final boolean getVolume() {
        return this.volume;
    }

    public final boolean getBackground() {
        return this.background;
    }

    public final boolean getCanvas() {
        return this.canvas;
    }

    public final boolean getAudio() {
        return this.audio;
    }

    public final boolean getEffect() {
        return this.effect;
    }

    public final boolean getWatermark() {
        return this.watermark;
    }

    public final boolean getMosaic() {
        return this.mosaic;
    }

    public final boolean getOverlay() {
        return this.overlay;
    }
}
