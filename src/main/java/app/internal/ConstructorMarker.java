package app.internal;

/**
 * Marks the synthetic constructors that take a default-arguments mask (Kotlin's
 * DefaultConstructorMarker); always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
