package util;

/**
 * Reports a fault its callers can't go on from, such as a binding's missing view: each call
 * throws a NullPointerException with the message, so the code after it is never reached.
 */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
