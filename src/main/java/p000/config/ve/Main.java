/*
 * Carries on/off switches for thirteen top-level editor features, which Gson fills from same-named
 * JSON keys and which are read only through getters. Every switch starts true, so a key missing
 * from the JSON leaves its feature enabled; only an explicit false turns a feature off.
 */
package p000.config.ve;

import com.google.gson.annotations.SerializedName;

public class Main {
    /**
     * Gson builds this class through its implicit no-argument constructor, so these initializers
     * run before JSON values are written over them, and true becomes the fallback.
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
    /**
     * The key must match the JSON spelling exactly, case included; a key spelled differently is
     * ignored and the default stays.
     */
    @SerializedName("cliporder")
    private boolean cliporder = true;
    @SerializedName("doodle")
    private boolean doodle = true;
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
    /**
     * Unlike Media, this class has an audio key but no effects key; its effect key is singular.
     */
    @SerializedName("audio")
    private boolean audio = true;

    public boolean isAudio() {
        return audio;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isCanvas() {
        return canvas;
    }

    public boolean isCliporder() {
        return cliporder;
    }

    public boolean isDoodle() {
        return doodle;
    }

    public boolean isEffect() {
        return effect;
    }

    public boolean isFilter() {
        return filter;
    }

    public boolean isMosaic() {
        return mosaic;
    }

    public boolean isMv() {
        return mv;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public boolean isSticker() {
        return sticker;
    }

    public boolean isVolume() {
        return volume;
    }

    public boolean isWatermark() {
        return watermark;
    }

}
