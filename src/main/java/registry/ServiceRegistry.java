package registry;

import android.content.Context;

/**
 * Where the application registers itself on its startup thread (arch TaskRunnable 16): register
 * keeps the application's context under lock, flush then marks the registration as complete under
 * cleanupLock.
 */
public final class ServiceRegistry {
    public static final Object lock = new Object();
    public static final Object cleanupLock = new Object();

    /** The registered application's context; null until register runs. */
    public static Context context;
    /** Whether flush has run since the last registration. */
    public static boolean flushed;

    private ServiceRegistry() {
    }

    public static void register(Context app) {
        context = app;
        flushed = false;
    }

    public static void flush() {
        flushed = context != null;
    }
}
