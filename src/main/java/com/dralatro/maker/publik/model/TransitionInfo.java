package com.dralatro.maker.publik.model;

import android.content.Context;
import android.text.TextUtils;

import com.core.models.TransitionType;

import java.io.File;

/**
 * One transition of the transition panel: a built-in one (type) or a downloaded one (url, kept
 * at localPath once downloaded; a .glsl shader or a grey mask picture).
 */
public class TransitionInfo implements IApiInfo {

    private String url;
    private String cover;
    private String name;
    private String localPath;
    private long updatetime;
    private TransitionType type;
    private int coreFilterId = -1;

    public TransitionInfo(String url, String cover, String name, String localPath, long updatetime) {
        this.url = url;
        this.cover = cover;
        this.name = name;
        this.localPath = localPath;
        this.updatetime = updatetime;
    }

    /** Whether the transition's file has been downloaded. */
    public boolean isExistFile(Context context) {
        return !TextUtils.isEmpty(localPath) && new File(localPath).exists();
    }

    public String getUrl() {
        return url;
    }

    /** The name of the transition's file as it is downloaded from. */
    public String getFile() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int slash = url.lastIndexOf('/');
        return slash >= 0 ? url.substring(slash + 1) : url;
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

    public TransitionType getType() {
        return type;
    }

    public void setType(TransitionType type) {
        this.type = type;
    }

    public int getCoreFilterId() {
        return coreFilterId;
    }

    public void setCoreFilterId(int coreFilterId) {
        this.coreFilterId = coreFilterId;
    }
}
