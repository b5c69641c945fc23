/*
 * Describes a timed animation effect on the native engine. Constructors set the effect type,
 * motion, offsets and time range. Fractional rectangles and clip points stay in Java fields until
 * onResize scales them to the current frame size and pushes them to native slots 14 to 17 and
 * arrays 0 and 1. Motion type and easing are packed together into native value 13, and a target
 * visual object is linked by its native handle in array 2. readFromParcel must read fields in the
 * same order that writeToParcel writes them, and the CREATOR calls it on a freshly built instance.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

public class AnimationEffects extends VisualM implements ResizeListener {
    /**
     * Builds through the no-argument constructor, so playable and mirrored are set before the
     * parcelled state is applied.
     */
    public static final Parcelable.Creator<AnimationEffects> CREATOR = new Parcelable.Creator<AnimationEffects>() {
        public AnimationEffects createFromParcel(Parcel in) {
            AnimationEffects object = new AnimationEffects();
            object.readFromParcel(in);
            return object;
        }

        public AnimationEffects[] newArray(int size) {
            return new AnimationEffects[size];
        }
    };

    /**
     * Records whether prepare has succeeded for the current frame size; onResize clears it when a
     * previously stored nonzero width or height changes.
     */
    private boolean ready;
    /**
     * inset, outset, region and cropRect are fractions of the frame size, turned into pixels only
     * inside onResize.
     */
    private RectF inset;
    private RectF outset;
    private RectF region;
    private RectF cropRect;
    /**
     * Fractional rectangles with their indexes, replayed into native arrays 0 and 1 on every
     * resize.
     */
    private List<VideoObject.ClipPoint> clipPoints = new ArrayList<>();
    /**
     * Java reference kept alongside the native handle that setTarget writes.
     */
    private VisualM target;

    public AnimationEffects(int effectId, MotionType motionType, int mainTop, int offset) {
        this(effectId, motionType, mainTop, offset, null, null);
    }

    public AnimationEffects(MotionType motionType, int mainTop, int offset) {
        this(0, motionType, mainTop, offset, null, null);
    }

    /**
     * Sets offsets from left and right, zeroes the stored size and crop, then hands the two
     * timeline values to setStartEnd.
     */
    public AnimationEffects(int beforeTimeline, int afterTimeline, int left, int right) {
        this();
        setOffset(left, right);
        setHigh(0);
        setLow(0);
        setArraySize(0, 0);

        setStartEnd(beforeTimeline, afterTimeline);

    }

    public AnimationEffects(int effectId, EffectParams timeRange, int left, int right) {
        this();
        setOffset(left, right);
        setHigh(0);
        setLow(0);
        setArraySize(0, 0);

        setEffect(effectId, timeRange);
    }

    public AnimationEffects(int effectId, EffectParams timeRange) {
        this(effectId, timeRange, 0, 0);
    }

    public AnimationEffects(int mainTop, int offset) {
        this(0, mainTop, offset);
    }

    public AnimationEffects(int effectId, int mainTop, int offset) {
        this(effectId, 0, mainTop, offset);
    }

    /**
     * Chains to the no-argument constructor for defaults, then stores effect type, motion, the two
     * rectangles (copied by setRects) and offsets, and passes (0, 0) to setArraySize.
     */
    public AnimationEffects(int effectId, MotionType motionType, int mainTop, int offset, RectF insetRegdion,
                            RectF outRegion) {
        this();
        setEffectType(effectId);
        setMotionType(motionType);
        setRects(insetRegdion, outRegion);
        setOffset(mainTop, offset);
        setArraySize(0, 0);
    }

    /**
     * Every other constructor reaches this one, so all instances start playable and mirrored.
     */
    public AnimationEffects() {
        setPlayable(true);
        setMirrored(true);
    }

    /**
     * Copying is refused, so callers of M.copy must be ready for the exception on this kind.
     */
    @Override
    public M copy() {
        throw new UnsupportedOperationException("Not support!");
    }

    /**
     * Reports success unconditionally, so the first onResize that runs with ready false leaves it
     * true.
     */
    public boolean prepare(EnhanceVideoEditor editor) {
        return true;
    }

    /**
     * When the superclass reports 0, falls back to getOffsetY() minus getOffsetX(), e.g. offsets
     * 100 and 400 give 300.
     */
    @Override
    public int getAvailableWidth() {
        int remaining = super.getAvailableWidth();
        if (remaining == 0) {
            return getOffsetY() - getOffsetX();
        }
        return remaining;
    }

    @Override
    public void setMotionType(MotionType type) {
        setMotionType(type, Easing.LINER);
    }

    /**
     * The low 16 bits carry the motion ordinal and bits 32 to 47 the easing ordinal; ordinals 3
     * and 1 store 0x100000003.
     */
    @Override
    public void setMotionType(MotionType type, Easing easing) {
        long value = type.ordinal() & 0X0000FFFF;
        value |= ((long)easing.ordinal() << 32) & 0xFFFF00000000L;
        native_setData(13, value);
    }


    /**
     * Only the low 16 bits are read back, so the easing part in the upper half takes no part in
     * the result.
     */
    @Override
    public MotionType getMotionType() {
        return MotionType.valueOf(native_getInteger(13) & 0X0000FFFF);
    }

    /**
     * Toggles flag bit value 2; setTarget clears it whenever a non-null target is linked.
     */
    public void setFlag(boolean flag) {
        if (flag) {
            addFlags(2L);
        } else {
            removeFlags(2L);
        }
    }

    /**
     * Writes the target's native handle into array 2 at position 1, or 0 to unlink when main is
     * null.
     */
    public void setTarget(VisualM main) {
        target = main;
        native_setArrayData(2, 1, main == null ? 0L : main.m_lNativeHandle);
        if (target != null) {
            setFlag(false);
        }
    }

    /**
     * Runs under the instance lock, so two resizes of the same object cannot interleave their
     * native writes.
     */
    @Override
    public void onResize(int width, int height,EnhanceVideoEditor editor) {
        synchronized (this) {
            // A change counts only against a previously stored nonzero size, so the first resize
            // from 0 leaves ready as it was.
            if ((width != getHigh() && getHigh() != 0) || (height != getLow() && getLow() != 0)) {
                ready = false;
            }

            setHigh(width);
            setLow(height);

            // Each fractional rectangle is scaled by the new size and rounded, e.g. left 0.25 at
            // width 1920 becomes 480. An empty result falls back to the whole frame, and a missing
            // rectangle writes 0 to its slot.
            if (inset != null) {
                Rect rect = new Rect(Math.round(inset.left * width), Math.round(inset.top * height),
                        Math.round(inset.right * width), Math.round(inset.bottom * height));
                if (rect.isEmpty()) {
                    rect.set(0, 0, width, height);
                }
                native_setData(14, toNativeRect(rect));
            } else {
                native_setData(14, 0);
            }

            if (outset != null) {
                Rect rect = new Rect(Math.round(outset.left * width), Math.round(outset.top * height),
                        Math.round(outset.right * width), Math.round(outset.bottom * height));
                if (rect.isEmpty()) {
                    rect.set(0, 0, width, height);
                }
                native_setData(15, toNativeRect(rect));
            } else {
                native_setData(15, 0);
            }
            if (region != null) {
                Rect rect = new Rect(Math.round(region.left * width), Math.round(region.top * height),
                        Math.round(region.right * width), Math.round(region.bottom * height));
                if (rect.isEmpty()) {
                    rect.set(0, 0, width, height);
                }
                native_setData(16, toNativeRect(rect));
            } else {
                native_setData(16, 0);
            }
            if (cropRect != null) {
                Rect rect = new Rect(Math.round(cropRect.left * width), Math.round(cropRect.top * height),
                        Math.round(cropRect.right * width), Math.round(cropRect.bottom * height));
                if (rect.isEmpty()) {
                    rect.set(0, 0, width, height);
                }
                native_setData(17, toNativeRect(rect));
            } else {
                native_setData(17, 0);
            }
            // Calls native_removeArrayData on arrays 0 and 1 before the clip points are written
            // into them again.
            hasValidArrays();
            // Clip points are scaled like the rectangles but get no empty-rectangle fallback, and
            // are written in list order.
            for (int i = 0; i < clipPoints.size(); i++) {
                Rect rect = new Rect();
                RectF rectF = clipPoints.get(i).rect;
                rect.set(Math.round(rectF.left * width), Math.round(rectF.top * height),
                        Math.round(rectF.right * width), Math.round(rectF.bottom * height));

                setClipPoint(rect, clipPoints.get(i).index);
            }

            // prepare runs only when the size changed or the object was never prepared.
            if (!ready) {
                ready = prepare(editor);
            }
        }
    }


    /**
     * Both rectangles are copied, so later edits to the caller's RectF objects have no effect; the
     * copies reach the engine on the next onResize.
     */
    @Override
    public void setRects(RectF inset, RectF outset) {
        this.inset = new RectF(inset);
        this.outset = new RectF(outset);
    }

    /**
     * Copies both rectangles and returns this for chaining; like setRects, nothing reaches the
     * engine until onResize.
     */
    public AnimationEffects setRegion(RectF imageRegion, RectF cropRect) {
        region = new RectF(imageRegion);
        this.cropRect = new RectF(cropRect);
        return this;
    }

    /**
     * True only when both removals return a non-negative result.
     */
    private boolean hasValidArrays() {
        boolean has0 = native_removeArrayData(0) >= 0;
        boolean has1 = native_removeArrayData(1) >= 0;
        return has0 && has1;
    }

    /**
     * Kept as fractions; the pixel form is only written to the engine by onResize.
     */
    public void addClipPoint(RectF rectF, int index) {
        clipPoints.add(new VideoObject.ClipPoint(rectF, index));
    }

    /**
     * Writes the pixel rectangle to array 0 and its index to array 1 with the same position
     * argument -1, keeping each pair in step.
     */
    private void setClipPoint(Rect rect, int index) {
        native_setArrayData(0, -1, toNativeRect(rect));
        native_setArrayData(1, -1, index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        ready = in.readByte() == 1;
        // Each rectangle is preceded by a presence byte; 1 means a RectF follows, otherwise the
        // field keeps its prior value.
        if (in.readByte() == 1) {
            inset = in.readParcelable(getClass().getClassLoader());
        }
        if (in.readByte() == 1) {
            outset = in.readParcelable(getClass().getClassLoader());
        }
        if (in.readByte() == 1) {
            region = in.readParcelable(getClass().getClassLoader());
        }
        if (in.readByte() == 1) {
            cropRect = in.readParcelable(getClass().getClassLoader());
        }
        // the array is read back as Parcelable[], so each element is cast on its own
        Parcelable[] clipPoints = in.readParcelableArray(getClass().getClassLoader());
        // The list is replaced rather than appended to, and a null array leaves it empty.
        this.clipPoints = new ArrayList<>();
        for (int i = 0; clipPoints != null && i < clipPoints.length; i++) {
            this.clipPoints.add((VideoObject.ClipPoint) clipPoints[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror readFromParcel: superclass data, the ready byte, four
        // presence-prefixed rectangles, then the clip point array.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (ready ? 1 : 0));
        dest.writeByte((byte) (inset != null ? 1 : 0));
        if (inset != null) {
            dest.writeParcelable(inset, flags);
        }
        dest.writeByte((byte) (outset != null ? 1 : 0));
        if (outset != null) {
            dest.writeParcelable(outset, flags);
        }
        dest.writeByte((byte) (region != null ? 1 : 0));
        if (region != null) {
            dest.writeParcelable(region, flags);
        }
        dest.writeByte((byte) (cropRect != null ? 1 : 0));
        if (cropRect != null) {
            dest.writeParcelable(cropRect, flags);
        }
        VideoObject.ClipPoint[] clipPoints = new VideoObject.ClipPoint[this.clipPoints.size()];
        this.clipPoints.toArray(clipPoints);
        dest.writeParcelableArray(clipPoints, flags);
    }

    @Override
    public int getKind() {
        // Kind 7 identifies this class; AudioObject returns 1.
        return 7;
    }

    @Override
    public void reset() {
        // Unlinks the target both in Java and on the engine before the superclass reset runs.
        target = null;
        native_setArrayData(2, 1, 0L);
        super.reset();
    }

    public void setStartEnd(int start, int duration) {
        // The second value becomes a EffectParams length, not an end time.
        setEffect(start, new EffectParams(duration));
    }

    /**
     * 写入起始位置和时间范围，并返回处理后的store。
     * @param store 起始位置，小于0时按0处理
     * @param timing 时间范围，为null时使用默认值
     * @param parcelWriter 操作类对象
     * @param ignoreStart 为true时不写入store
     * @return 处理后的store
     */
    @Override
    public int writeParams(int store, EffectParams timing, ParcelWriter parcelWriter, boolean ignoreStart, boolean hasTiming) {
        // A negative store is written and returned as 0, e.g. -5 becomes 0. With ignoreStart true
        // nothing is written, and store is returned unchanged even if it is negative.
        if (!ignoreStart) {
            if (store < 0) {
                store = 0;
            }
            parcelWriter.writeInt(store);
        }
        if (timing == null) {
            // Because null is replaced with a default, timing data is written in every call.
            timing = new EffectParams();//获取默认分配的对象
        }
        timing.writeTo(parcelWriter);
        return store;
    }

    // The engine's callers name these members by the SDK's short names.
    public void addKeyFrame(RectF rectF, int index) {
        addClipPoint(rectF, index);
    }

    /**
     * The two values are passed as setCrop's start and duration.
     */
    public boolean setArraySize(int x, int y) {
        return setCrop(x, y);
    }
}
