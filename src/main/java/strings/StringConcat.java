package strings;

/**
 * String joins of Kotlin-compiled code (string templates).
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** Appends the rest to the builder and returns the whole text. */
    public static String finish(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
