/*
 * Carries the on/off flags for media editing features, read by Gson from JSON keys matching each
 * field's serialized name. Every flag starts true, and the class exposes them only through
 * read-only getters.
 */
package app.editor.config;

import com.google.gson.annotations.SerializedName;

public class MediaFeatures {
    /**
     * Because the class has an implicit no-argument constructor, Gson runs these initializers
     * before filling fields, so a key left out of the JSON stays enabled; only an explicit false
     * turns a feature off, for example {"trim": false} disables trim alone.
     */
    @SerializedName("volume")
    private boolean volume = true;
    @SerializedName("filter")
    private boolean filter = true;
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

    /**
     * No method writes the flags, so values set at load stay fixed.
     */
    public final boolean getSpeed() {
        return speed;
    }

    public final boolean getFreeze() {
        return freeze;
    }

    public final boolean getTransition() {
        return transition;
    }

    public final boolean getEffects() {
        return effects;
    }

    public final boolean getVolume() {
        return volume;
    }

    public final boolean getTrim() {
        return trim;
    }

    public final boolean getAnimation() {
        return animation;
    }

    public final boolean getBeauty() {
        return beauty;
    }

    public final boolean getAdjust() {
        return adjust;
    }

    public final boolean getFilter() {
        return filter;
    }

    public final boolean getVoicefx() {
        return voicefx;
    }

    public final boolean getReverse() {
        return reverse;
    }

    public final boolean getSplit() {
        return split;
    }
}
