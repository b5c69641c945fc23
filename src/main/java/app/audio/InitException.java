package app.audio;

/**
 * The editing engine could not be initialized (see EngineManager.initialize).
 */
public class InitException extends RuntimeException {
    public InitException(String message, Throwable cause) {
        super(message, cause);
    }

    public InitException(Throwable cause) {
        super(cause);
    }
}
