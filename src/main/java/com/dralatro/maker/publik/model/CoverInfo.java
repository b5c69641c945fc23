package com.dralatro.maker.publik.model;

/** A picture with a name, as listed by a panel (e.g. the blend modes). */
public class CoverInfo {
    private final String path;
    private final String name;

    public CoverInfo(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
