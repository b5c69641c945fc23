/*
 * Describes one time segment: a lineFrom to lineTo range, a trim range, a list of keyframe objects
 * and an audio mute flag. It is copied by clone and moved through an Android Parcel. When read
 * from a parcel, the list is filled with AnimationObject instances through that class's CREATOR.
 * getDuration reports the line range rounded to three decimals.
 */
package com.dralatro.core.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 模版设置,数据分组
 */
public class AnimationGroup implements Parcelable {
    public float lineFrom = 0, lineTo = 0;
    public float trimStart = 0, trimEnd = 0;
    /**
     * This is a raw List. writeTypedList requires every element to be Parcelable, and reading
     * rebuilds the elements as AnimationObject.
     */
    public List objects;
    public boolean audioMute = false;

    public AnimationGroup(float lineFrom, float lineTo, float trimStart, float trimEnd, List objects) {
        this.lineFrom = lineFrom;
        this.lineTo = lineTo;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.objects = objects;
    }

    @Override
    public AnimationGroup clone() {
        /**
         * 这些内部对象,就不用深复制
         */
        List animationObjectList = new ArrayList();
        // A null or empty source list still gives the copy an empty, non-null list.
        if (hasObjects()) {
            animationObjectList.addAll(objects);
        }
        AnimationGroup animationGroup = new AnimationGroup(
                getLineFrom(),
                getLineTo(),
                getTrimStart(),
                getTrimEnd(),
                animationObjectList
        );
        animationGroup.setAudioMute(audioMute);
        return animationGroup;
    }

    public List getObjects() {
        return objects;
    }

    /**
     * Example: lineFrom 1.0 and lineTo 3.3333 give 2.3333, which rounds half-up to 2.333. The
     * rounding removes float noise such as 2.0000002.
     */
    public float getDuration() {
        float duration = lineTo - lineFrom;
        BigDecimal b = new BigDecimal(duration);
        duration = b.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        return duration;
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

    public boolean getAudioMute() {
        return audioMute;
    }

    public boolean hasObjects() {
        return objects != null && objects.size() > 0;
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

    public AnimationGroup(Parcel in) {
        lineFrom = in.readFloat();
        lineTo = in.readFloat();
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        objects = in.createTypedArrayList(AnimationObject.CREATOR);
        // writeToParcel stores this as an int. A Parcel byte uses the same four-byte slot, so 1
        // reads back as true and any other value as false.
        audioMute = in.readByte() == 1;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public AnimationGroup createFromParcel(Parcel in) {
            return new AnimationGroup(in);
        }

        @Override
        public AnimationGroup[] newArray(int size) {
            return new AnimationGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly.
        dest.writeFloat(lineFrom);
        dest.writeFloat(lineTo);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeTypedList(objects);
        dest.writeInt(audioMute ? 1 : 0);
    }

}
