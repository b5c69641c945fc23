/*
 * Holds a 128-bit identifier as two longs. Ordering treats each half as unsigned and compares the
 * high halves before the low ones, while equality needs both halves to match. toString renders 36
 * characters in 8-4-4-4-12 hex groups, with UuidHexEncoder writing each group from a chosen byte
 * range of one half.
 */
package app.uuid;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.text2.TextCharsets;
import app.unsigned.Unsigned;

public final class Uuid implements Comparable<Uuid>, Serializable {
    public final long leastSignificantBits;
    public final long mostSignificantBits;
    public static final Uuid NIL = new Uuid(0, 0);
    public static final SyntheticTag SYNTHETIC_TAG = new SyntheticTag(null);

    public static final class SyntheticTag {
        private SyntheticTag() {
        }

        public SyntheticTag(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The marker argument is ignored, and both halves are stored exactly as given.
     */
    public Uuid(long mostSignificantBits, long leastSignificantBits, DefaultConstructorMarker constructorMarker) {
        this(mostSignificantBits, leastSignificantBits);
    }

    private Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    @Override // java.lang.Comparable
    public int compareTo(Uuid uuid) {
        long mostBits = this.mostSignificantBits;
        long otherMostBits = uuid.mostSignificantBits;
        if (mostBits != otherMostBits) {
            Unsigned.BaseFragment2 baseFragment2 = Unsigned.COMPARATOR;
            // XOR with Long.MIN_VALUE flips the sign bit, so signed comparison matches unsigned
            // order: -1 becomes Long.MAX_VALUE and outranks 0, which becomes Long.MIN_VALUE.
            return Long.compare(mostBits ^ Long.MIN_VALUE, otherMostBits ^ Long.MIN_VALUE);
        }
        Unsigned.BaseFragment2 baseFragment2 = Unsigned.COMPARATOR;
        long leastBits = this.leastSignificantBits;
        long otherLeastBits = uuid.leastSignificantBits;
        return Long.compare(leastBits ^ Long.MIN_VALUE, otherLeastBits ^ Long.MIN_VALUE);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) obj;
        return this.mostSignificantBits == uuid.mostSignificantBits && this.leastSignificantBits == uuid.leastSignificantBits;
    }

    public int hashCode() {
        // Equal UUIDs give equal hashes, and swapping the two halves also gives the same hash.
        return Long.hashCode(this.mostSignificantBits ^ this.leastSignificantBits);
    }

    public String toString() {
        byte[] bytes = new byte[36];
        UuidHexEncoder.encodeLongHex(this.mostSignificantBits, bytes, 0, 0, 4);
        // 45 is the ASCII hyphen; the encoder calls fill positions 0-7, 9-12, 14-17, 19-22 and
        // 24-35 around hyphens at 8, 13, 18 and 23.
        bytes[8] = 45;
        UuidHexEncoder.encodeLongHex(this.mostSignificantBits, bytes, 9, 4, 6);
        bytes[13] = 45;
        UuidHexEncoder.encodeLongHex(this.mostSignificantBits, bytes, 14, 6, 8);
        bytes[18] = 45;
        UuidHexEncoder.encodeLongHex(this.leastSignificantBits, bytes, 19, 0, 2);
        bytes[23] = 45;
        UuidHexEncoder.encodeLongHex(this.leastSignificantBits, bytes, 24, 2, 8);
        return new String(bytes, TextCharsets.CHARSET);
    }
}
