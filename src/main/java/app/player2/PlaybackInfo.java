/*
 * Holds an immutable snapshot of a playback position: item index, count, position and duration in
 * milliseconds, and start and end offsets, along with an opaque tag, payload and extras helper.
 * Equality and hashing cover all nine fields. getExtras writes only the numeric fields and the
 * nested extras into a Bundle, under short keys fixed in the static initializer.
 */
package app.player2;

import android.os.Bundle;

import app.config.Equality;
import app.editor.handler.VersionHolder;

import java.util.Arrays;

public final class PlaybackInfo implements ExtrasProvider {

    public static final String FIELD_INDEX;
    public static final String FIELD_EXTRAS;
    public static final String FIELD_COUNT;
    public static final String FIELD_POSITION_MS;
    public static final String FIELD_DURATION_MS;
    public static final String FIELD_START_OFFSET;
    public static final String FIELD_END_OFFSET;
    /**
     * Compared in equals and included in the hash, but getExtras does not write it to the Bundle;
     * payload is treated the same way.
     */
    public final Object tag;
    public final int index;
    public final MediaItemHelper extras;
    public final Object payload;
    public final int count;
    public final long positionMs;
    public final long durationMs;
    public final int startOffset;
    public final int endOffset;

    static {
        int version = VersionHolder.version;
        // Keys are field ordinals written in base 36, so ordinals 0 to 6 become the one-character
        // strings "0" to "6".
        FIELD_INDEX = Integer.toString(0, 36);
        FIELD_EXTRAS = Integer.toString(1, 36);
        FIELD_COUNT = Integer.toString(2, 36);
        FIELD_POSITION_MS = Integer.toString(3, 36);
        FIELD_DURATION_MS = Integer.toString(4, 36);
        FIELD_START_OFFSET = Integer.toString(5, 36);
        FIELD_END_OFFSET = Integer.toString(6, 36);
    }

    public PlaybackInfo(Object object, int index, MediaItemHelper extras, Object payload, int count, long positionMs,
                         long durationMs, int startOffset, int endOffset) {
        this.tag = object;
        this.index = index;
        this.extras = extras;
        this.payload = payload;
        this.count = count;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so a null or foreign object is
        // unequal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PlaybackInfo other = (PlaybackInfo) object;
        // Compares the primitive fields first, and only then passes the three object fields to
        // Equality.areEqual.
        return index == other.index
                && count == other.count
                && positionMs == other.positionMs
                && durationMs == other.durationMs
                && startOffset == other.startOffset
                && endOffset == other.endOffset
                && Equality.areEqual(tag, other.tag)
                && Equality.areEqual(payload, other.payload)
                && Equality.areEqual(extras, other.extras);

    }

    @Override
    public int hashCode() {
        // Boxes the same nine fields that equals compares, so equal instances produce equal
        // hashes.
        return Arrays.hashCode(new Object[]{tag,index,extras,payload,count,positionMs,durationMs,startOffset,endOffset});
    }

    @Override
    public Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_INDEX, index);
        // When extras is null, FIELD_EXTRAS is left out of the Bundle instead of holding a nested
        // Bundle.
        if (extras != null) {
            bundle.putBundle(FIELD_EXTRAS, extras.getExtras());
        }
        bundle.putInt(FIELD_COUNT, count);
        bundle.putLong(FIELD_POSITION_MS, positionMs);
        bundle.putLong(FIELD_DURATION_MS, durationMs);
        bundle.putInt(FIELD_START_OFFSET, startOffset);
        bundle.putInt(FIELD_END_OFFSET, endOffset);
        return bundle;
    }

    @Deprecated
    public PlaybackInfo(Object tag, int index, Object payload, int count, long positionMs, long durationMs, int startOffset, int endOffset) {
        // Fills extras with MediaItemHelper.EMPTY; every other argument passes through in the same
        // order.
        this(tag, index, MediaItemHelper.EMPTY, payload, count, positionMs, durationMs, startOffset, endOffset);
    }
}
