/*
 * Passes equality straight to Kotlin's Intrinsics, where two nulls are equal and otherwise equals
 * decides.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality of Kotlin-compiled code (kotlin.jvm.internal.Intrinsics).
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
