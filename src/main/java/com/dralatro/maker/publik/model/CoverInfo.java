package com.dralatro.maker.publik.model;

/** A picture with a name, as listed by a panel (e.g. the blend modes). */
public class CoverInfo {
    private final String path;
    private final String name;
    private final int resId;

    public CoverInfo(String path, String name) {
        this.path = path;
        this.name = name;
        this.resId = 0;
    }

    /** A picture built into the app. */
    public CoverInfo(String name, int resId) {
        this.path = null;
        this.name = name;
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** The drawable of a built-in picture, else 0. */
    public int getResId() {
        return resId;
    }
}
