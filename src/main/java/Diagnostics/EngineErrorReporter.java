package Diagnostics;

import android.util.Log;

/**
 * Reports the errors of the engine's canvas and models: fail, logError and reportError log and
 * return, the caller decides what follows; the others throw.
 */
public final class EngineErrorReporter {
    private static final String TAG = "VidoCore";

    private EngineErrorReporter() {
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void failCreate() {
        throw new IllegalStateException("Failed to create the native canvas");
    }

    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwRangeError() {
        throw new ArrayIndexOutOfBoundsException();
    }

    public static void warnBitmap(Object bitmap, String message) {
        throw new RuntimeException(message + bitmap);
    }
}
