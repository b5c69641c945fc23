package app.text;

/**
 * The start and the end of a Kotlin data class toString.
 */
public final class Joiner {
    private Joiner() {
    }

    public static StringBuilder joinStart(String start, Object first, String label, Object second, String nextLabel) {
        return new StringBuilder(start).append(first).append(label).append(second).append(nextLabel);
    }

    public static String joinEnd(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
