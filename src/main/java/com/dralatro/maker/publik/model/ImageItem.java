package com.dralatro.maker.publik.model;

/** A picture or video picked in the gallery: its path. */
public class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
