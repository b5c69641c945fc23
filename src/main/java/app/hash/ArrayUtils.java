package app.hash;

/**
 * A step of a Kotlin data class hashCode: the field's hash (0 for null) added to the hash so far,
 * times the multiplier.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
