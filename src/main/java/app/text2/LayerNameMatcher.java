package app.text2;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Searches and cuts of text (kotlin.text): layer and file names, paths, messages.
 */
public final class LayerNameMatcher {
    private LayerNameMatcher() {
    }

    /** The text without the white space at its ends. */
    public static CharSequence normalize(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }

    /** Whether the text holds the name. */
    public static boolean matches(CharSequence text, CharSequence name, boolean ignoreCase) {
        return StringsKt.contains(text, name, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** The part after the last delimiter, or the whole text when there is none. */
    public static String afterLast(String text, String delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }

    public static String substringAfterLast(String text, String delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }

    /** The last part of a path: the name of a file or folder. */
    public static String baseName(String path, String delimiter) {
        return StringsKt.substringAfterLast(path, delimiter, path);
    }

    public static String normalizePath(String path, String delimiter) {
        return StringsKt.substringAfterLast(path, delimiter, path);
    }

    public static int indexOfChars(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    public static int indexOfString(CharSequence text, String part, int startIndex, boolean ignoreCase, int unused) {
        return StringsKt.indexOf(text, part, startIndex, ignoreCase);
    }

    public static boolean regionMatchesAt(CharSequence text, int offset, CharSequence other, int otherOffset,
                                          int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, offset, other, otherOffset, length, ignoreCase);
    }

    /** The text cut at each delimiter. */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int unused) {
        return StringsKt.split(text, delimiters, false, limit);
    }
}
