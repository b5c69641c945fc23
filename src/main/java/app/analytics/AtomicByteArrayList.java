/*
 * Keeps a string key together with a lock-free set of byte arrays, where duplicates are detected
 * by content. The values field holds a lone byte[] until a second distinct array arrives, and from
 * then on a byte[][] that is replaced by a new copy on each addition. addBytes reads values, scans
 * it for an equal entry, builds a copy with the new entry appended, and installs it through an
 * Unsafe compare-and-swap at VALUE_OFFSET.
 */
package app.analytics;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.stub.UnsafeHolder;

import sun.misc.Unsafe;

public final class AtomicByteArrayList implements Comparable {
    /**
     * Memory offset of the values field, which the compare-and-swap in addBytes needs.
     */
    public static final long VALUE_OFFSET;
    public final String key;
    // Looked up by name in the static initializer.
    public volatile Object values;

    static {
        try {
            Field field = AtomicByteArrayList.class.getDeclaredField("values");
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            VALUE_OFFSET = unsafe.objectFieldOffset(field);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public AtomicByteArrayList(String key, byte[] value, byte[] emptyEntry) {
        this.key = key;
        this.values = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The argument must be a String key and not another instance, since any other type fails
        // the cast with ClassCastException.
        return this.key.compareTo((String) obj);
    }

    public final void addBytes(byte[] encoded) {
        // Entries before j were already compared on an earlier attempt, so a retry resumes there.
        int j = 0;
        retry:
        while (true) {
            Object value = this.values;
            byte[][] update;
            if (!(value instanceof byte[])) {
                byte[][] payload = (byte[][]) value;
                while (j < payload.length) {
                    byte[] existing = payload[j];
                    if (Arrays.equals(encoded, existing)) {
                        return;
                    }
                    j++;
                }
                // Example: values [A,B] plus a new C give a fresh [A,B,C], and the old array is
                // left untouched for concurrent readers.
                update = Arrays.copyOf(payload, payload.length + 1);
                update[payload.length] = encoded;
            } else {
                byte[] payload2 = (byte[]) value;
                if (Arrays.equals(encoded, payload2)) {
                    return;
                }
                update = new byte[2][];
                update[0] = payload2;
                // Index 0 has now been compared, so a retry that finds an array starting with that
                // entry skips it.
                j = 1;
                update[1] = encoded;
            }
            while (true) {
                Unsafe unsafe = UnsafeHolder.UNSAFE;
                if (unsafe.compareAndSwapObject(this, VALUE_OFFSET, value, update)) {
                    break;
                }
                // If the field is unchanged, the swap is simply tried again; if it changed, the
                // outer loop rescans the new contents.
                if (unsafe.getObjectVolatile(this, VALUE_OFFSET) != value) {
                    continue retry;
                }
            }
            return;
        }
    }

    /**
     * Rethrows any Throwable unchecked, and the return type lets callers write throw
     * sneakyThrow(e) so VALUE_OFFSET stays definitely assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
