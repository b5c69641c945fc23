/*
 * Serializes values into one pooled Android Parcel, each as an int type tag followed by its data,
 * and recurses into maps, lists, sparse arrays and Object arrays. A writer comes from create,
 * which obtains the parcel. It is filled through writeObject and the plain write helpers, then
 * ended by release, which recycles the parcel so that nothing more may be written. Unrecognized
 * types are reported and stored as the null tag.
 */
package app.parcel;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.util.SparseArray;

import Diagnostics.ErrorReporter;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParcelWriter {

	/**
	 * Taken from the Parcel pool when the writer is built and owned by it until release.
	 */
	public final Parcel parcel = Parcel.obtain();

	private ParcelWriter() {
	}

	public static ParcelWriter create() {
		return new ParcelWriter();
	}

	public final void release() {
		this.parcel.recycle();
	}

	public final void writeInt(int v) {
		this.parcel.writeInt(v);
	}

	public final void writeFloat(float f) {
		this.parcel.writeFloat(f);
	}

	// Writes a type tag followed by the value; containers are written recursively.
	public final void writeObject(Object o) {
		// Null gets tag -1 with no payload, the same bytes written for an unsupported value.
		if (o == null) {
			this.writeInt(-1);
			return;
		}

		int i;
		// Checks run in order and the first match wins, so a String gets tag 0 rather than the
		// CharSequence tag 9.
		if (o instanceof String) {
			this.writeInt(0);
			this.parcel.writeString((String) o);
		} else if (o instanceof Integer) {
			this.writeInt(1);
			this.writeInt((Integer) o);
		} else if (o instanceof Map) {
			this.writeInt(2);
			Map<Object, Object> loV = (Map<Object, Object>) o;
			Set<Map.Entry<Object, Object>> eSet = loV.entrySet();
			final int s = eSet.size();
			this.writeInt(s);
			for (Map.Entry<Object, Object> entry : eSet) {
				this.writeObject(entry.getKey());
				this.writeObject(entry.getValue());
			}
		} else if (o instanceof Short) {
			// Short and Byte widen to a full int after tags 4 and 3, and Boolean below is stored
			// as int 1 or 0.
			this.writeInt(4);
			this.writeInt((Short) o);
		} else if (o instanceof Long) {
			this.writeInt(5);
			this.parcel.writeLong((Long) o);
		} else if (o instanceof Float) {
			this.writeInt(6);
			this.writeFloat((Float) o);
		} else if (o instanceof Double) {
			this.writeInt(7);
			this.parcel.writeDouble((Double) o);
		} else if (o instanceof Boolean) {
			this.writeInt(8);
			this.writeInt((Boolean) o ? 1 : 0);
		} else if (o instanceof Byte) {
			this.writeInt(3);
			this.writeInt((Byte) o);
		} else if (o instanceof CharSequence) {
			this.writeInt(9);
			final CharSequence vm = (CharSequence) o;
			// o is non-null here, so this presence flag is always 1.
			this.parcel.writeInt(vm != null ? 1 : 0);
			if (vm != null) {
				this.parcel.writeString(vm.toString());
			}
		} else if (o instanceof List) {
			// Lists write their size, then each element by index through writeObject.
			this.writeInt(20);
			final List<Object> p = (List<Object>) o;
			final int s = p.size();
			this.writeInt(s);
			for (i = 0; i < s; i++) {
				this.writeObject(p.get(i));
			}
		} else if (o instanceof SparseArray) {
			this.writeInt(21);
			final SparseArray<Object> sparseArray = (SparseArray<Object>) o;
			final int s2 = sparseArray.size();
			this.writeInt(s2);
			for (i = 0; i < s2; i++) {
				// Each entry stores its int key, then its value, in the array's index order.
				this.writeInt(sparseArray.keyAt(i));
				this.writeObject(sparseArray.valueAt(i));
			}
		} else if (o instanceof boolean[]) {
			// Primitive arrays go through Parcel's own array writers, which record the length
			// themselves, so no count is written here.
			this.writeInt(28);
			this.parcel.writeBooleanArray((boolean[]) o);
		} else if (o instanceof byte[]) {
			this.writeInt(22);
			this.parcel.writeByteArray((byte[]) o);
		} else if (o instanceof String[]) {
			this.writeInt(23);
			this.parcel.writeStringArray((String[]) o);
		} else if (o instanceof CharSequence[]) {
			this.writeInt(29);
			final CharSequence[] charSequences = (CharSequence[]) o;
			final int s2 = charSequences.length;
			this.writeInt(s2);
			for (i = 0; i < s2; i++) {
				final CharSequence vm = charSequences[i];
				// Each element gets a flag of 1 even when null; a null element is then written as
				// a null string.
				this.parcel.writeInt(1);
				if (vm != null) {
					this.parcel.writeString(vm.toString());
				} else {
					this.parcel.writeString(null);
				}
			}
		} else if(o instanceof int[] || o instanceof Integer[]) {
			this.writeInt(24);
			// Boxed arrays are copied into a primitive array so both forms share one tag; a null
			// element would throw NullPointerException during unboxing.
			if (o instanceof Integer[]) {
				Integer[] ints = (Integer[]) o;
				final int s2 = ints.length;
				int[] is = new int[s2];
				for (i = 0; i < s2; i++) {
					is[i] = ints[i];
				}
				this.parcel.writeIntArray(is);
			} else {
				this.parcel.writeIntArray((int[]) o);
			}
		} else if(o instanceof long[] || o instanceof Long[]) {
			this.writeInt(25);
			if (o instanceof Long[]) {
				Long[] longs = (Long[]) o;
				final int s2 = longs.length;
				long[] ls = new long[s2];
				for (i = 0; i < s2; i++) {
					ls[i] = longs[i];
				}
				this.parcel.writeLongArray(ls);
			} else {
				this.parcel.writeLongArray((long[]) o);
			}
		} else if(o instanceof double[] || o instanceof Double[]) {
			this.writeInt(27);
			if (o instanceof Double[]) {
				Double[] doubles = (Double[]) o;
				final int s2 = doubles.length;
				double[] ds = new double[s2];
				for (i = 0; i < s2; i++) {
					ds[i] = doubles[i];
				}
				this.parcel.writeDoubleArray(ds);
			} else {
				this.parcel.writeDoubleArray((double[]) o);
			}
		} else if(o instanceof float[] || o instanceof Float[]) {
			this.writeInt(26);
			if (o instanceof Float[]) {
				Float[] floats = (Float[]) o;
				final int s2 = floats.length;
				float[] fs = new float[s2];
				for (i = 0; i < s2; i++) {
					fs[i] = floats[i];
				}
				this.parcel.writeFloatArray(fs);
			} else {
				this.parcel.writeFloatArray((float[]) o);
			}
		} else if (o instanceof Point) {
			// The four geometry types write their fields with their own writeToParcel, flags 0,
			// after tags 40 to 43.
			this.writeInt(40);
			((Point) o).writeToParcel(this.parcel, 0);
		} else if (o instanceof PointF) {
			this.writeInt(41);
			((PointF) o).writeToParcel(this.parcel, 0);
		} else if (o instanceof Rect) {
			this.writeInt(42);
			((Rect) o).writeToParcel(this.parcel, 0);
		} else if (o instanceof RectF) {
			this.writeInt(43);
			((RectF) o).writeToParcel(this.parcel, 0);
		} else {
			final Class<?> clazz = o.getClass();
			// Only arrays whose component type is exactly Object match; a Number[], for example,
			// falls through to the unsupported path.
			if (clazz.isArray() && clazz.getComponentType() == Object.class) {
				this.writeInt(30);
				final Object[] objects = (Object[]) o;
				final int s2 = objects.length;
				this.writeInt(s2);
				for (i = 0; i < s2; i++) {
					this.writeObject(objects[i]);
				}
			} else {
				// An unsupported value is reported and written as the null tag with no payload.
				this.writeInt(-1);
				ErrorReporter.report("Parcel: unable to marshal value " + o);
			}
		}
	}

	/**
	 * Writes the string with no type tag, so a reader must know from position that a string comes
	 * next.
	 */
	public final void writeString(String s) {
		this.parcel.writeString(s);
	}
}
