/*
 * Static forwarders to Kotlin's Intrinsics for null-tolerant equality and the error for reading an
 * unset lateinit property.
 */
package app.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and the property errors of Kotlin-compiled code (kotlin.jvm.internal.Intrinsics).
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    /**
     * Two nulls are equal; otherwise first.equals(second) decides.
     */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
