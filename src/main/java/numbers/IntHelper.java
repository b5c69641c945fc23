package numbers;

/**
 * The int steps of Kotlin data class toString and hashCode methods.
 */
public final class IntHelper {
    private IntHelper() {
    }

    public static void appendInts(StringBuilder builder, int value, String label, int next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }

    /** The int added to the hash so far, times the multiplier. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
