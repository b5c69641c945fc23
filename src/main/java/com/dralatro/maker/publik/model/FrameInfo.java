package com.dralatro.maker.publik.model;

import java.io.Serializable;

/** One picture of a style's frame sequence: shown from time (ms) on. */
public class FrameInfo implements Serializable {
    public int time;
    /** Path of the picture file. */
    public String pic;

    public FrameInfo() {
    }

    public FrameInfo(int time, String pic) {
        this.time = time;
        this.pic = pic;
    }
}
