/*
 * Merge function that returns the current byte array when its content equals the expected one, and
 * the expected array otherwise.
 */
package app.analytics;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayMerger implements BiFunction {

    public final byte[] expected;

    public ByteArrayMerger(byte[] expected) {
        this.expected = expected;
    }

    @Override
    public final Object apply(Object key, Object current) {
        byte[] currentBytes = (byte[]) current;
        // A null current matches only when expected is also null.
        return Arrays.equals(currentBytes, this.expected) ? currentBytes : this.expected;
    }
}
