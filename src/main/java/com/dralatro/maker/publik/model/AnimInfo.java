package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One in/out animation of the animation panel: its name and cover, the address of its file and,
 * once downloaded, its folder and the id the engine registered it under (-1 until then).
 */
public class AnimInfo implements Parcelable {
    private final String name;
    private final String cover;
    private final String internetFile;
    private String localPath;
    private int animId = -1;
    private boolean applyScreen;
    private boolean downloaded;
    private float animDuration = 1f;
    private boolean first;
    private boolean last;

    /** A built-in entry such as "none": nothing to download. */
    public AnimInfo(String name, String cover) {
        this(name, cover, 0, null);
        downloaded = true;
    }

    public AnimInfo(String name, String cover, int animId, String internetFile) {
        this.name = name;
        this.cover = cover;
        this.animId = internetFile == null ? animId : -1;
        this.internetFile = internetFile;
    }

    /** An animation kept with its clip: its name and the id the engine plays it by. */
    protected AnimInfo(Parcel in) {
        this(in.readString(), null, in.readInt(), null);
        applyScreen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(animId);
        dest.writeByte((byte) (applyScreen ? 1 : 0));
    }

    public AnimInfo copy() {
        AnimInfo copy = new AnimInfo(name, cover, animId, internetFile);
        copy.animId = animId;
        copy.localPath = localPath;
        copy.applyScreen = applyScreen;
        copy.downloaded = downloaded;
        copy.animDuration = animDuration;
        copy.first = first;
        copy.last = last;
        return copy;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getInternetFile() {
        return internetFile;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getAnimId() {
        return animId;
    }

    public void setAnimId(int animId) {
        this.animId = animId;
    }

    /** The animation moves the clip across the whole screen. */
    public boolean isApplyScreen() {
        return applyScreen;
    }

    public void setApplyScreen(boolean applyScreen) {
        this.applyScreen = applyScreen;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /** Length in seconds. */
    public float getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(float animDuration) {
        this.animDuration = animDuration;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnimInfo> CREATOR = new Creator<AnimInfo>() {
        @Override
        public AnimInfo createFromParcel(Parcel in) {
            return new AnimInfo(in);
        }

        @Override
        public AnimInfo[] newArray(int size) {
            return new AnimInfo[size];
        }
    };
}
