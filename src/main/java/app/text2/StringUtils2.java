/*
 * Static pass-throughs to kotlin.text and Intrinsics.areEqual that keep no state. Several methods
 * under different names make the same call and give identical results. The two-argument isEqual
 * tests equality, while the three-argument isEqual tests a prefix, so the argument count decides
 * which check runs.
 */
package app.text2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Text comparisons and edits of Kotlin-compiled code (kotlin.text and Intrinsics.areEqual).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean areEqual(Object first, Object second) {
        // This check handles null: two nulls are equal, a single null is not, and otherwise the
        // first object's equals decides.
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSame(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameText(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isNetwork(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Whether the text is of the given kind: it starts with it ("video/mp4" is of kind "video"). */
    public static boolean isEqual(String text, String kind, boolean ignoreCase) {
        return StringsKt.startsWith(text, kind, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        // ignoreCase is fixed to false, so "Video" does not contain "video".
        return StringsKt.contains(text, part, false);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean hasExtension(String path, String extension, boolean ignoreCase) {
        // No dot is added, so "clip.mp4" ends with both "mp4" and ".mp4", and "xmp4" also ends
        // with "mp4".
        return StringsKt.endsWith(path, extension, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // The match is case-sensitive and every occurrence is replaced, so replace("a-b-c", "-",
        // "_") gives "a_b_c".
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replaceText(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** The path without the slashes at its ends ("/Android/media/" gives "Android/media"). */
    public static String normalizePath(String path) {
        // Only slashes are stripped, any number of them at either end, so "//x/y//" gives "x/y"
        // while inner slashes and spaces stay.
        return StringsKt.trim(path, new char[] {'/'});
    }
}
