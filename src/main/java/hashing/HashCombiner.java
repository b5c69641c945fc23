package hashing;

/**
 * The steps of a Kotlin data class hashCode: the field's hash (0 for null) added to the hash so
 * far, times the multiplier.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int addString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int addHash(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
