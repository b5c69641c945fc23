package CommonValues;

/**
 * The constants of the API answers' handling.
 */
public final class AppConstants {
    /** The code of an answer that carries no result. */
    public static final int ERROR_CODE = 0;

    private AppConstants() {
    }
}
