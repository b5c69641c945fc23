/*
 * Forwards to the Kotlin standard library: matches is null-aware equality, two nulls counting as
 * equal, and endsWith tests a suffix, ignoring case when asked.
 */
package text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Text comparisons of Kotlin-compiled code (kotlin.text and Intrinsics.areEqual).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean matches(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
