package com.dralatro.maker.publik.model;

/** A background style of the proportion panel: its file and cover, and where it is kept locally. */
public class IStyle {
    private String file;
    private String cover;
    private int coverRes;
    private String name;
    private String id;
    private String localPath;

    /** An empty style: no file, no cover. */
    public IStyle() {
    }

    public IStyle(String file, String cover) {
        this.file = file;
        this.cover = cover;
    }

    /** A built-in entry drawn with a drawable. */
    public IStyle(String file, int coverRes) {
        this.file = file;
        this.coverRes = coverRes;
    }

    public String getFile() {
        return file;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
