package util;

public final class ConstructorMarker {
    private ConstructorMarker() {}
}
