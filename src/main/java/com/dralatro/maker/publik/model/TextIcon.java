package com.dralatro.maker.publik.model;

/** An icon row of a text style list: its name and its image (a path, url or drawable id). */
public class TextIcon {
    private final String name;
    private final String path;

    public TextIcon(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
