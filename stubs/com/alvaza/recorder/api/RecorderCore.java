package com.alvaza.recorder.api;

import android.content.Context;

/**
 * Stand-in for the entry point of the native engine's camera-recorder SDK. The app only sets it
 * up when the engine starts and asks whether a video carries the SDK's own encryption; the
 * stand-in has no recorder behind it: setting it up reports failure and no video is marked as
 * encrypted.
 */
public final class RecorderCore {
    private static boolean debugable;

    private RecorderCore() {
    }

    public static void setDebugable(boolean enabled) {
        debugable = enabled;
    }

    /** @return false: there is no camera recorder. */
    public static boolean initialize(Context context, String configPath, String resPath, boolean lowDevice) {
        return false;
    }

    /** @return 1 for a video the SDK encrypted, else 0; the stand-in knows no encrypted video. */
    public static int apiIsRDEncyptVideo(String path) {
        return 0;
    }
}
