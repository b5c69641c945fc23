package com.alvaza.graphics;

/**
 * Stand-in for the video engine's path measure (the engine's native renderer is not served):
 * Android's path measure does the measuring.
 */
public class PathMeasure extends android.graphics.PathMeasure {
    public PathMeasure() {
    }
}
