package com.dralatro.maker.publik.model;

import java.io.Serializable;

/** A span of a style's animation, from begin to end in milliseconds. */
public class TimeArray implements Serializable {
    private int begin;
    private int end;

    public TimeArray(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
