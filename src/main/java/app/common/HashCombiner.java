package app.common;

/**
 * A step of a Kotlin data class hashCode: an int field added to the hash so far, times the
 * multiplier.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int addIntHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
