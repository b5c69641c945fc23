package util;

import java.util.List;

/**
 * The string joins and toString builders of Kotlin-compiled code (string templates, data class
 * toString), and the last element of a list.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String joinPath(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String makeAuthority(String packageName, String suffix) {
        return packageName + suffix;
    }

    public static String resolvePath(String base, String path) {
        return base + path;
    }

    /** The prefix followed by the index: ("location", 2) gives "location2". */
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }

    /** The element n places from the end: 1 is the last. */
    public static <T> T getFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }

    public static void appendAll(StringBuilder builder, Object value, String label, Object next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }

    public static String finishToString(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
