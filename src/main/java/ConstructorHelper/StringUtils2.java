/*
 * Static pass-throughs to Kotlin's runtime intrinsics, with no state. Four names share one
 * null-safe equality test, one method builds a kotlin Pair, and four throw the errors Kotlin code
 * raises for a null non-null parameter or an unset lateinit property.
 */
package ConstructorHelper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and the property and parameter errors of Kotlin-compiled code
 * (kotlin.jvm.internal.Intrinsics).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * Null-safe: true when both are null or first.equals(second), so areEqual(null, null) is true.
     * isSameGroup, isSameSelection and isSameValue run the identical test.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameGroup(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameSelection(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameValue(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The two values as a pair. */
    public static Pair apply(Object first, Object second) {
        return new Pair(first, second);
    }

    public static void throwParameterIsNull(String name) {
        // The value passed is a literal null, so this always throws a NullPointerException naming
        // the parameter.
        Intrinsics.checkNotNullParameter(null, name);
    }

    public static void throwUninitialized(String propertyName) {
        // Throws UninitializedPropertyAccessException for the named property; the two methods
        // below do exactly the same.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedAccess(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccess(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
