package com.dralatro.maker.publik.model;

/**
 * A lookup filter offered by the server: its file and cover addresses, its name and group, and
 * once downloaded the local file. The first filter of a group is its start item, which the group
 * tabs scroll to.
 */
public class WebFilterInfo {

    private final String url;
    private final String cover;
    private final String name;
    private String localPath;
    private final long updatetime;
    private String groupId;
    private boolean startItem;
    private int resId;

    public WebFilterInfo(String url, String cover, String name, String localPath, long updatetime) {
        this.url = url;
        this.cover = cover;
        this.name = name;
        this.localPath = localPath;
        this.updatetime = updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isStartItem() {
        return startItem;
    }

    public void setStartItem(boolean startItem) {
        this.startItem = startItem;
    }

    /** The drawable of a filter built into the app (no cover address), else 0. */
    public int getResId() {
        return resId;
    }
}
