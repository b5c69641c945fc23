package com.dralatro.maker.publik.model;

import android.graphics.Bitmap;

/**
 * A thumbnail of the timeline in the memory cache: its picture, or the mark that it is being taken.
 */
public class ThumbInfo {

    private Bitmap bmp;
    public boolean isloading;

    public ThumbInfo(Bitmap bmp) {
        this.bmp = bmp;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public boolean isIsloading() {
        return isloading;
    }

    public void setIsloading(boolean isloading) {
        this.isloading = isloading;
    }
}
