/*
 * Carries on/off switches for thirteen per-clip editing tools, which Gson fills from the JSON
 * object and which are read only through getters. Each switch defaults to true, so a JSON object
 * without a given key keeps that tool enabled.
 */
package p000.config.ve;

import com.google.gson.annotations.SerializedName;

public class Media {
    /**
     * The volume and filter keys share names with Main but are read from a separate JSON object,
     * so each pair is set independently.
     */
    @SerializedName("volume")
    private boolean volume = true;
    @SerializedName("filter")
    private boolean filter = true;
    /**
     * The key here is the plural effects, while Main uses the singular effect.
     */
    @SerializedName("effects")
    private boolean effects = true;
    @SerializedName("split")
    private boolean split = true;
    @SerializedName("freeze")
    private boolean freeze = true;
    @SerializedName("beauty")
    private boolean beauty = true;
    @SerializedName("trim")
    private boolean trim = true;
    @SerializedName("adjust")
    private boolean adjust = true;
    @SerializedName("voicefx")
    private boolean voicefx = true;
    @SerializedName("reverse")
    private boolean reverse = true;
    @SerializedName("speed")
    private boolean speed = true;
    @SerializedName("animation")
    private boolean animation = true;
    @SerializedName("transition")
    private boolean transition = true;

    public boolean isAdjust() {
        return adjust;
    }

    public boolean isAnimation() {
        return animation;
    }

    public boolean isBeauty() {
        return beauty;
    }

    public boolean isEffects() {
        return effects;
    }

    public boolean isFilter() {
        return filter;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public boolean isReverse() {
        return reverse;
    }

    public boolean isSpeed() {
        return speed;
    }

    public boolean isSplit() {
        return split;
    }

    public boolean isTransition() {
        return transition;
    }

    public boolean isTrim() {
        return trim;
    }

    public boolean isVoicefx() {
        return voicefx;
    }

    public boolean isVolume() {
        return volume;
    }
}
