package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality of Kotlin-compiled code (kotlin.jvm.internal.Intrinsics).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
