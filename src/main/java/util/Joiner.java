package util;

/**
 * The start of a Kotlin data class toString: the text so far in a builder.
 */
public final class Joiner {
    private Joiner() {
    }

    public static StringBuilder join(String start, Object first, String label, Object second, String nextLabel) {
        return new StringBuilder(start).append(first).append(label).append(second).append(nextLabel);
    }
}
