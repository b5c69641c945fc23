/*
 * Keeps a list of distinct entries, each packing a mode and a value into one long. Adding a value
 * of 5 removes a stored 4 of the same mode instead of storing anything. toByteArray writes the
 * entries into a parcel and then empties the set.
 */
package com.alvaza.internal.timing;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

public class TimestampSet {
    /**
     * Each entry holds the mode shifted left by 16 bits, OR'ed with the value.
     */
    private ArrayList<Long> timestamps = new ArrayList<>();

    /**
     * Returns null when empty and leaves the set untouched. Otherwise it writes needDrop as 1 or
     * 0, the count and each entry, then clears, so each entry goes out once.
     */
    public byte[] toByteArray(boolean needDrop) {
        final ParcelWriter writer = ParcelWriter.create();
        final Parcel parcel = writer.parcel;
        try {
            if (timestamps.size() <= 0) {
                return null;
            }
            parcel.writeInt(needDrop ? 1 : 0);
            List<Long> li = timestamps;
            if (li == null) {
                writer.writeInt(-1);
            } else {
                int N = li.size();
                writer.writeInt(N);
                for (int i = 0; i < N; i++) {
                    writer.writeObject(li.get(i));
                }
            }
            clear();
            return parcel.marshall();
        } finally {
            writer.release();
        }
    }

    public boolean add
            (long timestamp,
             int timestampMode) {
        // Mode 3 with value 4 packs to (3 << 16) | 4 = 196612; values wider than 16 bits overlap
        // the mode bits.
        final long mode = (long) timestampMode << 16;

        // A value of 5 cancels a pending value of 4 with the same mode
        if (timestamp == 5L) {
            // Boxed as Long so the call below resolves to remove(Object), not removal by int
            // index.
            final Long upmode = mode | 4L;
            if (timestamps.contains(upmode)) {
                timestamps.remove(upmode);
                return true;
            }
        }
        final Long timestampLong = mode | timestamp;
        // A duplicate is not stored again but still reports true.
        if (timestamps.contains(timestampLong)) {
            return true;
        } else {
            return timestamps.add(timestampLong);
        }
    }

    public boolean add(long timestamp) {
        return add(timestamp, 0);
    }

    public void clear() {
        timestamps.clear();
    }

    public boolean mark(long timestamp) {
        return add(timestamp);
    }
}
