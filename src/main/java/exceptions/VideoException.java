package exceptions;

/**
 * The editing engine can't start: its core is not initialized.
 */
public class VideoException extends RuntimeException {
    public VideoException(String message) {
        super(message);
    }
}
