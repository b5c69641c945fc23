package utils;

import java.util.List;

/**
 * The string joins and toString builders of Kotlin-compiled code (string templates, data class
 * toString), and the last element of a list.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The prefix followed by the value: (200, "seekTo ") gives "seekTo 200". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String joinPath(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String joinName(Object name, String suffix) {
        return name + suffix;
    }

    public static String withSuffix(Object value, String suffix) {
        return value + suffix;
    }

    public static String buildUrl(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** The element n places from the end: 1 is the last. */
    public static <T> T getFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }

    public static void append(StringBuilder builder, Object value, String label, Object next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }
}
