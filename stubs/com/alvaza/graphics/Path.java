package com.alvaza.graphics;

/**
 * Stand-in for the video engine's path (the engine's native renderer is not served): Android's
 * path holds the geometry. A simple path is one made of rectangles, kept as a region.
 */
public class Path extends android.graphics.Path {
    private static long nextHandle = 1;
    private final long nativeInstance;
    public boolean isSimplePath;
    public Region rects;

    public Path() {
        synchronized (Path.class) {
            nativeInstance = nextHandle++;
        }
    }

    public long getNativeInstance() {
        return nativeInstance;
    }
}
