/*
 * Keeps a sound's timing as integer milliseconds and mirrors it into a Music object that
 * syncMusicLine builds and updates in seconds. Every constructor calls syncMusicLine. setStart,
 * setEnd, setTrmeStart and setTrmeEnd change only the fields, so the Music follows them only after
 * another syncMusicLine call; setMixFactor updates the volume itself. A parcel holds only the
 * fields, and the Music is rebuilt from them when the parcel is read.
 */
package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.Music;

/**
 * A sound laid on the timeline: [start, end] on the timeline and [trmeStart, trmeEnd] within its
 * source of the given duration, all in milliseconds, played at mixFactor volume.
 */
public class SoundInfo implements Parcelable {

    private int id;
    private String name;
    private String path;
    private int start;
    private int end;
    private int trmeStart;
    private int trmeEnd;
    private int duration;
    /**
     * Volume handed to the Music; it is 50 unless set.
     */
    private int mixFactor = 50;
    private Music mMusic;

    public SoundInfo(int id, String name, String path, int start, int end, int trmeStart, int trmeEnd, int duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.start = start;
        this.end = end;
        this.trmeStart = trmeStart;
        this.trmeEnd = trmeEnd;
        this.duration = duration;
        syncMusicLine();
    }

    public SoundInfo(SoundInfo info) {
        // The chained constructor already syncs with the default volume of 50; the second sync
        // applies the copied mixFactor. The copy builds its own Music rather than sharing the
        // source's.
        this(info.id, info.name, info.path, info.start, info.end, info.trmeStart, info.trmeEnd, info.duration);
        this.mixFactor = info.mixFactor;
        syncMusicLine();
    }

    protected SoundInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        start = in.readInt();
        end = in.readInt();
        trmeStart = in.readInt();
        trmeEnd = in.readInt();
        duration = in.readInt();
        mixFactor = in.readInt();
        syncMusicLine();
    }

    /**
     * Brings the music in line with its place on the timeline, the trim range and the volume; the
     * place goes in the music's fadeInTime and fadeOutTime (s), where the editor reads it.
     */
    public void syncMusicLine() {
        // Without a path no Music is made, so getmMusic stays null.
        if (path == null) {
            return;
        }
        // The Music is made only once, so its duration comes from the first call. For example, a
        // duration of 5000 ms becomes 5.0 s; later calls only update trim, place and volume.
        if (mMusic == null) {
            mMusic = new Music(path, duration / 1000.0f);
        }
        // Milliseconds to seconds, for example a trmeStart of 1500 becomes 1.5.
        mMusic.setTrim(trmeStart / 1000.0f, trmeEnd / 1000.0f);
        mMusic.fadeInTime = start / 1000.0f;
        mMusic.fadeOutTime = end / 1000.0f;
        mMusic.setVolume(mixFactor);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getTrmeStart() {
        return trmeStart;
    }

    public void setTrmeStart(int trmeStart) {
        this.trmeStart = trmeStart;
    }

    public int getTrmeEnd() {
        return trmeEnd;
    }

    public void setTrmeEnd(int trmeEnd) {
        this.trmeEnd = trmeEnd;
    }

    public int getDuration() {
        return duration;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
        // mMusic is null when there is no path, so then only the field changes.
        if (mMusic != null) {
            mMusic.setVolume(mixFactor);
        }
    }

    public Music getmMusic() {
        return mMusic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(trmeStart);
        dest.writeInt(trmeEnd);
        dest.writeInt(duration);
        dest.writeInt(mixFactor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoundInfo> CREATOR = new Creator<SoundInfo>() {
        @Override
        public SoundInfo createFromParcel(Parcel in) {
            return new SoundInfo(in);
        }

        @Override
        public SoundInfo[] newArray(int size) {
            return new SoundInfo[size];
        }
    };
}
