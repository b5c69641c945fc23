package errors;

/**
 * Reports a fault its callers can't go on from, such as a binding's missing view: each call
 * throws a NullPointerException with the message, so the code after it is never reached.
 */
public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
