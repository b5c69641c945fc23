package logging;

import android.util.Log;

/**
 * Logs the errors and warnings its callers report; the caller decides what follows.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void log(String message, Object subject, Throwable error) {
        Log.e(TAG, message + subject, error);
    }
}
