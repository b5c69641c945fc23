/*
 * Pairs an Integer size with a Float value, with equality, hashing and text form all based on both
 * fields.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.watermark;

import com.google.gson.annotations.SerializedName;

import unnamed.Checks;
import unnamed.DefaultsMarker;

public final class RightItem {
    @SerializedName("size")
    private Integer size;

    @SerializedName("value")
    private Float value;

    public RightItem() {
        // Mask 3 sets both bits, so new RightItem() has size 1440 and value 1.0.
        this((Integer) null, (Float) null, 3, (DefaultsMarker) null);
    }

    public final Integer getSize() {
        return this.size;
    }

    public final Float getValue() {
        return this.value;
    }

    public RightItem(Integer size, Float value) {
        this.size = size;
        this.value = value;
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public RightItem(Integer size, Float value, int defaults, DefaultsMarker marker) {
        // Bit 1 replaces size with 1440 and bit 2 replaces value with 1.0F; mask 2 with size 720
        // gives RightItem(720, 1.0).
        this((defaults & 1) != 0 ? Integer.valueOf(1440) : size,
                (defaults & 2) != 0 ? Float.valueOf(1.0F) : value);
    }

    @Override
    public String toString() {
        return "RightItem(size=" + this.size + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; size 1440 with a null value gives 1440 * 31, which is 44640.
        int result = this.size == null ? 0 : this.size.hashCode();
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RightItem)) {
            return false;
        } else {
            RightItem item = (RightItem) other;
            // Compares size first and returns false at the first field that differs.
            if (!Checks.areEqual(this.size, item.size)) {
                return false;
            } else {
                return Checks.areEqual(this.value, item.value);
            }
        }
    }
}
