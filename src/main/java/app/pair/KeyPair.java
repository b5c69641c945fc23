/*
 * Immutable label and index pair with value equality, so it can serve as a hash key. Two pairs are
 * equal when both fields match.
 */
package app.pair;

public class KeyPair {
    public final String label;
    public final int index;

    public KeyPair(String label, int index) {
        this.label = label;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if(!(other instanceof KeyPair)) return false;
        final KeyPair keyPair = (KeyPair) other;
        if(this.index != keyPair.index) return false;
        return this.label.equals(keyPair.label);
    }

    @Override
    public final int hashCode() {
        // For example, a label hash of 1 with index 2 gives 33. A null label throws here and in
        // equals.
        return 31 * label.hashCode() + index;
    }
}
