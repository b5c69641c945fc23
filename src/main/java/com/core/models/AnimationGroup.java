/*
 * Holds one animation segment: a list of AnimationObject keyframes, the timeline range lineFrom to
 * lineTo, trim start and end, and an audio mute flag. It moves between components as an Android
 * Parcel. The Parcel constructor reads the fields back in the order writeToParcel writes them, and
 * copy duplicates the segment. isValid decides whether keyframes are carried over, so a null or
 * empty list becomes an empty list in the copy.
 */
package com.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 一段动画的多个属性变化
 */

public class AnimationGroup implements Parcelable {
    public static final Creator<AnimationGroup> CREATOR = new Creator<AnimationGroup>() {

        @Override
        public AnimationGroup createFromParcel(Parcel source) {
            return new AnimationGroup(source);
        }

        @Override
        public AnimationGroup[] newArray(int size) {
            return new AnimationGroup[size];
        }
    };

    /**
     * 画面动画的所有属性变化 {@link AnimationObject}
     */
    private List<AnimationObject> animationObjects;
    /**
     * 动画的起始时间
     */
    private float lineFrom = 0;
    /**
     * lineTo closes the range that lineFrom opens. trimStart and trimEnd stay 0 when a constructor
     * does not set them.
     */
    private float lineTo = 0;
    private float trimStart = 0;
    private float trimEnd = 0;
    private boolean audioMute = false;

    /**
     * Reads four floats, then the typed keyframe list, then the mute flag. Changing the order on
     * one side alone shifts every later field.
     */
    public AnimationGroup(Parcel in) {
        lineFrom = in.readFloat();
        lineTo = in.readFloat();
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        animationObjects = in.createTypedArrayList(AnimationObject.CREATOR);
        audioMute = in.readByte() == 1;
    }

    /**
     * The trim points stay 0 and audio stays unmuted.
     */
    public AnimationGroup(float lineFrom, float lineTo, List<AnimationObject> animationObjects) {
        this.lineFrom = lineFrom;
        this.lineTo = lineTo;

        this.animationObjects = animationObjects;
    }

    public AnimationGroup(float lineFrom, float lineTo, float trimStart, float trimEnd, List<AnimationObject> animates) {
        this.lineFrom = lineFrom;
        this.lineTo = lineTo;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.animationObjects = animates;
    }

    /**
     * Only the keyframes are set. lineFrom and lineTo stay 0, so getLineDuration returns 0.
     */
    public AnimationGroup(List<AnimationObject> animationObjects) {
        this.animationObjects = animationObjects;
    }

    /**
     * This is a shallow copy. The new list is separate, but it holds the same AnimationObject
     * instances, so editing a keyframe through the copy also edits the original. A null list
     * becomes an empty list.
     */
    public AnimationGroup copy() {
        List<AnimationObject> objs = new ArrayList<>();
        if (isValid()) {
            objs.addAll(this.animationObjects);
        }
        AnimationGroup group = new AnimationGroup(getLineFrom(), getLineTo(), getTrimStart(), getTrimEnd(), objs);
        group.setAudioMute(audioMute);
        return group;
    }

    public List<AnimationObject> getAnimationObjectList() {
        return animationObjects;
    }

    /**
     * Rounds the float difference to three decimals, half up, through BigDecimal. For example,
     * lineFrom 1.0 and lineTo 3.3336 give 2.3336, which is returned as 2.334. A reversed range
     * gives a negative result.
     */
    public float getLineDuration() {
        float duration = lineTo - lineFrom;

        return new BigDecimal(duration).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public float getLineFrom() {
        return lineFrom;
    }

    public float getLineTo() {
        return lineTo;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    /**
     * True only when the list is non-null and holds at least one keyframe.
     */
    public boolean isValid() {
        return animationObjects != null && animationObjects.size() > 0;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }

    @Override
    public String toString() {
        return "AnimationGroup{" +
                "lineFrom=" + lineFrom +
                ", lineTo=" + lineTo +
                ", trimStart=" + trimStart +
                ", trimEnd=" + trimEnd +
                ", mAudioMute=" + audioMute +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lineFrom);
        dest.writeFloat(lineTo);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeTypedList(animationObjects);
        dest.writeInt(audioMute ? 1 : 0);
    }
}
