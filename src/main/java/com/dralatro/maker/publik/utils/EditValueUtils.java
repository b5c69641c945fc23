package com.dralatro.maker.publik.utils;

/**
 * Scale of the editor's timeline: how many seconds one thumbnail stands for (ITEM_TIME) and the
 * thumbnail's size in pixels.
 */
public class EditValueUtils {

    public static final float ITEM_TIME_MIN = 0.25f;
    public static final float ITEM_TIME_MAX = 4.0f;
    /** Seconds of video one thumbnail of the timeline stands for. */
    public static float ITEM_TIME = 1.0f;
    public static int THUMB_WIDTH = 120;
    public static int THUMB_HEIGHT = 120;

    private EditValueUtils() {
    }

    public static float getItemTime() {
        return ITEM_TIME;
    }

    /** Sets the seconds one thumbnail stands for, kept between ITEM_TIME_MIN and ITEM_TIME_MAX. */
    public static void setItemTime(float itemTime) {
        ITEM_TIME = Math.max(ITEM_TIME_MIN, Math.min(ITEM_TIME_MAX, itemTime));
    }
}
