package com.alvaza.graphics;

/**
 * Stand-in for the video engine's matrix (the engine's native renderer is not served): Android's
 * matrix does the arithmetic; the handle identifies it to the renderer.
 */
public class Matrix extends android.graphics.Matrix {
    private static long nextHandle = 1;
    public final long nativePtr;

    public Matrix() {
        synchronized (Matrix.class) {
            nativePtr = nextHandle++;
        }
    }

    public long getNativeInstance() {
        return nativePtr;
    }
}
