/*
 * Passes each check straight to Kotlin's Intrinsics, which throws when the value is null; the
 * parameter and expression forms put that name in the message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks of Kotlin-compiled code (kotlin.jvm.internal.Intrinsics).
 */
public final class NullCheck {
    private NullCheck() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
