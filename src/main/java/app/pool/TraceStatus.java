package app.pool;

import android.os.Trace;

/**
 * Helper for Trace Section check.
 */
public final class TraceStatus {

    /**
     * The singleton instance of TraceStatus.
     */
    public static final TraceStatus instance = new TraceStatus();

    /**
     * Private constructor to prevent instantiation.
     */
    private TraceStatus() {
    }

    /**
     * Asks the system whether tracing is enabled.
     *
     * @return True if trace is enabled, false otherwise.
     */
    public static boolean isEnabled() {
        // The platform is queried on every call and nothing is cached, so results may differ
        // between calls.
        return Trace.isEnabled();
    }
}
