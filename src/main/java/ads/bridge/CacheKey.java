/*
 * Value key that groups three classes, a list, a sequence number, four indexes, three limits, an
 * enabled flag and a listener reference, with equality and hashing defined over all of them. Unset
 * indexes default to -1 and unset limits to Integer.MAX_VALUE, so two keys built without setting
 * these still compare equal.
 */
package ads.bridge;

import java.util.List;

public final class CacheKey {
    public Class ownerClass;
    public Class keyClass;
    public Class valueClass;
    public List items;
    public int sequence;
    public int firstIndex = -1;
    public int secondIndex = -1;
    public int thirdIndex = -1;
    public int fourthIndex = -1;
    public int firstLimit = Integer.MAX_VALUE;
    public int secondLimit = Integer.MAX_VALUE;
    public int thirdLimit = Integer.MAX_VALUE;
    public boolean enabled = true;
    public CaptionTouchListener info;

    /**
     * Primitive fields are compared first because that is cheap, then classes and the list by
     * equals with null matching only null.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CacheKey other = (CacheKey) object;
        if (this.sequence != other.sequence
                || this.firstIndex != other.firstIndex
                || this.secondIndex != other.secondIndex
                || this.thirdIndex != other.thirdIndex
                || this.fourthIndex != other.fourthIndex
                || this.firstLimit != other.firstLimit
                || this.secondLimit != other.secondLimit
                || this.thirdLimit != other.thirdLimit
                || this.enabled != other.enabled) {
            return false;
        }
        Class ownerClass = this.ownerClass;
        if (ownerClass != null ? !ownerClass.equals(other.ownerClass) : other.ownerClass != null) {
            return false;
        }
        Class keyClass = this.keyClass;
        if (keyClass != null ? !keyClass.equals(other.keyClass) : other.keyClass != null) {
            return false;
        }
        Class valueClass = this.valueClass;
        if (valueClass != null ? !valueClass.equals(other.valueClass) : other.valueClass != null) {
            return false;
        }
        List items = this.items;
        if (items != null ? !items.equals(other.items) : other.items != null) {
            return false;
        }
        CaptionTouchListener info = this.info;
        // The listener is compared by reference, not by equals, so two distinct but equivalent
        // listeners make the keys unequal.
        if (info != null) {
            if (info != other.info) return false;
        } else if (other.info != null) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the fields in a fixed order and agrees with equals, since identical listener
     * references give identical hash codes.
     */
    @Override
    public final int hashCode() {
        Class ownerClass = this.ownerClass;
        int hash1 = ownerClass != null ? ownerClass.hashCode() : 0;
        Class keyClass = this.keyClass;
        int hash2 = keyClass != null ? keyClass.hashCode() : 0;
        Class valueClass = this.valueClass;
        int hash3 = valueClass != null ? valueClass.hashCode() : 0;
        List items = this.items;
        int hash4 = items != null ? items.hashCode() : 0;
        CaptionTouchListener info = this.info;
        int hash5 = info != null ? info.hashCode() : 0;
        // The flag adds 1 when enabled and 0 when disabled.
        int boolHash = this.enabled ? 1 : 0;
        // Folds the values as h = 31 * h + next, in the order owner, key, value classes, list,
        // sequence, four indexes, three limits, flag, listener; for example, hash1 = 2 and hash2 =
        // 3 give 31 * 2 + 3 = 65 before hash3 is added. Intermediate products overflow and wrap in
        // int arithmetic, which is acceptable for a hash.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                * (31 * hash1 + hash2) + hash3) + hash4)
                + this.sequence) + this.firstIndex) + this.secondIndex) + this.thirdIndex)
                + this.fourthIndex) + this.firstLimit) + this.secondLimit) + this.thirdLimit)
                + boolHash) + hash5;
    }
}
