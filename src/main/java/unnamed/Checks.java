/*
 * Thin static wrappers over Kotlin's Intrinsics, so Java code gets the same null checks and
 * equality as Kotlin-compiled code; each check method throws the Kotlin runtime's exception when
 * its value is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks and equality of Kotlin-compiled code (kotlin.jvm.internal.Intrinsics).
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * This and checkNotNullExpressionValue call the same Intrinsics method, so they behave alike.
     */
    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws every time it is called; propertyName goes into the error message.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
