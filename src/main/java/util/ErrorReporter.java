package util;

/**
 * Raises the errors its callers report; each call throws.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    /** A branch that the code's own values never reach. */
    public static void reportUnreachable() {
        throw new UnsupportedOperationException();
    }
}
