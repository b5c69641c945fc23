package app.media4;

/**
 * Throws for a bad argument given to the media pools.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void throwError(String message) {
        throw new IllegalArgumentException(message);
    }
}
