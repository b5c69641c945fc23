/*
 * Thin wrappers over Kotlin's Intrinsics: isSame compares with null-aware equality, and
 * requireNonNull always throws the uninitialized-property exception naming the property.
 */
package helper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and the property errors of Kotlin-compiled code (kotlin.jvm.internal.Intrinsics).
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static boolean isSame(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void requireNonNull(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
