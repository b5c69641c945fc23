/*
 * Holds one audio track's settings and moves them through an Android Parcel. The settings are the
 * source path, a trim range, a second start/end pair, mix factor, speed, fades, volume, a filter
 * type and two reverb option arrays. The path constructor reads the source length from
 * EnhanceVideoEditor.getMediaInfo. getPlayDuration picks between that length and the trim range.
 * After an AudioObject is attached, the mix factor is read from it, and setMixFactor writes to
 * both the field and the object. The parcel layout puts a marker string and a version number ahead
 * of the fields. The reader rewinds when the marker is missing, so a stream without the header
 * still parses.
 */
package com.dralatro.core.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.AudioObject;
import com.dralatro.core.core.models.MusicFilterType;

/**
 * 背景音乐
 */
public class Music implements Parcelable {

    /**
     * 属于背景音乐的音频文件路径
     */
    public String path = null;

    /**
     * 裁剪时长
     */
    public float trimStart = 0;

    /**
     * Paired with trimStart. getPlayDuration uses the range only when trimStart < trimEnd and
     * trimEnd > 0.
     */
    public float trimEnd = 0;

    /**
     * Set together with lineEnd by setLine, and carried through clone and the parcel. No method
     * here derives anything from it.
     */
    public float lineStart = 0;

    public float lineEnd = 0;

    /**
     * 已经混音系数
     */
    public int mixFactor = 100;

    /**
     * 变速系数
     */
    public float speed = 0;

    /**
     * 淡入淡出时间
     */
    public float fadeIn = 0, fadeOut = 0;
    /**
     * 多媒体时长
     */
    public float intrinsicDuration = 0;

    /**
     * Can become null when a parcel holds -1 here. It is stored as an ordinal, so reordering
     * MusicFilterType changes how stored parcels decode.
     */
    public MusicFilterType filterType = MusicFilterType.MUSIC_FILTER_NORMAL;

    /**
     * Null unless it was assigned, or unless it was read from a version 2 or later parcel that
     * held an array.
     */
    public MusicFilterType.MusicReverbOption[] reverbOptions;

    public MusicFilterType.MusicReverbOption[] reverbOptionsB;
    /**
     * Once set, it becomes the source and target of the mix factor (see getMixFactor and
     * setMixFactor).
     */
    public AudioObject audioObject;
    /**
     * Volume stays at 0.5 after reading a parcel that lacks the header, because only version 1 and
     * later carry a volume.
     */
    static final float DEFAULT_MUSIC_VOLUME = 0.5f;
    public float volume = DEFAULT_MUSIC_VOLUME;

    public float getVolume() {
        return volume;
    }

    public void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public Music clone() {
        // The copy is built through the path constructor, so intrinsicDuration comes from a new
        // media query. audioObject is not carried over, so the copy's getMixFactor returns its own
        // field.
        Music music = new Music(this.path);
        music.trimStart = this.trimStart;
        music.trimEnd = this.trimEnd;
        music.lineStart = this.lineStart;
        music.lineEnd = this.lineEnd;
        music.mixFactor = this.mixFactor;
        music.speed = this.speed;
        music.fadeIn = this.fadeIn;
        music.fadeOut = this.fadeOut;
        music.filterType = this.filterType;
        music.volume = this.volume;
        music.filterType = filterType;
        // The reverb arrays are shared by reference between the original and the copy.
        music.reverbOptions = this.reverbOptions;
        music.reverbOptionsB = this.reverbOptionsB;
        return music;
    }

    public Music(String musicPath) {
        // The value from getMediaInfo is divided by 1000, so 3500 becomes 3.5.
        intrinsicDuration = EnhanceVideoEditor.getMediaInfo(musicPath, null, null) / 1000f;
        this.path = musicPath;
    }

    /**
     * Example: with trimStart 2 and trimEnd 5 the result is 3. With trimEnd 0, or with trimStart
     * equal to trimEnd, the result is intrinsicDuration.
     */
    public float getPlayDuration() {
        float duration = intrinsicDuration;
        if (trimStart < trimEnd && trimEnd > 0) {
            duration = trimEnd - trimStart;
        }
        return duration;
    }

    public MusicFilterType.MusicReverbOption[] getReverbOptions() {
        return reverbOptions;
    }

    /**
     * When audioObject is set, the mixFactor field is ignored here, even if it differs from the
     * object's value.
     */
    public int getMixFactor() {
        if (audioObject != null) {
            return audioObject.getMixFactor();
        }
        return mixFactor;
    }

    public MusicFilterType getFilterType() {
        return filterType;
    }

    public String getPath() {
        return path;
    }

    public MusicFilterType.MusicReverbOption[] getReverbOptionsB() {
        return reverbOptionsB;
    }

    public float getSpeed() {
        return speed;
    }

    public float getLineEnd() {
        return lineEnd;
    }

    public float getLineStart() {
        return lineStart;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public float getFadeOut() {
        return fadeOut;
    }

    /**
     * Acts only when the flag is true and both trims are 0. Example: with intrinsicDuration 12.4,
     * trimEnd becomes 12.4. A trim range that is already set is left alone.
     */
    public void applyDefaultTrimEnd(boolean mainTrimEnd) {
        if (mainTrimEnd) {
            if (trimStart == trimEnd && trimStart == 0) {
                trimEnd = intrinsicDuration;
            }
        }
    }

    /**
     * Writes the field first, so the value survives clone and the parcel even though getMixFactor
     * reads the AudioObject.
     */
    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
        if (audioObject != null) {
            audioObject.setMixFactor(mixFactor);
        }
    }

    public void setTrim(float trimStart, float trimEnd) {
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
    }

    public void setLine(float lineStart, float lineEnd) {
        this.lineStart = lineStart;
        this.lineEnd = lineEnd;
    }

    @Override
    public String toString() {
        return "Music{" +
                "musicPath='" + path + '\'' +
                ", mTrimStart=" + trimStart +
                ", mTrimEnd=" + trimEnd +
                ", mLineStart=" + lineStart +
                ", mLineEnd=" + lineEnd +
                ", mMixFactor=" + mixFactor +
                ", mSpeed=" + speed +
                ", mFadeIn=" + fadeIn +
                ", mFadeOut=" + fadeOut +
                ", mIntrinsicDuration=" + intrinsicDuration +
                '}';
    }

    public float getFadeIn() {
        return fadeIn;
    }

    /**
     * The header fields are read in the order writeToParcel writes them: the two reverb arrays for
     * version 2 and later, then the volume for version 1 and later. Any change to one side must be
     * made to the other.
     */
    public Music(Parcel in) {
        String mark = "190514Music";
        int startN = in.dataPosition();
        if (mark.equals(in.readString())) {
            int version = in.readInt();
            if (version >= 2) {
                Parcelable[] parcelables = in.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (parcelables != null)
                    reverbOptions = Arrays.copyOf(parcelables, parcelables.length, MusicFilterType.MusicReverbOption[].class);
                parcelables = in.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (parcelables != null)
                    reverbOptionsB = Arrays.copyOf(parcelables, parcelables.length, MusicFilterType.MusicReverbOption[].class);
            }
            if (version >= 1) {
                volume = in.readFloat();
            }
        } else {
            // When the marker is absent, the position goes back to where reading began, so the
            // first string is read again as the path.
            in.setDataPosition(startN);
        }
        path = in.readString();
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        lineStart = in.readFloat();
        lineEnd = in.readFloat();
        mixFactor = in.readInt();
        speed = in.readFloat();
        fadeIn = in.readFloat();
        fadeOut = in.readFloat();
        intrinsicDuration = in.readFloat();
        int musicEffectType = in.readInt();
        // -1 gives null. Any other value indexes MusicFilterType.values().
        filterType = musicEffectType == -1 ? null : MusicFilterType.values()[musicEffectType];
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker and version must equal what the Parcel constructor checks, or the reader
        // takes the header for the path.
        dest.writeString("190514Music");
        dest.writeInt(2);
        dest.writeParcelableArray(reverbOptions, flags);
        dest.writeParcelableArray(reverbOptionsB, flags);

        dest.writeFloat(volume);
        dest.writeString(path);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeFloat(lineStart);
        dest.writeFloat(lineEnd);
        dest.writeInt(mixFactor);
        dest.writeFloat(speed);
        dest.writeFloat(fadeIn);
        dest.writeFloat(fadeOut);
        dest.writeFloat(intrinsicDuration);
        // A null filter is written as -1, which the reader turns back into null.
        dest.writeInt(filterType == null ? -1 : filterType.ordinal());
    }
}
