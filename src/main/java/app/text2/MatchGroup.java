/*
 * Immutable pair of a matched text and the index range it covers, with equality based on both
 * fields. The getClass() calls in the constructor reject null arguments with a
 * NullPointerException.
 */
package app.text2;

import kotlin.ranges.IntRange;

public final class MatchGroup {
    public final IntRange range;
    public final String value;

    public MatchGroup(String value, IntRange textRange) {
        value.getClass();
        textRange.getClass();
        this.value = value;
        this.range = textRange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MatchGroup) {
                MatchGroup matchGroup = (MatchGroup) obj;
                return this.value.equals(matchGroup.value) && this.range.equals(matchGroup.range);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the value's hash plus the range's hash, which is consistent with
        // equals comparing both fields.
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
