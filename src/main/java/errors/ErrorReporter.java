package errors;

/**
 * Raises the errors its callers report: a missing view of a binding, a configuration that can't be
 * built. Each call throws, so the code after it is never reached.
 */
public final class ErrorReporter {
    /** The shared instance, for callers that hold the reporter as a value. */
    public static final ErrorReporter DEFAULT = new ErrorReporter();

    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
