package com.dralatro.maker.publik.ui;

import android.graphics.Rect;

import com.dralatro.maker.publik.model.ICommon;

/**
 * One segment of a timeline strip: its place in the strip (start and end, in pixels, with the
 * drawn rect), its range on the timeline (timelinefrom and timelineTo, in milliseconds), its id
 * and the text shown on it.
 */
public class SubInfo {

    private int id;
    private int start;
    private int end;
    private int height;
    private int timelinefrom;
    private int timelineTo;
    private String str = "";
    private final Rect rect = new Rect();

    /** A segment by its timeline range in milliseconds. */
    public SubInfo(int timelinefrom, int timelineTo, int id) {
        this.timelinefrom = timelinefrom;
        this.timelineTo = timelineTo;
        this.id = id;
    }

    /** A segment by its timeline range in milliseconds. */
    public SubInfo(long timelinefrom, long timelineTo, int id) {
        this((int) timelinefrom, (int) timelineTo, id);
    }

    /** The segment of a timeline item. */
    public SubInfo(ICommon item) {
        this((int) item.getStart(), (int) item.getEnd(), item.getId());
    }

    /** A segment drawn from start to end (pixels) in a strip of the given height. */
    public SubInfo(int start, int end, int height, String str, int id) {
        this.start = start;
        this.end = end;
        this.height = height;
        this.str = str;
        this.id = id;
        updateRect();
    }

    /** A copy of the segment, drawn at the given height. */
    public SubInfo(SubInfo info, int height) {
        this(info.start, info.end, height, info.str, info.id);
        this.timelinefrom = info.timelinefrom;
        this.timelineTo = info.timelineTo;
    }

    public SubInfo copy() {
        return new SubInfo(this, height);
    }

    private void updateRect() {
        rect.set(start, 0, end, height);
    }

    public int getId() {
        return id;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
        updateRect();
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
        updateRect();
    }

    /** Moves the segment by offset pixels. */
    public void offset(int offset) {
        start += offset;
        end += offset;
        updateRect();
    }

    public Rect getRect() {
        return rect;
    }

    public int getTimelinefrom() {
        return timelinefrom;
    }

    public void setTimelinefrom(int timelinefrom) {
        this.timelinefrom = timelinefrom;
    }

    public int getTimelineTo() {
        return timelineTo;
    }

    public void setTimelineTo(int timelineTo) {
        this.timelineTo = timelineTo;
    }

    public void setTimeLine(int timelinefrom, int timelineTo) {
        this.timelinefrom = timelinefrom;
        this.timelineTo = timelineTo;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
