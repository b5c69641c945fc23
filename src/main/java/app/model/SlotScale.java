/*
 * Immutable pair of an int slot and a float scale, with equality and hashing over both fields.
 */
package app.model;

public final class SlotScale {
	public final int slot;
	public final float scale;
	public SlotScale(int slot, float scale) {
		this.slot = slot;
		this.scale = scale;
	}
	@Override public final boolean equals(Object o) {
		if(this == o) return true;
		if(o == null || SlotScale.class != o.getClass()) return false;
		SlotScale this2 = (SlotScale)o;
		if(slot != this2.slot) return false;
		// Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which agrees with
		// the floatToIntBits hash.
		return Float.compare(this2.scale, scale) == 0;
	}
	@Override public final int hashCode() {
		return 31 * (31 * 17 + slot) + Float.floatToIntBits(scale);
	}
}
