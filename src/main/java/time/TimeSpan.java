package time;

/**
 * A length of time held as a long count of nanoseconds.
 */
public final class TimeSpan {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }

    public static String format(long nanos) {
        return java.time.Duration.ofNanos(nanos).toString();
    }

    private TimeSpan() {}
}
