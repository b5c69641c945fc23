package com.alvaza.graphics;

/**
 * Stand-in for the video engine's region (the engine's native renderer is not served).
 */
public class Region {
    private static long nextHandle = 1;
    public final long nativePtr;

    public enum Op {
        DIFFERENCE(0), INTERSECT(1), UNION(2), XOR(3), REVERSE_DIFFERENCE(4), REPLACE(5);

        public final int nativeInt;

        Op(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    public Region() {
        synchronized (Region.class) {
            nativePtr = nextHandle++;
        }
    }

    public long getNativeInstance() {
        return nativePtr;
    }
}
