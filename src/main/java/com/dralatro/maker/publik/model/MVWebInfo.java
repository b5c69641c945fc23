package com.dralatro.maker.publik.model;

import android.text.TextUtils;

import com.dralatro.maker.publik.utils.PathUtils;

import java.io.File;

import app.http.CacheKeyHelper;

/**
 * One MV of the MV panel: its package on the server (url), and once downloaded, the unpacked
 * package (localPath) with the engine's id, aspect ratio and the theme's head and tail lengths
 * (ms). An id of -1 means it still has to be downloaded.
 */
public class MVWebInfo implements IApiInfo {

    private int id = -1;
    private float asp = 1.0f;
    private String url;
    private String cover;
    private String name;
    private String localPath;
    private long updatetime;
    private int headDuration;
    private int lastDuration;

    public MVWebInfo(String url, String cover, String name, long updatetime) {
        this(-1, 1.0f, url, cover, name, "", updatetime);
    }

    public MVWebInfo(int id, float asp, String url, String cover, String name, String localPath, long updatetime) {
        this.id = id;
        this.asp = asp;
        this.url = url;
        this.cover = cover;
        this.name = name;
        this.localPath = localPath;
        this.updatetime = updatetime;
    }

    public int getId() {
        return id;
    }

    public float getAsp() {
        return asp;
    }

    /** The engine's id of the unpacked MV and its aspect ratio. */
    public void setId(int id, float asp) {
        this.id = id;
        this.asp = asp;
    }

    public String getUrl() {
        return url;
    }

    /** The name of the package as it is downloaded from. */
    public String getFile() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int slash = url.lastIndexOf('/');
        return slash >= 0 ? url.substring(slash + 1) : url;
    }

    /** Where the package of this MV is downloaded to. */
    public String getMVFilePath() {
        return new File(PathUtils.getMVPath(), CacheKeyHelper.hashKey(url) + ".zip").getAbsolutePath();
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getHeadDuration() {
        return headDuration;
    }

    public void setHeadDuration(int headDuration) {
        this.headDuration = headDuration;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(int lastDuration) {
        this.lastDuration = lastDuration;
    }
}
