package logging;

import android.util.Log;

/** Writes the app's error messages to the system log. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
