package exceptions;

/**
 * A media model or its arguments that the editing engine can't use (an invalid music, fragment or
 * player).
 */
public class MediaException extends RuntimeException {
    public MediaException(String message) {
        super(message);
    }

    public MediaException(String message, Throwable cause) {
        super(message, cause);
    }
}
