/*
 * Pairs an Integer size with a Float value, read from the JSON keys "size" and "value" through
 * Gson annotations. Equality and hashing use both fields, and a missing field may be null.
 */
package app.watermark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

import ConstructorHelper.StringUtils2;

public final class RightItem {

    @SerializedName("size")
    private Integer size;

    @SerializedName("value")
    private Float value;

    public RightItem(Integer size, Float value) {
        this.size = size;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "RightItem(size=" + this.size + ", value=" + this.value + ")";
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0, so the hash is sizeHash * 31 + valueHash.
        return ((this.size == null ? 0 : this.size.hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RightItem)) {
            return false;
        }
        RightItem that = (RightItem) other;
        return StringUtils2.areEqual(this.size, that.size) && StringUtils2.areEqual(this.value, that.value);
    }

    public RightItem() {
        // Mask 3 sets both default bits, so this gives size 1440 and value 1.0f.
        this(null, null, 3, null);
    }

    // Each set bit of i replaces the matching argument with its default value.
    public RightItem(Integer size, Float value, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 1 covers size and bit 2 covers value; for example, i = 2 keeps the given size but
        // forces value to 1.0f.
        this((i & 1) != 0 ? Integer.valueOf(1440) : size, (i & 2) != 0 ? Float.valueOf(1.0f) : value);
    }

    public final Float getValue() {
        return this.value;
    }

    public final Integer getSize() {
        return this.size;
    }
}
