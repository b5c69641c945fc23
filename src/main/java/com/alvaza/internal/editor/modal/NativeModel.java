/*
 * Wraps one model object held by the native editing engine: each instance owns an engine handle,
 * made fresh from getKind() or copied from another model, and nearly every getter and setter reads
 * or writes a numbered slot on it, often packing several small values into one long. Slot 2 holds
 * two 32-bit halves, slots 5 to 8 crop and offset values, 9 and 10 bit-packed limits, 14 and 15
 * encoded rects, and arrays 3 and 4 hold timed path entries and long values. Timing setters record
 * marks in a TimestampSet that setDirty sends to the engine, and the Parcel methods move the slot
 * state in one fixed order.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.NativeEngine;
import com.alvaza.internal.timing.TimestampSet;

import java.io.Serializable;
import java.math.BigDecimal;

import Diagnostics.EngineErrorReporter;

import media.MediaUtils;

public abstract class NativeModel implements Parcelable {
    protected static Matrix matrix = new Matrix();
    protected static int defaultSize = 4096;

    static {
        if (EnhanceVideoEditor.isInitialized()) {
            native_init();
        } else {
            EngineErrorReporter.fail("VidoCore not initialized!");
        }
    }

    /**
     * Engine handle for this model; 0 means none or already released, which release checks so the
     * handle is freed at most once.
     */
    protected long m_lNativeHandle;
    /**
     * Integer.MIN_VALUE marks a model with no list position; isUnset tests for it and clearState
     * restores it.
     */
    private int index = Integer.MIN_VALUE;
    /**
     * Arbitrary attachment; writeToParcel keeps it across a Parcel only when it is Serializable or
     * Parcelable and otherwise writes only a 0 tag.
     */
    private Object extra;
    private String mimeType = "*/*";
    /**
     * Collects change marks (1 from setLimits and setBounds, 3 from setCrop and setOffset) until
     * reset() clears them or setDirty serializes them into slot 131072.
     */
    protected TimestampSet timestamps = new TimestampSet();
    protected final int origin = 0;

    public NativeModel() {
        if (!EnhanceVideoEditor.isInitialized()) {
            EngineErrorReporter.fail("VidoCore not initialized!");
            throw null;
        }
        // getKind runs here, before any subclass constructor body, so it must not depend on
        // subclass fields. The id in slot 1 becomes the Java hashCode, and the default bounds
        // 100/100 with step 0 are written without a change mark.
        NativeModel.this.native_setup_t(getKind());
        NativeModel.this.setId(NativeModel.this.hashCode());
        NativeModel.this.setBounds(100, 100, 0, false);
    }

    public NativeModel(NativeModel nativeModel) {

        if (!EnhanceVideoEditor.isInitialized()) {
            EngineErrorReporter.fail("VidoCore not initialized!");
            throw null;
        }

        // Copies the engine state of the source model, then gives the copy its own id and writes
        // the kind to slot 0; mime type, index, extra and timestamps are Java fields and are not
        // carried over.
        NativeModel.this.native_setup(nativeModel);
        NativeModel.this.setId(hashCode());
        NativeModel.this.native_setData(0, getKind());
    }

    private static void native_init() {
    }

    public static float roundToTenth(float f) {
        // Floors toward negative infinity at one decimal on the exact binary value: 2.37f gives
        // 2.3 and -2.31f gives -2.4. NaN passes through, while an infinite value makes the
        // BigDecimal constructor throw NumberFormatException.
        return Float.isNaN(f) ? f : new BigDecimal(f).setScale(1, BigDecimal.ROUND_FLOOR).floatValue();
    }

    public long getArrayValue(int index) {
        return NativeModel.this.native_getArrayData(4, index);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCropEnd() {
        // Slot 6 holding 0 means no crop end is set, so the full length in slot 3 is used: with
        // slot 3 at 5000 the result is 5000.
        int def = NativeModel.this.native_getInteger(6);
        return (def == 0) ? getDefaultWidth() : def;
    }

    public int getOffsetX() {
        return NativeModel.this.native_getInteger(7);
    }

    public void setHigh(int high) {
        // Slot 2 keeps high in bits 32 to 63 and low in bits 0 to 31; negative inputs are ignored.
        // For example, high 1920 with low 1080 stores 1920 << 32 | 1080.
        if (high >= 0) {
            NativeModel.this.native_getLong(2);
            NativeModel.this.native_setData(2, getLow() | (((long) high) << 32));
        }
    }

    public void setId(int id) {
        NativeModel.this.native_setData(1, id);
    }

    public void readFromParcel(Parcel parcel) {
        // Must read in exactly the order writeToParcel writes: mime type, index, 22 slot longs,
        // the path entries, the array 4 values, then the extra tag.
        mimeType = parcel.readString();
        index = parcel.readInt();
        long n;
        int i;
        // Restoring slots 0 to 21 overwrites the kind and id this object got from its constructor
        // with the written model's values.
        for (i = 0; i <= 21; i++) {
            n = parcel.readLong();
            NativeModel.this.native_setData(i, n);
        }
        i = parcel.readInt();
        if (i > 0) {
            for (int idx = 0; idx < i; idx++) {
                // getArrayTime divided the stored time by 1000 and setArrayEntry multiplies by
                // 1000 again, so a stored 1500999 comes back as 1500000.
                setArrayEntry(idx, parcel.readLong(), parcel.readString());
            }
        }
        i = parcel.readInt();
        if (i > 0)
            for (int j = 0; j < i; j++)
                setArrayValue(-1, parcel.readLong());
        // The tag matches writeToParcel: 1 for Serializable, 2 for Parcelable, and any other value
        // leaves extra as it is.
        byte b = parcel.readByte();
        if (b == 1) {
            extra = parcel.readSerializable();
        } else if (b == 2) {
            extra = parcel.readParcelable(getClass().getClassLoader());
        }
    }

    public String getArrayString(int index) {
        // Path strings sit at slot 100 plus the entry index and are decoded with the default
        // charset, matching getBytes() in setArrayEntry; a null result from the engine gives null.
        byte[] bytes = NativeModel.this.native_getByteArray(100 + index);
        if (bytes != null)
            return new String(bytes);
        return null;
    }

    public void setLow(int low) {
        long value;
        if (low >= 0) {
            // Keeps bits 32 to 63 and replaces the low half: with high 1920 stored, setLow(1080)
            // gives 1920 << 32 | 1080.
            value = (NativeModel.this.native_getLong(2) >> 32) << 32 | low;
            NativeModel.this.native_setData(2, value);
        }
    }

    public String getName() {
        return getArrayString(0);
    }

    public int getHigh() {
        // Arithmetic shift brings the high half down; the cast keeps its 32 bits.
        return (int) (NativeModel.this.native_getLong(2) >> 32);
    }

    /**
     * Clears only the pending change marks on the Java side, unlike reset(int), which asks the
     * engine and reports whether it returned a positive value.
     */
    public void reset() {
        timestamps.clear();
    }

    public int getLow() {
        return (int) NativeModel.this.native_getLong(2);
    }

    public boolean reset(int reason) {
        return NativeModel.this.native_reset(reason) > 0;
    }

    public NativeModel setLimits(int minDuration, int maxDuration) {
        // Each duration fills bits 0 to 15 of its slot and bits 16 and up are kept, so the fields
        // setBounds writes survive. A value outside 0 to 65534 is skipped, yet the change mark is
        // still recorded.
        if (minDuration >= 0 && minDuration < 65535) {
            native_setData(9, (native_getLong(9) >> 16) << 16 | minDuration);
        }
        if (maxDuration >= 0 && maxDuration < 65535) {
            native_setData(10, (native_getLong(10) >> 16) << 16 | maxDuration);
        }
        timestamps.mark(1L);
        return this;
    }

    public int getCropX() {
        return NativeModel.this.native_getInteger(5);
    }

    public int getId() {
        return NativeModel.this.native_getInteger(1);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mimeType);
        parcel.writeInt(index);
        long l;
        // The write order here is the read order in readFromParcel; changing one needs the same
        // change in the other.
        for (int i = 0; i <= 21; i++) {
            l = NativeModel.this.native_getLong(i);
            parcel.writeLong(l);
        }
        // Array 3 holds the path entries; each is written as its time (already divided by 1000)
        // followed by its path string.
        int size = NativeModel.this.native_getArrayDataSize(3);
        parcel.writeInt(size);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                parcel.writeLong(getArrayTime(i));
                parcel.writeString(getArrayString(i));
            }
        }
        size = NativeModel.this.native_getArrayDataSize(4);
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            l = getArrayValue(i);
            parcel.writeLong(l);
        }
        // Serializable is tested first, so an extra that is both Serializable and Parcelable goes
        // out with tag 1.
        if (extra instanceof Serializable) {
            parcel.writeByte((byte) 1);
            parcel.writeSerializable((Serializable) extra);
        } else if (extra instanceof Parcelable) {
            parcel.writeByte((byte) 2);
            parcel.writeParcelable((Parcelable) extra, flags);
        } else {
            parcel.writeByte((byte) 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract int getKind();

    public abstract NativeModel copy();

    public boolean isUnset() {
        return index == Integer.MIN_VALUE;
    }

    public int getIndex() {
        return index;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Object getExtra() {
        return extra;
    }

    public int getAvailableWidth() {
        return computeAvailableWidth(false);
    }

    public int computeAvailableWidth(boolean reset) {
        // The crop span from crop start to crop end, never negative: crop start 1000, slot 6 at 0
        // and length 5000 give 4000.
        return Math.max(getCropEnd() - getCropX(), 0);
    }

    public int getDefaultWidth() {
        return NativeModel.this.native_getInteger(3);
    }

    public void clearState() {
        index = Integer.MIN_VALUE;
    }

    public void setDefaultWidth(int width) {
        NativeModel.this.native_setData(3, width);
    }

    public void addFlags(long flags) {
        // Entry 0 of array 4 is a bit mask, and a negative stored value counts as 0. With 0b0101
        // stored, addFlags(0b0010) gives 0b0111 and then removeFlags(0b0100) gives 0b0011.
        setArrayValue(0, flags | Math.max(0, getArrayValue(0)));
    }

    public void removeFlags(long flags) {
        setArrayValue(0, ~flags & Math.max(0, getArrayValue(0)));
    }

    public void setBounds(int minValue, int maxValue, int step, boolean reset) {
        // Slot 9 layout: bits 0 to 15 min duration, 16 to 23 min value, 24 to 31 step, and bits 32
        // and up are kept as they are.
        long u = native_getLong(9);
        if (step < 0 || step > 100)
            step = (int) (u >> 24);
        if (minValue < 0 || minValue > 100) {
            minValue = (int) ((u >> 16) & 0xFF);
        }
        // Rebuilds slot 9 from its low 16 bits, its upper 32 bits and the new step and min value:
        // min 100 with step 0 puts 100 into bits 16 to 23.
        native_setData(9, (u & 0xFFFFL) | ((u >> 32) << 32) | (step << 24) | (minValue << 16));

        if (maxValue >= 0 && maxValue <= 100) {
            long limit = native_getLong(10);
            // Slot 10 keeps the max duration in bits 0 to 15 and bits 32 and up, and takes the max
            // value in bits 16 to 31; an out-of-range value leaves the slot untouched.
            native_setData(10, ((limit >> 32) << 32) | ((long) maxValue << 16) | (limit & 0xFFFFL));
        }
        if (reset) {
            timestamps.mark(1L);
        }
    }

    // Packs the four edges into 16-bit fields; negative values are offset by 65535.
    public long encodeRect(Rect rect) {
        // A null rect encodes as 0, the same value setRects stores for no rect.
        if (rect == null)
            return 0;
        long l = rect.left;
        // For example, left -10 is stored as 65525 in bits 0 to 15.
        if (l < 0)
            l += 65535L;
        long flags = l;
        l = rect.top;
        if (l < 0)
            l += 65535L;
        flags |= (l << 16);
        l = rect.right;
        if (l < 0)
            l += 65535L;
        flags |= (l << 32);
        l = rect.bottom;
        if (l < 0)
            l += 65535L;
        flags |= (l << 48);
        return flags;
    }

    public void release() {
        // native_finalize zeroes the handle afterwards, so a second release, or the one from
        // finalize, does nothing.
        if (m_lNativeHandle != 0)
            NativeModel.this.native_finalize();
    }

    // Reverses encodeRect.
    public Rect toRect(long rect64) {
        Rect r = new Rect();
        // A field above 32767 decodes as negative by subtracting 65535: 65525 gives -10. Edges
        // from -32767 to 32767 therefore survive encodeRect and toRect unchanged.
        int val = ((int) (rect64 & 0xFFFFL));
        r.left = val;
        if (val > Short.MAX_VALUE)
            r.left = (val - 65535);
        val = ((int) ((long) (rect64 >> 16) & 0xFFFFL));
        r.top = val;
        if (val > Short.MAX_VALUE)
            r.top = (val - 65535);
        val = ((int) ((long) (rect64 >> 32) & 0xFFFFL));
        r.right = val;
        if (val > Short.MAX_VALUE)
            r.right = (val - 65535);
        val = ((int) ((long) (rect64 >> 48) & 0xFFFFL));
        r.bottom = val;
        if (val > Short.MAX_VALUE)
            r.bottom = (val - 65535);
        return r;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    public boolean setCrop(int x, int y) {

        // Accepts only start < end, or both zero, and clamps both to the length in slot 3. With
        // length 5000, setCrop(1000, 8000) stores 1000 and 5000, and setCrop(6000, 8000) stores
        // 5000 and 5000. After setCrop(0, 0), getCropEnd falls back to the full length.
        if (x < y || (x == y && x == 0)) {
            x = Math.min(x, getDefaultWidth());
            y = Math.min(y, getDefaultWidth());
            int width = NativeModel.this.native_getInteger(6);
            // Slots and the change mark are touched only when a value really changes, yet any
            // accepted call returns true.
            if (getCropX() != x || width != y) {
                NativeModel.this.native_setData(5, x);
                NativeModel.this.native_setData(6, y);
                timestamps.mark(3L);
            }
            return true;
        }
        return false;
    }

    public boolean setOffset(int offset, int y) {
        // Offset values go to slots 7 and 8 without range checks; as with setCrop, only a real
        // change is marked, and the result is always true.
        if (getOffsetX() != offset
                || getOffsetY() != y) {
            native_setData(7, offset);
            native_setData(8, y);
            timestamps.mark(3L);
        }
        return true;
    }

    public long getArrayTime(int index) {
        long time = NativeModel.this.native_getArrayData(3, index);
        // Stored times are 1000 times the value setArrayEntry got; a negative stored time reads as
        // 0.
        return time >= 0 ? time / 1000 : 0;
    }

    public int getOffsetY() {
        return NativeModel.this.native_getInteger(8);
    }

    private void native_finalize() {
        NativeEngine.releaseModel(m_lNativeHandle);
        m_lNativeHandle = 0;
    }

    private int native_reset(int reason) {
        return NativeEngine.resetModel(m_lNativeHandle, reason);
    }

    private void native_setup(NativeModel nativeModel) {
        m_lNativeHandle = NativeEngine.copyModel(nativeModel.m_lNativeHandle);
    }

    private void native_setup_t(int type) {
        m_lNativeHandle = NativeEngine.newModel(type);
    }

    public final void native_setArrayData(int type, int index, long data) {
        NativeEngine.setArrayData(m_lNativeHandle, type, index, data);
    }

    public final long native_getArrayData(int type, int index) {
        return NativeEngine.getArrayData(m_lNativeHandle, type, index);
    }

    public final int native_getArrayDataSize(int type) {
        return NativeEngine.getArrayDataSize(m_lNativeHandle, type);
    }

    public final int native_setData(int type, byte[] data) {
        return NativeEngine.setData(m_lNativeHandle, type, data);
    }

    public final void native_setData(int type, int data) {
        NativeEngine.setData(m_lNativeHandle, type, (long) data);
    }

    public final void native_setData(int type, long data) {
        NativeEngine.setData(m_lNativeHandle, type, data);
    }

    public final int native_removeArrayData(int index) {
        return NativeEngine.removeArrayData(m_lNativeHandle, index);
    }

    public final int native_getInteger(int type) {
        return (int) NativeEngine.getLong(m_lNativeHandle, type);
    }

    public final long native_getLong(int type) {
        return NativeEngine.getLong(m_lNativeHandle, type);
    }

    public final byte[] native_getByteArray(int type) {
        return NativeEngine.getByteArray(m_lNativeHandle, type);
    }

    public NativeModel setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public boolean hasFlag(long mask) {
        // True only when every bit of the mask is set: with 0b0111 stored, mask 0b0101 passes and
        // mask 0b1000 fails.
        return (Math.max(0, getArrayValue(0)) & mask) == mask;
    }

    public void setRects(Rect rect1, Rect rect2) {
        // Integer rects that are null or empty are stored as 0; the RectF overload below maps only
        // null to 0 and encodes an empty RectF.
        this.native_setData(14, rect1 == null || rect1.isEmpty() ? 0 : encodeRect(rect1));
        this.native_setData(15, rect2 == null || rect2.isEmpty() ? 0 : encodeRect(rect2));
    }

    public void setRects(RectF pos, RectF crop) {
        this.native_setData(14, pos == null ? 0 : encodeRect(pos));
        this.native_setData(15, crop == null ? 0 : encodeRect(crop));
    }

    public long encodeRect(RectF rect) {
        // Edges are rounded with Math.round, so 10.5f becomes 11 and 10.4f becomes 10 before
        // encodeRect packs them.
        return encodeRect(new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom)));
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public NativeModel setDirty(boolean dirty) {
        // Sends the pending change marks, serialized by TimestampSet with the given flag, to slot
        // 131072; the marks are not cleared here.
        NativeModel.this.native_setData(131072, timestamps.toByteArray(dirty));
        return this;
    }

    public void setName(String name) {
        setArrayEntry(0, 0, name);
    }

    public boolean setArrayEntry(int idx, long time, String path) {
        // An index below 0 or past the end means a new entry: the time is added, and the index is
        // taken as the new last position so the path goes to the matching slot.
        boolean add = idx < 0 || idx >= NativeModel.this.native_getArrayDataSize(3);
        // The time is written before the path check below, so it stays stored even when the method
        // returns false.
        NativeModel.this.native_setArrayData(3, idx, time * 1000);
        if (add)
            idx = NativeModel.this.native_getArrayDataSize(3) - 1;
        // Keeps the path slot, 100 plus the index, below 0x10000, so the highest usable index is
        // 65435.
        if (idx < 0x10000 - 100) {
            String path2 = MediaUtils.resolvePath(EnhanceVideoEditor.getAppContext(), path);
            // The path is resolved through MediaUtils with the app context; an empty result stores
            // null bytes. Success means the engine returned 0 or more.
            if (NativeModel.this.native_setData(100 + idx, TextUtils.isEmpty(path2) ? null : path2.getBytes()) >= 0) {
                return true;
            }
        }
        return false;
    }

    public void setArrayValue(int index, long value) {
        NativeModel.this.native_setArrayData(4, index, value);
    }

    /**
     * The frame width, kept in the high half of slot 2 (the height is the low half).
     */
    public int getWidth() {
        return getHigh();
    }

    public long getHandle() {
        return m_lNativeHandle;
    }

    /**
     * The kind of visual the engine draws; the media models give their own.
     */
    public int getType() {
        return 0;
    }

    /**
     * The source length in ms, kept in slot 3 (see getDefaultWidth).
     */
    public int getDuration() {
        return getDefaultWidth();
    }

    public void setDuration(int duration) {
        setDefaultWidth(duration);
    }

    /**
     * The trimmed length in ms; the models that change speed scale it unless origin is set.
     */
    public int getDuration(boolean origin) {
        // The base model ignores origin and returns the crop span from computeAvailableWidth.
        return getAvailableWidth();
    }

    /**
     * Sets the source path, the first path entry.
     */
    public void applyPath(String path) {
        setName(path);
    }

    /**
     * Called when the output size changes. The base model has nothing that depends on it.
     */
    public void onResize(int width, int height, EnhanceVideoEditor editor) {
    }

    /**
     * Called by the engine when the model is attached to an editor; the base model has nothing
     * to prepare.
     */
    public void attachEditor(int repeat, int flags, EnhanceVideoEditor editor) {
    }

    /**
     * Called by the engine when the model's play state changes; the state goes to the native
     * side as a reset reason.
     */
    public boolean onStateChanged(int state, int time) {
        // The result is true when the engine's reset returns a positive value.
        return reset(state);
    }

    /**
     * Called when the model leaves the editor: its list position is unset.
     */
    public void detach() {
        clearState();
    }

    /**
     * Drops the changes that are still waiting to be sent, as the editor does for models it keeps
     * but no longer shows.
     */
    public void recycle() {
        reset();
    }

    // Centers a rect of the given aspect ratio that fits inside the bounds.
    public static void fitRect(int boundsWidth, int boundsHeight, float aspect, Rect rect) {
        // With 1920x1080 bounds and aspect 1.0, the width becomes round(1080 * 1.0) = 1080 and the
        // height stays 1080, giving left 420 and the rect 420, 0, 1500, 1080.
        float proportion = ((float) boundsWidth) / ((float) boundsHeight);
        int width = boundsWidth;
        if (!(aspect > proportion))
            width = Math.round(((float) boundsHeight) * aspect);

        int height = boundsHeight;
        if (!(aspect < proportion))
            height = Math.round(((float) boundsWidth) / aspect);

        rect.left = (boundsWidth - width) / 2;
        rect.right = rect.left + width;
        rect.top = (boundsHeight - height) / 2;
        rect.bottom = rect.top + height;
    }

    // Centers a rect of the given aspect ratio that covers the bounds.
    public static void fitRect(float aspect, int boundsWidth, int boundsHeight, Rect rect) {
        // With 1920x1080 bounds and aspect 1.0, the width stays 1920 and the height becomes 1920,
        // so top is (1080 - 1920) / 2 = -420 and the rect 0, -420, 1920, 1500 spills past the
        // bounds.
        float proportion = ((float) boundsWidth) / ((float) boundsHeight);
        int width = boundsWidth;
        if (!(proportion > aspect))
            width = Math.round(((float) boundsHeight) * aspect);
        int height = boundsHeight;
        if (!(proportion < aspect))
            height = Math.round(((float) boundsWidth) / aspect);
        rect.left = (boundsWidth - width) / 2;
        rect.right = rect.left + width;
        rect.top = (boundsHeight - height) / 2;
        rect.bottom = rect.top + height;
    }

    // The engine's callers name these members by the SDK's short names.
    public int II() {
        return getOffsetX();
    }

    public int ii() {
        return getOffsetY();
    }

    /**
     * Start and end times read the offset slots 7 and 8, while trim start and end read the crop
     * slots 5 and 6.
     */
    public int getStartTime() {
        return getOffsetX();
    }

    public boolean b_(int offset, int y) {
        return setOffset(offset, y);
    }

    public boolean setTimeRange(int offset, int y) {
        return setOffset(offset, y);
    }

    public boolean setTimelineRange(int offset, int y) {
        return setOffset(offset, y);
    }

    public boolean a_(int x, int y) {
        return setCrop(x, y);
    }

    public boolean setTrim(int x, int y) {
        return setCrop(x, y);
    }

    public int Hamlet() {
        return getCropEnd();
    }

    public int t() {
        return getCropX();
    }

    public int getTrimStart() {
        return getCropX();
    }

    public int getTotalDuration() {
        return getDuration();
    }

    public void thing() {
        release();
    }

    public void setZOrder(int index) {
        setIndex(index);
    }

    public void setWidth(int high) {
        setHigh(high);
    }

    public void setHeight(int low) {
        setLow(low);
    }

    public void setKey(int id) {
        setId(id);
    }

    public void This(Object extra) {
        setExtra(extra);
    }

    public void This(RectF pos, RectF crop) {
        setRects(pos, crop);
    }

    public void setClipRect(Rect rect1, Rect rect2) {
        setRects(rect1, rect2);
    }

    public NativeModel darkness(boolean dirty) {
        return setDirty(dirty);
    }

    public NativeModel setChanged(boolean dirty) {
        return setDirty(dirty);
    }

    public void setField(int index, long value) {
        setArrayValue(index, value);
    }

    public int getKey() {
        return getId();
    }

    public Rect decodeRect(long rect64) {
        return toRect(rect64);
    }

    public int getLength(boolean origin) {
        return getDuration(origin);
    }

    public int getCropStart() {
        return getCropX();
    }

    public int getTrimEnd() {
        return getCropEnd();
    }

    public int getEnd() {
        return getCropEnd();
    }

    public int getEndTime() {
        return getOffsetY();
    }

    public int getSourceDuration() {
        return getDuration();
    }

    public void setTotalDuration(int duration) {
        setDuration(duration);
    }

    public void setLength(int duration) {
        setDuration(duration);
    }

    public Object i() {
        return getExtra();
    }

    public long toNativeRect(Rect rect) {
        return encodeRect(rect);
    }

    public long createNativeRect(Rect rect) {
        return encodeRect(rect);
    }

    /**
     * Raw slot access: writes through these skip the checks and change marks that the typed
     * setters apply.
     */
    public void setNativeValue(int type, int data) {
        native_setData(type, data);
    }

    public void setLong(int type, long data) {
        native_setData(type, data);
    }

    public long getLong(int type) {
        return native_getLong(type);
    }

    /**
     * Same rules as setArrayEntry: an out-of-range index adds a new entry, and the time is
     * multiplied by 1000.
     */
    public boolean setMediaPath(int idx, long time, String path) {
        return setArrayEntry(idx, time, path);
    }

    public static float normalize(float f) {
        return roundToTenth(f);
    }

    public boolean setTrimRange(int x, int y) {
        return setCrop(x, y);
    }

    public int getTotal() {
        return getDuration();
    }

    public void setClipRects(Rect rect1, Rect rect2) {
        setRects(rect1, rect2);
    }

    public NativeModel setModified(boolean dirty) {
        return setDirty(dirty);
    }

    public int getSize(boolean origin) {
        return getDuration(origin);
    }

    /**
     * Both sizing aliases forward to onResize, which does nothing in the base model.
     */
    public void resize(int width, int height, EnhanceVideoEditor editor) {
        onResize(width, height, editor);
    }

    public void updateSize(int width, int height, EnhanceVideoEditor editor) {
        onResize(width, height, editor);
    }

    public NativeModel setDirtyFlag(boolean dirty) {
        return setDirty(dirty);
    }

    public int getDefaultDuration() {
        return getDuration();
    }

    public boolean setTimeline(int offset, int y) {
        return setOffset(offset, y);
    }
}
