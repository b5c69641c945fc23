package com.dralatro.maker.publik.model;

import android.text.TextUtils;

/**
 * One effect of the effects and freeze panels as the server lists it (name, file, cover, type),
 * and once downloaded: its folder, the id the engine registered it under, its colour on the
 * timeline, its length and, for a freeze frame, the picture it froze.
 */
public class EffectFilterInfo implements IApiInfo {
    private String name;
    private String file;
    private String cover;
    public long updatetime;
    private String type;
    public String localPath;
    private String freeZePath;
    private int coreFilterId;
    private int color;
    /** Length in seconds; 0 when the effect runs as long as it is laid. */
    private float duration;

    /**
     * @param name       shown name
     * @param file       address of the effect's file
     * @param cover      address (or drawable id) of its cover
     * @param updatetime last update on the server (ms)
     * @param type       the category's name (e.g. the freeze category)
     */
    public EffectFilterInfo(String name, String file, String cover, long updatetime, String type) {
        this.name = name;
        this.file = file;
        this.cover = cover;
        this.updatetime = updatetime;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    /** The address the effect is known by (its file's address, or its cover's for built-ins). */
    public String getUrl() {
        return TextUtils.isEmpty(file) ? cover : file;
    }

    public String getCover() {
        return cover;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getType() {
        return type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFreeZePath() {
        return freeZePath;
    }

    public void setFreeZePath(String freeZePath) {
        this.freeZePath = freeZePath;
    }

    public int getCoreFilterId() {
        return coreFilterId;
    }

    public void setCoreFilterId(int coreFilterId) {
        this.coreFilterId = coreFilterId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
