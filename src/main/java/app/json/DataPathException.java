package app.json;

/** Thrown when a value read from data does not fit; the message ends with the path to the value. */
public class DataPathException extends RuntimeException {

    public DataPathException(String message) {
        super(message);
    }
}
