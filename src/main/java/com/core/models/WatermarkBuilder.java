package com.core.models;

import android.view.View;

/** A watermark drawn from a view that the subclass builds; path is where its picture goes. */
public abstract class WatermarkBuilder {

    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public abstract View getView();
}
