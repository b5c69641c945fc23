package analytics;

import android.os.Build;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

/**
 * Where the app sends the exceptions it catches and keeps the analytics instance it logs events
 * through. A handled exception is written to the log; the caller goes on.
 */
public final class ErrorHandler {
    public static final ErrorHandler INSTANCE = new ErrorHandler();
    private static final String TAG = "ErrorHandler";

    /** Made on the first event, see Analytics.logFirebaseEvent. */
    public static FirebaseAnalytics firebaseAnalytics;

    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    /** True when the device looks rooted: a test-keys build or an su binary on the usual paths. */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
