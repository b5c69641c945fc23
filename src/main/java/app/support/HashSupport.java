package app.support;

/**
 * A step of a Kotlin data class hashCode: a text field's hash (0 for null) added to the hash so
 * far, times the multiplier.
 */
public final class HashSupport {
    private HashSupport() {
    }

    public static int addStringHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
