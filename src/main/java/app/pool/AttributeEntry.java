/*
 * Holds a mutable name with an optional long and an optional string value, and gives value-based
 * equality, hashing and text over all three fields. The recycler nulls these fields in place so
 * that entries can be reused.
 */
package app.pool;

public final class AttributeEntry {

    public String name;
    public Long longValue;
    public String stringValue;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument gives a null class here, so the check below returns false. Only an exact
        // class match passes.
        Class clsObjClass = obj != null ? obj.getClass() : null;
        if (!AttributeEntry.class.equals(clsObjClass)) {
            return false;
        }
        obj.getClass();
        AttributeEntry attributeEntry = (AttributeEntry) obj;
        if (!StringUtils2.areEqual(this.longValue, attributeEntry.longValue)) {
            return false;
        }
        if (!StringUtils2.areEqual(this.name, attributeEntry.name)) {
            return false;
        }
        if (!StringUtils2.areEqual(this.stringValue, attributeEntry.stringValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.longValue;
        // This is the usual 31-multiplier combination. With longValue 1 and both strings null, the
        // result is (1*31+0)*31+0 = 961.
        int iHashCode = (l != null ? Long.hashCode(l.longValue()) : 0) * 31;
        String str = this.name;
        int iHashCode2 = (iHashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.stringValue;
        return iHashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.name;
        Long l = this.longValue;
        // The builder holds everything up to "stringValue=", and the last value is passed to
        // Joiner.join together with the closing parenthesis.
        return StringUtils2.Joiner.join(this.stringValue, ")", new StringBuilder("AttributeEntry(name=").append(str).append(", longValue=").append(l).append(", stringValue="));
    }

    public AttributeEntry(String str, Long l, String str2) {
        this.name = str;
        this.longValue = l;
        this.stringValue = str2;
    }

    public AttributeEntry() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, (ConstructorHelper.ConstructorMarker) null);
    }

    // Bits of the mask replace the matching argument with null
    public AttributeEntry(String str, Long l, String str2, int i, ConstructorHelper.ConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : l, (i & 4) != 0 ? null : str2);
    }
}
