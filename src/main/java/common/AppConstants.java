package common;

/**
 * The outcome of a guarded block (Kotlin's Result): the block's value, or an AppConfig that holds
 * the failure it threw.
 */
public final class AppConstants {
    /** The shared companion of the outcomes; it holds nothing. */
    public static final int marker = 0;

    private AppConstants() {
    }

    /** A failed outcome. */
    public static final class AppConfig {
        public final Throwable exception;

        public AppConfig(Throwable exception) {
            this.exception = exception;
        }
    }

    /** The failure of the outcome, or null when it holds a value. */
    public static Throwable failureCause(Object outcome) {
        return outcome instanceof AppConfig ? ((AppConfig) outcome).exception : null;
    }
}
