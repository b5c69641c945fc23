/*
 * Holds the settings for one audio track: its source path, trim range, fades, volume, speed,
 * reverb, speed curve and pan. When an AudioObject is attached, setTrim and setVolume also pass
 * their values to it. The object writes itself to a Parcel as a marker string and a format
 * version, then the newer fields from newest to oldest, then a fixed base block. The Parcel
 * constructor reads the same layout and skips any section newer than the stored version.
 */
package com.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.MusicFilterType;
import com.core.models.SpeedCurvePoint;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 音乐类
 */
public class Music implements Parcelable{
    /*** 对应的音频编辑器对象. */
    public transient AudioObject audioObject;
    /*** 音乐路经. */
    public String path;

    /*** 起始时间(单位s). */
    public float startTime = 0f;
    /*** 结束时间(单位s). */
    public float endTime = 0f;
    /*** 淡入时间(单位s). */
    public float fadeInTime = 0f;
    /*** 淡出时间(单位s). */
    public float fadeOutTime = 0f;

    /*** 音量大小. */
    public int volume = 100;

    /*** 速度. */
    public float speed = 1.0f;

    /*** 是否循环播放 */
    public boolean looped = false;

    /*** 淡入曲线 */
    public float fadeInCurve = 0f;

    /*** 淡出曲线 */
    public float fadeOutCurve = 0f;

    /**
     * 音频实际总时长(单位s)
     */
    public float duration = 0f;

    /*** 滤镜 */
    public MusicFilterType filterType = MusicFilterType.MUSIC_FILTER_NORMAL;

    /*** 回声延时 */
    public int reverbDelay;

    /*** 回声反馈 */
    public int reverbFeedback;

    /*** 混响预设 */
    public byte reverbPreset;

    /*** 混响参数 */
    public MusicFilterType.MusicReverbOption[] reverbOptions;
    /**
     * A second set of reverb options, parcelled right after reverbOptions.
     */
    public MusicFilterType.MusicReverbOption[] reverbOptionsSecondary;

    /*** 调速曲线点集 */
    public ArrayList speedCurvePoints;

    /**
     * 调速曲线缩放
     */
    public float speedCurveScale;

    /*** 左右声道调节. */
    public float pan = 0.5f;

    public Music(String path) {
        // The media duration is divided by 1000 to give seconds, so a result of 183000 becomes
        // 183.0.
        duration = (float) EnhanceVideoEditor.getMediaDuration(path, null, null) / 1000f;
        this.path = path;
    }

    public Music(String path, float totalDuration) {
        // The caller's duration is used as is, without probing the file.
        duration = totalDuration;
        this.path = path;
    }

    /**
     * Leaves every field at its default, with a null path and a zero duration.
     */
    public Music() {
    }

    /**
     * 设置在原始音频上的有效区域 <br>
     * 默认的开始和结束时间即原始音频的开始和结束, 及该音频不裁剪状态<br>
     *
     * @param start 开始时间(单位s)
     * @param end   结束时间(单位s)
     */
    final public void setTrim(float start, float end) {
        // The fields are updated even when no AudioObject is attached.
        startTime = start;
        endTime = end;
        if (audioObject != null) {
            // Seconds are turned into whole milliseconds, truncating toward zero, so 1.2345 s
            // becomes 1234.
            audioObject.setTimeRange((int) (start * 1000),
                (int) (end * 1000));
        }
    }
    /**
     * 设置音量
     * @param volume 音量值.<br>
     *               default 100
     */
    final public void setVolume(int volume) {
        this.volume = volume;
        if (audioObject != null) {
            audioObject.setVolume(volume);
        }
    }

    /*** 描述. */
    @Override
    final public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * 持久化.
     */
    @Override
    final public void writeToParcel(Parcel parcel, int flag) {
        // The reader checks for this exact marker to tell versioned data from data that holds only
        // the base block.
        parcel.writeString("190514Music");
        parcel.writeInt(5);

        /**
         * 5, 增加调速曲线改动
         */
        parcel.writeInt(looped ? 1 : 0);
        // The write order here must match the read order in the Parcel constructor exactly, or
        // every later field is misread.
        parcel.writeTypedList(speedCurvePoints);
        parcel.writeFloat(speedCurveScale);

        /**
         * 4, 增加混响预设。
         */
        parcel.writeByte(reverbPreset);

        /**
         * 3, 这里增加了 回声值的延时与反馈
         */
        parcel.writeInt(reverbDelay);
        parcel.writeInt(reverbFeedback);

        /**
         * 2, 这里添加了 MusicReverbOption 两组参数.
         */
        parcel.writeParcelableArray(reverbOptions, flag);
        parcel.writeParcelableArray(reverbOptionsSecondary, flag);

        /**
         * 1, 添加左右声道调节值
         */
        parcel.writeFloat(pan);

        /*********************原内容进行分割线*************************/

        parcel.writeString(path);
        parcel.writeFloat(startTime);
        parcel.writeFloat(endTime);
        parcel.writeFloat(fadeInTime);
        parcel.writeFloat(fadeOutTime);
        parcel.writeInt(volume);
        parcel.writeFloat(speed);
        parcel.writeFloat(fadeInCurve);
        parcel.writeFloat(fadeOutCurve);
        parcel.writeFloat(duration);
        // A null filter is stored as -1. Otherwise the enum ordinal is stored, so reordering
        // MusicFilterType's constants changes how saved data decodes.
        parcel.writeInt(filterType == null ? -1 : filterType.ordinal());
    }

    public Music(Parcel parcel) {
        // Saves the start position so the reader can rewind if the marker is missing and read the
        // base block from there.
        int start = parcel.dataPosition();
        if ("190514Music".equals(parcel.readString())) {
            int version = parcel.readInt();

            // The checks are cumulative and run from newest to oldest, as the fields were written.
            // Version 3 data skips the sections for versions 5 and 4 and starts at the reverb
            // delay.
            if (version >= 5) { // 5
                looped = parcel.readInt() == 1;
                // A fresh list is made before reading, so points from earlier data are never mixed
                // in.
                speedCurvePoints = new ArrayList();
                parcel.readTypedList(speedCurvePoints, SpeedCurvePoint.CREATOR);
                speedCurveScale = parcel.readFloat();
            }
            if (version >= 4) { //4
                reverbPreset = parcel.readByte();
            }
            if (version >= 3) { //3
                reverbDelay = parcel.readInt();
                reverbFeedback = parcel.readInt();
            }
            if (version >= 2) { //2
                Parcelable[] paralOptions = parcel.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                // A null array was written for a field that was null, so the field keeps its null
                // default.
                if (paralOptions != null) {
                    // readParcelableArray returns a Parcelable[], so copy into the typed array
                    reverbOptions = Arrays.copyOf(paralOptions, paralOptions.length, MusicFilterType.MusicReverbOption[].class);
                }
                Parcelable[] paralOptionsSecondary = parcel.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (paralOptionsSecondary != null) {
                    reverbOptionsSecondary = Arrays.copyOf(paralOptionsSecondary, paralOptionsSecondary.length, MusicFilterType.MusicReverbOption[].class);
                }
            }
            if (version >= 1) { //1
                pan = parcel.readFloat();
            }

        } else {
            // Without the marker, the read string belongs to the base block, so the position goes
            // back to the saved start.
            parcel.setDataPosition(start);
        }
        /*********************原内容进行分割线*************************/

        path = parcel.readString();
        startTime = parcel.readFloat();
        endTime = parcel.readFloat();
        fadeInTime = parcel.readFloat();
        fadeOutTime = parcel.readFloat();
        volume = parcel.readInt();
        speed = parcel.readFloat();
        fadeInCurve = parcel.readFloat();
        fadeOutCurve = parcel.readFloat();
        duration = parcel.readFloat();
        int ordinal = parcel.readInt();
        // -1 maps back to a null filter. Any other value is used directly as an index into
        // values().
        filterType = ordinal == -1 ? null : MusicFilterType.values()[ordinal];
    }

    /**
     * Parcel uses this to rebuild Music objects and arrays of them.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}
