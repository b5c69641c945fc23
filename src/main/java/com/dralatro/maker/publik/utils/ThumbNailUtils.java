package com.dralatro.maker.publik.utils;

/** Sizes of the timeline's thumbnail strip: the width of one thumbnail and its zoom. */
public class ThumbNailUtils {

    /** Width in pixels of one thumbnail at zoom 1. */
    public static int THUMB_WIDTH = 120;
    public static final float ZOOM_MIN = 0.5f;
    public static final float ZOOM_MAX = 3.0f;
    /** The strip's current zoom, between ZOOM_MIN and ZOOM_MAX. */
    public static float ZOOM = 1.0f;

    private ThumbNailUtils() {
    }
}
