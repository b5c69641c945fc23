package com.core.models;

/**
 * A media clip blended over the video (a mask, a chroma key or a screen blend) for a span of the
 * timeline. Times are in seconds.
 */
public class BlendEffectObject {

    /** How the clip is blended over the video. */
    public enum EffectObjectType {
        SCREEN,
        MASK,
        CHROMA
    }

    /** Where a mask clip keeps its mask: beside the picture or below it. */
    public enum EffectMaskClipType {
        MASK_CLIP_LR,
        MASK_CLIP_TB
    }

    private final String mediaPath;
    private final EffectObjectType effectObjectType;
    private final EffectMaskClipType maskClipType;
    private String maskMediaPath;
    private String filterType;
    private int chromaColor;
    private float timelineFrom;
    private float timelineTo;
    private float trimStart;
    private float trimEnd;
    private boolean repeat;
    private boolean forceSWDecoder;

    public BlendEffectObject(String mediaPath, EffectObjectType effectObjectType, EffectMaskClipType maskClipType) {
        this.mediaPath = mediaPath;
        this.effectObjectType = effectObjectType;
        this.maskClipType = maskClipType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public EffectObjectType getEffectObjectType() {
        return effectObjectType;
    }

    public EffectMaskClipType getMaskClipType() {
        return maskClipType;
    }

    public String getMaskMediaPath() {
        return maskMediaPath;
    }

    public String getFilterType() {
        return filterType;
    }

    public int getChromaColor() {
        return chromaColor;
    }

    public void setChromaColor(int chromaColor) {
        this.chromaColor = chromaColor;
    }

    public void setTimelineRange(float from, float to) {
        this.timelineFrom = from;
        this.timelineTo = to;
    }

    public float getTimelineFrom() {
        return timelineFrom;
    }

    public float getTimelineTo() {
        return timelineTo;
    }

    /** Length of the timeline span, in seconds. */
    public float getDuration() {
        return timelineTo - timelineFrom;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isForceSWDecoder() {
        return forceSWDecoder;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setForceSWDecoder(boolean forceSWDecoder) {
        this.forceSWDecoder = forceSWDecoder;
    }

    /** True when the clip's media is the same file as the template's video. */
    private boolean sameMediaPath;

    public boolean isSameMediaPath() {
        return sameMediaPath;
    }

    public void setSameMediaPath(boolean sameMediaPath) {
        this.sameMediaPath = sameMediaPath;
    }
}
