package com.alvaza.graphics;

/**
 * Stand-in for the video engine's draw filter (the engine's native renderer is not served).
 */
public class DrawFilter {
    public long nativePtr;
}
