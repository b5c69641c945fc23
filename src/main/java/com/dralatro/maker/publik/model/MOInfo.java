package com.dralatro.maker.publik.model;

import com.core.models.DewatermarkObject;

/** A mosaic (or blur) area laid on the video. */
public class MOInfo {
    private final DewatermarkObject object;

    public MOInfo(DewatermarkObject object) {
        this.object = object;
    }

    public DewatermarkObject getObject() {
        return object;
    }
}
