/*
 * Guard helpers: check throws IllegalArgumentException with the message and checkState a bare
 * IllegalStateException, each only when the condition is false.
 */
package app.util;

/**
 * Checks that throw when the condition fails.
 */
public final class Checks {
    private Checks() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
