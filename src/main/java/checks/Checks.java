package checks;

/**
 * Reports a fault its callers can't go on from, such as a binding's missing view: each call
 * throws a NullPointerException with the message, so the code after it is never reached.
 */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }
}
