package app.consent;

public class ConsentFormError {
    public final String message;

    /**
     * message is stored exactly as passed, null included.
     */
    public ConsentFormError(int errorCode, String message) {
        this.message = message;
    }
}
