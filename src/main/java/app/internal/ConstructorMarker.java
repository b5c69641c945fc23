package app.internal;

public final class ConstructorMarker {
    private ConstructorMarker() {}
}
