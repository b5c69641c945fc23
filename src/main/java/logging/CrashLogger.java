package logging;

import android.util.Log;

/** Records an error the editor caught and went on from; the caller has already recovered. */
public final class CrashLogger {
    private static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    public static void log(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
