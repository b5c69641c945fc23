package com.dralatro.maker.publik.model;

/**
 * One in/out animation of the animation panel: its name and cover, the address of its file and,
 * once downloaded, its folder and the id the engine registered it under (-1 until then).
 */
public class AnimInfo {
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
}
