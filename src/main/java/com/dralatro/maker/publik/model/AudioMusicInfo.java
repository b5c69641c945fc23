package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked piece of music handed back to the screen that asked for it (extra "musicinfo....."):
 * the file, its name, and the trimmed range and length in milliseconds.
 */
public class AudioMusicInfo implements Parcelable {
    private final String path;
    private final String name;
    private final int start;
    private final int end;
    private final int duration;

    public AudioMusicInfo(String path, String name, int start, int end, int duration) {
        this.path = path;
        this.name = name;
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    protected AudioMusicInfo(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.start = in.readInt();
        this.end = in.readInt();
        this.duration = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** Trim start in milliseconds. */
    public int getStart() {
        return start;
    }

    /** Trim end in milliseconds. */
    public int getEnd() {
        return end;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(duration);
    }

    public static final Creator<AudioMusicInfo> CREATOR = new Creator<AudioMusicInfo>() {
        @Override
        public AudioMusicInfo createFromParcel(Parcel in) {
            return new AudioMusicInfo(in);
        }

        @Override
        public AudioMusicInfo[] newArray(int size) {
            return new AudioMusicInfo[size];
        }
    };
}
