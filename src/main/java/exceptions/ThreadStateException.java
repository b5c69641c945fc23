package exceptions;

/**
 * An editing call was made on a thread it must not run on.
 */
public class ThreadStateException extends RuntimeException {
    public ThreadStateException(String message) {
        super(message);
    }
}
