package com.dralatro.core.core.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Describes a blend effect: a name, a mode (SCREEN or MASK), an optional target name, a start and
 * end time, an enabled flag, a mask path, a layer, an opacity and a scale. clone copies every
 * field into a new instance built from the name and mode. writeToParcel and the Parcel constructor
 * use one fixed field order, with the mode stored as its ordinal or -1 for null. isTargetSelf
 * reports whether the effect applies to itself, judged from targetName and name.
 */
public class BlendEffectObject implements Parcelable {
    public float startTime = 0, endTime = 0;
    public boolean enabled;
    public String targetName;
    public String maskPath;
    public int layer;
    public float opacity, scale;
    public String name;
    public BlendMode mode;

    public BlendEffectObject(String name, BlendMode mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    public BlendEffectObject clone() {
        BlendEffectObject object = new BlendEffectObject(name, mode);
        object.targetName = targetName;
        object.startTime = startTime;
        object.endTime = endTime;
        object.enabled = enabled;
        object.maskPath = maskPath;
        object.layer = layer;
        object.opacity = opacity;
        object.scale = scale;
        return object;
    }

    public BlendMode getMode() {
        return mode;
    }

    public float getEndTime() {
        return endTime;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getName() {
        return name;
    }

    public float getStartTime() {
        return startTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True when targetName is null or empty, or equal to name. Example: with name "a", a target of
     * "a" gives true and a target of "b" gives false.
     */
    public boolean isTargetSelf() {
        return (TextUtils.isEmpty(targetName) || TextUtils.equals(targetName, name));
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Returns this so calls can be chained. The other setters return nothing.
     */
    public BlendEffectObject setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * The mode is parceled by ordinal, so the constant order must stay fixed.
     */
    public enum BlendMode {
        SCREEN,
        MASK
    }

    public BlendEffectObject(Parcel in) {
        name = in.readString();
        targetName = in.readString();
        int type = in.readInt();
        // -1 restores a null mode. Any other value indexes BlendMode.values().
        mode = type == -1 ? null : BlendMode.values()[type];
        startTime = in.readFloat();
        endTime = in.readFloat();
        enabled = in.readByte() != 0;
        maskPath = in.readString();
        layer = in.readInt();
        opacity = in.readFloat();
        scale = in.readFloat();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public BlendEffectObject createFromParcel(Parcel in) {
            return new BlendEffectObject(in);
        }

        @Override
        public BlendEffectObject[] newArray(int size) {
            return new BlendEffectObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeString(name);
        dest.writeString(targetName);
        dest.writeInt(mode == null ? -1 : mode.ordinal());
        dest.writeFloat(startTime);
        dest.writeFloat(endTime);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(maskPath);
        dest.writeInt(layer);
        dest.writeFloat(opacity);
        dest.writeFloat(scale);
    }
}
