package app.strictmode;

import android.os.StrictMode;

public abstract class StrictModeCompat {

    /**
     * Returns the same builder so it can be chained into a VmPolicy build.
     */
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(final StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
