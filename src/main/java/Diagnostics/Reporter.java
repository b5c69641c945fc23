package Diagnostics;

/**
 * Reports a fault its callers can't go on from, such as a binding's missing view: each call
 * throws a NullPointerException with the message, so the code after it is never reached.
 */
public final class Reporter {
    private Reporter() {
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }
}
