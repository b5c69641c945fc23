package app.runner;

/**
 * The string joins of Kotlin-compiled code (string templates, paths and names made of parts) and
 * the steps of a data class hashCode and toString.
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String join(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String combine(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String build(Object prefix, Object value) {
        return String.valueOf(prefix) + value;
    }

    /** One step of a hashCode: the value added to the hash so far, times the multiplier. */
    public static int addInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static StringBuilder startToString(Object first, Object second, String start, String label,
                                              String nextLabel) {
        return new StringBuilder(start).append(first).append(label).append(second).append(nextLabel);
    }
}
