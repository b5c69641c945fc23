package com.alvaza.base.ireader;

/**
 * Stand-in for the video engine's image reader (the engine's native library is not served): the
 * engine starts it with the editor; there is nothing to start here.
 */
public final class ExImageReader {
    private static boolean initialized;

    private ExImageReader() {
    }

    public static void native_init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
