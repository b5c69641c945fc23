package app.util;

import java.util.List;

/**
 * The string joins and toString builders of Kotlin-compiled code (string templates, data class
 * toString), and an element counted from the end of a list.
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

    public static String withSuffix(Object value, String suffix) {
        return value + suffix;
    }

    public static String buildPath(Object base, Object name) {
        return String.valueOf(base) + name;
    }

    public static String buildPath(Object base, String separator, Object name, StringBuilder builder) {
        return builder.append(base).append(separator).append(name).toString();
    }

    /** The prefix followed by the version: (3, "vido_v") gives "vido_v3". */
    public static String versionTopic(int version, String prefix) {
        return prefix + version;
    }

    /** The element n places from the end (1 is the last), or null when the list is shorter. */
    public static <T> T getElementAt(int n, List<T> list) {
        return list.size() >= n ? list.get(list.size() - n) : null;
    }

    public static void appendPairs(StringBuilder builder, Object value, String label, Object next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }

    public static <T> T getItem(int n, List<T> list) {
        return getElementAt(n, list);
    }
}
