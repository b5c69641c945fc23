package diagnostics;

import android.util.Log;

/**
 * Reports the errors of the editor core and of the bindings: report, fail and the argument checks
 * throw; warn and logError only log, the caller decides what follows.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportNullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointerException(String message) {
        throw new NullPointerException(message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
