package logging;

import android.util.Log;

/**
 * Log of the crop view.
 */
public final class CropLog {
    private static final String TAG = "CropView";

    private CropLog() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
