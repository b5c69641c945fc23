/*
 * Models an abstract visual timeline item whose state lives mostly in native slots, reached
 * through native_setData/native_getLong, flag bits, setField and setArrayValue. Most setters pack
 * two or three values into one 64-bit long, write it, and append a change marker to timestamps.
 * Effects are serialized by writeEffect and writeParams from EffectParams into a Parcel stored in
 * slot 65541's neighbour, slot 65537; the values list tracks the written type ids, and commit
 * copies the first id into the low half of slot 4. Placement (kind, index, center, optionally laid
 * out by a PositionSpec) is marshalled into slot 65541 by writePosition and replayed by
 * applyPlacement after rect or motion changes. The fallback branch of applyPath sets fixed, which
 * then freezes mode, bounds and rects; the nested types supply effect parameters, easing and
 * motion codes, and key frames.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.BlendParameters;
import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.parcel.ParcelWriter;

/**
 * 可视化modal
 */
public abstract class VisualM extends M implements AspectRatioSource, ResizeListener {
    /**
     * Set only by the fallback branch of applyPath; once true, setMode does nothing, setBounds
     * writes empty rects, and setRects(Rect, Rect) returns early unless applyOutputRectangle is on
     * the call stack.
     */
    protected boolean fixed;
    /**
     * Cleared each time onStateChanged runs, before the superclass handles the state.
     */
    protected boolean pinned;
    /**
     * When false, writeParams with beforeAll set writes no effect type, even for types of 512 or
     * more; setEnabled is its only setter in this class.
     */
    private boolean enabled = true;
    /**
     * Last instance given to setBlendParameters, kept so the same instance passed again is not
     * rewritten.
     */
    private BlendParameters blendParameters;
    /**
     * Last placement kind and position index given to writePosition, replayed by applyPlacement;
     * setKind changes kind without writing it to the engine.
     */
    private int kind, index;
    /**
     * Display mode mirrored into field 1 by setMode; it starts at 1 and is saved and restored with
     * the parcel.
     */
    private int mode = 1;
    private MGroup group;

    /**
     * Unadjusted placement center, as fractions of the frame, held as a private copy; it can be
     * null after the copy constructor, and writePosition then treats it as (0.5, 0.5).
     */
    private PointF center;
    /**
     * Set by setMotionType; when present, writePosition passes a copy of center through its layout
     * before writing, leaving center itself unchanged.
     */
    private PositionSpec positionSpec;

    /**
     * Effect type ids in the order writeParams wrote them, reset at each fresh write; setEffect
     * with commit puts its returned id in front, and commit stores element 0 in slot 4 and checks
     * whether the last element is 65556.
     */
    private List<Integer> values = new ArrayList<>();
    /**
     * The format of the bytes given to setSource.
     */
    private int sourceType;
    /**
     * Set once a group has placed this item on its timeline (see MGroup.updateLayout).
     */
    boolean laidOut;

    /**
     * Puts a fresh item into its default state: no group, the superclass path step with a null
     * path, frozen flag 64, mode 1 in field 1, centered placement without a change marker, flag 1
     * cleared, fields 2 to 5 zeroed, then flag 256 and effect 65547 at 0.45.
     */
    public VisualM() {
        setGroup(null);
        applyPath(null);
        setHeadFlags(true, false);
        setMode(getMode());
        writePosition(0, 0, new PointF(0.5f, 0.5f), false);
        setLoaded(false);
        setField(2, 0L);
        setField(3, 0L);
        setField(4, 0L);
        setField(5, 0L);
        // Must precede setEffectFloat: that method only writes while flag 256 is set, so the 0.45
        // default would be dropped otherwise.
        setReversed(true);
        setEffectFloat(65547, 0.45f);
    }

    /**
     * The fields declared here start at their defaults (mode 1, not fixed, center null) after
     * super(m), so this writes mode 1 into field 1.
     */
    public VisualM(M m) {
        super(m);
        setMode(getMode());
    }

    /**
     * Falls back to the editor's event-handler path when the given path does not start with "main"
     * (case ignored), the editor does not report it ready, and does report the event-handler path
     * ready; a null path always goes straight to the superclass.
     */
    @Override
    public void applyPath(String path) {
        // 路径不可用时，改用编辑器提供的替代路径
        if (path != null && !path.toLowerCase().startsWith("main")
                && !EnhanceVideoEditor.isReady(path)
                && EnhanceVideoEditor.isReady(EnhanceVideoEditor.eventHandler())) {
            // The editor fills this config from the default path, and its crop width and height
            // become the values passed to setStart (which calls setHigh) and setLow.
            ExportConfig es = new ExportConfig();
            EnhanceVideoEditor.getMediaInfo(EnhanceVideoEditor.getDefaultPath(), es, null);
            setStart(es.getCropWidth());
            setLow(es.getCropHeight());
            // Items whose getType() is 5 keep their current mode; others are forced to mode 1.
            if (getType() != 5)
                setMode(1);
            // Mode and crop must be set before fixed becomes true, because afterwards setMode is
            // ignored and setBounds blanks its rects.
            setCrop((Rect) null);
            fixed = true;
            super.applyPath(EnhanceVideoEditor.eventHandler());
            return;
        }
        super.applyPath(path);
    }

    /**
     * 设置是否是倒放属性
     *
     * @param reversed true 是，false否
     */
    public void setReversed(boolean reversed) {
        // Flag 256 is also the gate checked by setEffectFloat.
        if (reversed)
            addFlags(256L);
        else
            removeFlags(256L);
    }

    /**
     * This method set video display mode
     *
     * @param mode must be '0' or '1' or '2'
     *
     * @return true if value is success
     */
    public boolean setDisplayMode(int mode) {
        // Accepts only 0 to 2 and returns false, writing nothing, for anything else.
        if (mode >= 0 && mode <= 2) {
            // Keeps the low 32 bits of slot 20 (the rotation written by setRotation) and puts the
            // mode in the high 32; mode 2 over rotation 90 stores 0x2_0000005A.
            native_setData(20, native_getLong(20) & 0xFFFFFFFFl | (long) mode << 32);
            return true;
        }
        return false;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Both the field and field 1 stay unchanged while fixed is set.
        if (!fixed)
            setField(1, this.mode = mode);
    }

    public Rect getOtherRect() {
        return decodeRect(native_getLong(14));
    }

    public Rect getCropRect() {
        return decodeRect(native_getLong(15));
    }

    public void setBounds(Rect position, Rect angle) {
        // A fixed item always stores empty (0) rects in slots 16 and 17.
        if (this.fixed) angle = position = null;
        native_setData(16, position != null ? encodeRect(position) : 0L);
        // For any motion other than STATIC, a non-empty position with no usable second rect copies
        // the position into it, so the motion has an end rect.
        if (getMotionType().ordinal() > MotionType.STATIC.ordinal()) {
            if (position != null && !position.isEmpty() && (angle == null || angle.isEmpty()))
                angle = new Rect(position);
        }
        // The second rect goes to slot 17 and is 0 when absent; as in most setters here, marker 1
        // is then appended to timestamps.
        native_setData(17, angle != null ? encodeRect(angle) : 0L);
        timestamps.add(1L);
    }

    public int getBaseWidth() {
        return super.getWidth();
    }

    public int getBaseHigh() {
        return super.getLow();
    }

    @Override
    public int getWidth() {
        // Width and height swap whenever the rotation is not a multiple of 180: a 1920x1080 base
        // rotated 90 or -90 reports width 1080 and height 1920.
        return (getRotation() % 180 == 0) ? getBaseWidth() : getBaseHigh();
    }

    public int getHeight() {
        return (getRotation() % 180 == 0) ? getBaseHigh() : getBaseWidth();
    }

    /**
     * 获取旋转角度
     *
     * @return 旋转角度
     */
    public int getRotation() {
        return native_getInteger(20);
    }

    /**
     * 设置是否镜像
     *
     * @param f
     */
    public void setMirrored(boolean f) {
        if (f)
            addFlags(128L);
        else
            removeFlags(128L);
    }

    /**
     * 设置翻转标志
     *
     * @param isMirror 是否翻转
     * @param upDown   是否上下交换
     */
    public void setFlipFlags(boolean isMirror, boolean upDown) {
        // Flag 131072 is only ever left set together with 65536; turning the mirror off clears
        // both.
        if (isMirror) {
            addFlags(65536L);

            if (upDown)
                addFlags(131072L);
            else
                removeFlags(131072L);
        } else {
            removeFlags(65536L);
            removeFlags(131072L);
        }
    }

    public void setFlip(boolean flip) {
        // Always passes upDown true, so flip(true) sets both flip flags.
        setFlipFlags(flip, true);
    }

    /**
     * 设置旋转角度
     *
     * @param degrees
     */
    public void setRotation(int degrees) {
        // Integer division rounds toward zero to a multiple of 90 (135 gives 90, -135 gives -90),
        // then only the low 32 bits change, preserving the display mode setDisplayMode keeps in
        // the high half.
        native_setData(20, ((degrees / 90) * 90 & 0xFFFFFFFFl) | (native_getLong(20) & 0xFFFFFFFF00000000l));
        timestamps.add(1L);
    }

    /**
     * 设置要显示的旋转角度
     *
     * @param degrees 旋转角度
     */
    public void setDisplayRotation(int degrees) {
        // Display rotation lives in its own slot 21, apart from the rotation packed into slot 20,
        // so it is not rounded to multiples of 90.
        native_setData(21, degrees);
        timestamps.add(1L);
    }

    public int getDisplayRotation() {
        return native_getInteger(21);
    }

    /**
     * 写入滤镜参数，返回写入的滤镜类型
     */
    public int writeParams(int effect, EffectParams params, ParcelWriter parcel, boolean beforeAll,
                           boolean scaling) {
        // Returns the type the caller should record: the given effect unless a lead block was
        // written first, in which case 0. With beforeAll, enabled and effect 600, it writes an
        // adjustments-only block of type 0 (plus a 65555 sharpen block when sharpen is above 0),
        // then 600 and its params, leaving values [600] or [65555, 600] and returning 0.
        int result;
        written:
        {
            // Only the first write of a chain clears values; the recursive and sharpen writes
            // append to it.
            if (beforeAll) {
                values.clear();
                // 未启用或非LUT类滤镜时不写入滤镜类型
                if (!enabled || effect < 512) {
                    result = effect;
                    break written;
                }
                // The lead block gets a copy holding only the seven adjustment keys, with position
                // zeroed and strings cleared, so the caller's params stay intact for the main
                // block.
                EffectParams ep = null;
                if (params != null) {
                    ep = params.copy();
                    ep.keepAdjustments();
                }
                writeParams(0, ep, parcel, true, false);
                result = 0;
            } else {
                result = effect;
            }
            // A negative effect is written and recorded as 0, but result keeps the original value.
            if (effect < 0)
                effect = 0;
            parcel.writeInt(effect);
            values.add(effect);
        }

        // A missing params still writes an empty block, so every type is followed by its
        // parameters.
        if (params == null)
            params = new EffectParams();
        // Types above 512 drop the adjustment keys from params itself; exactly 512 keeps them.
        if (effect > 512)
            params.removeAdjustments();
        params.writeTo(parcel);

        // getSharpen yields negative infinity when no float sharpen is set, so only a positive
        // value adds a trailing 65555 block; scaling true stops that block from adding another.
        if (effect < 512 && !scaling && EffectParams.getSharpen(params) > 0) {
            writeParams(65555, new EffectParams(EffectParams
                    .getSharpen(params)), parcel, false, true);
        }

        return result;
    }

    public int getTailTransition() {
        return native_getInteger(12);
    }

    public int getHeadTransition() {
        return native_getInteger(11);
    }

    @Override
    public void setRects(Rect position, Rect angle) {
        // The stack walk scans every frame's method name, so any caller whose name contains
        // applyOutputRectangle passes through.
        if (fixed) {
            // 固定状态下只接受来自applyOutputRectangle的调用
            boolean fromOutput = false;
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            for (StackTraceElement stack : stacks) {
                if (stack.getMethodName().contains("applyOutputRectangle")) {
                    fromOutput = true;
                    break;
                }
            }
            if (!fromOutput)
                return;
        }
        // After the rects change, applyPlacement rewrites the stored placement so a PositionSpec
        // can lay out against the new rects.
        super.setRects(position, angle);
        timestamps.add(1L);
        applyPlacement();
    }

    @Override
    public void setRects(RectF position, RectF angle) {
        // The float overload has no fixed check and does not replay the placement.
        super.setRects(position, angle);
        timestamps.add(1L);
    }

    public void setAll(int position, int angle, int reserved) {
        // Forwards to the superclass four-argument setBounds with its last argument true.
        super.setBounds(position, angle, reserved, true);
    }

    public void setRect(Rect rect) {
        setRects(rect, null);
    }

    public void setRectF(RectF rect) {
        setRects(rect, null);
    }

    /**
     * 设置路径、旋转、时间和裁剪区域
     */
    public void setMask(String path, int rotate, int startTime, Rect crop) {
        setArrayEntry(1, 0L, path);
        // Only the low 8 bits of rotate and startTime survive: rotate 90 and startTime 300 give
        // 0x1_0000_5A2C, since 300 & 0xFF is 0x2C; bit 32 is always set.
        setField(2, 0x1_0000_0000l | ((rotate << 8) & 0xFF00) | (startTime & 0xFF));
        setField(3, encodeRect(crop));
    }

    public void setCrop(Rect position) {
        // Goes through setBounds, so the crop rect is cleared when fixed and may be mirrored into
        // slot 17 for moving items.
        setBounds(position, null);
    }

    public void setPath(String path) {
        setArrayEntry(1, 0L, path);
    }

    public String getPath() {
        return getArrayString(1);
    }

    /**
     * 设置开始和结束
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public void setStartEnd(int start, int end) {
        // setStart calls setHigh, so start goes through the superclass's high value and end
        // through its low value.
        setStart(start);
        setLow(end);
    }

    public void setEffectType(int type) {
        applyEffect(type, null);
    }

    public void applyEffect(int type, EffectParams params) {
        // The effect replaces any stored chain (commit true) and is committed at once with a
        // change marker.
        setEffect(type, params, true);
        applyChanges();
    }

    public void setEffects(List<EffectParams> list) {
        // The first entry starts a fresh chain and later entries append to it, each typed by its
        // own id; a null or empty list resets to effect 0 through setEffectType.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                setEffect(list.get(i).id, list.get(i), i == 0);
            }
            commit(true);
            return;
        }
        setEffectType(0);
    }

    /**
     * Sets the visual from raw bytes of the given source type, as ImageObject.setData does from
     * pixels.
     */
    public void setSource(int type, byte[] data) {
        // Uses marker 2 instead of the 1 the layout setters append.
        sourceType = type;
        native_setData(0, data);
        timestamps.add(2L);
    }

    /**
     * Plays the visual again from its start when its timeline range is longer than its source.
     */
    public VisualM setLooping(boolean looping) {
        // Flag 524288 (bit 19) is the one isLooping reads.
        if (looping)
            addFlags(524288L);
        else
            removeFlags(524288L);
        return this;
    }

    public boolean isLooping() {
        return hasFlag(524288L);
    }

    /**
     * Blends the visual with what lies under it (see setBlendParameters).
     */
    public VisualM setBlendEnabled(boolean enabled) {
        if (enabled)
            addFlags(1048576L);
        else
            removeFlags(1048576L);
        return this;
    }

    public boolean isBlendEnabled() {
        return hasFlag(1048576L);
    }

    /**
     * Flip code: 1 horizontal, 2 vertical, 3 both, 0 none. It is kept in value 12 and sets the
     * flip flags.
     */
    public void setFlipType(int flipType) {
        // Flip code 1 sets only the mirror flag; 2 and 3 both set the mirror and up-down flags; 0
        // clears both.
        setArrayValue(12, flipType);
        setFlipFlags(flipType != 0, flipType >= 2);
        timestamps.add(1L);
    }

    public int getFlipType() {
        // Negative stored values read back as 0.
        return (int) Math.max(0, getArrayValue(12));
    }

    /**
     * Transparency in percent (0 opaque, 100 invisible) from time start to time end in ms; -1
     * for both means the whole range. Kept in value 10.
     */
    public void setTransparency(int start, int end, int percent) {
        // start and end keep 16 bits each, so -1 becomes 0xFFFF: (-1, -1, 50) stores
        // 0x32_FFFF_FFFF and getTransparency returns 50.
        setArrayValue(10, (start & 0xFFFFL) | ((end & 0xFFFFL) << 16) | ((long) percent << 32));
        timestamps.add(1L);
    }

    public int getTransparency() {
        return (int) (getArrayValue(10) >> 32);
    }

    /**
     * Fade-in and fade-out lengths in ms, kept in value 11.
     */
    public void setFade(int fadeIn, int fadeOut) {
        // fadeIn fills the low 32 bits and fadeOut the high 32; (300, 500) stores 0x1F4_0000012C.
        setArrayValue(11, (fadeIn & 0xFFFFFFFFL) | ((long) fadeOut << 32));
        timestamps.add(1L);
    }

    public int getFadeIn() {
        return (int) getArrayValue(11);
    }

    public int getFadeOut() {
        return (int) (getArrayValue(11) >> 32);
    }

    /**
     * The show rects given as float rects, rounded to the pixels setBounds(Rect, Rect) takes.
     */
    public void setBounds(RectF position, RectF angle) {
        // Math.round maps 10.5 to 11 and -0.5 to 0 before setBounds applies its fixed and motion
        // rules.
        setBounds(position == null ? null : toPixels(position), angle == null ? null : toPixels(angle));
    }

    private static Rect toPixels(RectF rect) {
        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Delay in ms before the visual starts within its range, kept in value 17.
     */
    public void setDelay(int delay) {
        setArrayValue(17, delay);
    }

    /**
     * Rotates from one angle to another over the visual's range, kept in value 19.
     */
    public void setRotateRange(int from, int to) {
        // from fills the low 32 bits and to the high 32 bits, as in setFade.
        setArrayValue(19, (from & 0xFFFFFFFFL) | ((long) to << 32));
        timestamps.add(1L);
    }

    /**
     * As setRotateRange, around an anchor given as fractions of the visual, kept in value 20.
     */
    public void setRotateRangeAround(int from, int to, PointF anchor) {
        setRotateRange(from, to);
        // The anchor's raw float bits are packed x low, y high; a null anchor throws after the
        // range is already written.
        setArrayValue(20, (Float.floatToIntBits(anchor.x) & 0xFFFFFFFFL)
                | ((long) Float.floatToIntBits(anchor.y) << 32));
    }

    public void setKind(int kind) {
        // Only the field changes; the engine sees the new kind at the next writePosition or
        // applyPlacement.
        this.kind = kind;
    }

    public void setRawData(int time, byte[] data) {
        // Flag 2048 is set even when data is empty, and slot 0 then holds only the time.
        addFlags(2048L);
        ByteBuffer bb = ByteBuffer.allocate(4);
        ((Buffer) bb.order(ByteOrder.LITTLE_ENDIAN)).rewind();
        // Little-endian order puts time 1000 into slot 0 as the bytes E8 03 00 00.
        bb.putInt(time);
        native_setData(0, bb.array());
        if (data != null && data.length > 0)
            native_setData(1, data);
    }

    /**
     * 设置滤镜
     *
     * @param type
     * @param params
     */
    public VisualM setEffect(int type, EffectParams params) {
        return setEffect(type, params, false);
    }

    public VisualM setEffect(int type, EffectParams params, boolean commit) {
        // When flag 1 is set (isSolo), the type is written as 0. With commit, the returned id is
        // inserted at the front of values: type 100 with no lead block leaves [100], type 600 with
        // one leaves [0, 600].
        int value = writeEffect(isSolo() ? 0 : type, params, commit);
        if (commit)
            values.add(0, value);
        return this;
    }

    public boolean setEffectFloat(int effect, float value) {
        // Only effects 65547 and 65548 are accepted, and only while flag 256 is set; otherwise
        // nothing is written and false is returned.
        if (hasFlag(256L) && (effect == 65547 || effect == 65548)) {
            if (Float.isNaN(value))
                value = 0.45f;
            // The value is scaled by 100 and truncated toward zero, so 0.5 puts 50 in the high
            // half and the effect id in the low half of field 4.
            long ival = (long) (value * 100);
            // 高32位为效果值，低32位为滤镜类型
            setField(4, (ival << 32) | effect);
            // Slot 4 is rewritten from its own current low and high halves.
            native_setData(4, ((getEffectValue() | (native_getLong(4)
                    & 0xFFFFFFFF00000000L))));
            return true;
        }
        return false;
    }

    private VisualM setHeadFlags(boolean isVideo, boolean showOriginLength) {
        // Flag 64 changes only when its state differs from isVideo, so repeated calls leave the
        // flags alone.
        if (isFrozen() != isVideo) {
            if (isVideo)
                addFlags(64L);
            else
                removeFlags(64L);
        }
        return this;
    }

    /**
     * 设置播放状态
     *
     * @param playable
     */
    public VisualM setPlayable(boolean playable) {
        // true sets flag 64, which isFrozen then reports as true.
        return setHeadFlags(playable, true);
    }

    public boolean isFrozen() {
        return hasFlag(64L);
    }

    /**
     * 设置开始转场
     *
     * @param anim
     */
    public void setHeadTransition(TransitionClip anim) {
        native_setData(11, anim.getHandle());
    }

    /**
     * 设置结束转场
     *
     * @param anim
     */
    public void setTailTransition(TransitionClip anim) {
        native_setData(12, anim.getHandle());
    }

    /**
     * 获取滤镜值
     *
     * @return 滤镜类型
     */
    public int getEffectValue() {
        // The low 32 bits of slot 4 hold the committed effect id; the high 32 are kept by every
        // writer here.
        return (int) (native_getLong(4) & 0xFFFFFFFFL);
    }

    public VisualM applyChanges() {
        return commit(true);
    }

    /**
     * 提交滤镜类型，有透视坐标时补上变形滤镜
     */
    public VisualM commit(boolean touched) {
        // When quad points exist in array 5, a 65556 effect is added if no chain is stored or the
        // last recorded type differs; it starts a new chain only when values is empty.
        if (native_getArrayDataSize(5) > 0) {
            byte[] data = native_getByteArray(65537);
            if (data == null || values.size() > 0
                    && values.get(values.size() - 1) != 65556)
                setEffect(65556, null, values.size() == 0);
        }
        // values[0], or 0 when empty, becomes the low half of slot 4 while the high half is kept.
        native_setData(4, (native_getLong(4) & 0xFFFFFFFF00000000L) | (values.size() > 0 ? values.get(0) : 0L));
        if (touched)
            timestamps.add(1L);
        return this;
    }

    private int writeEffect(int effect, EffectParams params, boolean isPositionEffect) {
        // With isPositionEffect true the stored chain is cleared and rebuilt; otherwise the stored
        // bytes are loaded into the parcel before writeParams writes into it.
        ParcelWriter pw = ParcelWriter.create();
        Parcel p = pw.parcel;
        try {
            if (isPositionEffect) {
                native_setData(65537, null);
            } else {
                byte[] array = native_getByteArray(65537);
                if (array != null && array.length > 0)
                    p.unmarshall(array, 0, array.length);
            }

            return writeParams(effect, params, pw, isPositionEffect, false);
        } finally {
            // Runs even if writeParams throws, so slot 65537 always receives the parcel's bytes
            // and the writer is always released.
            native_setData(65537, p.marshall());
            pw.release();
        }
    }

    public boolean removeQuad() {
        // Both arrays are removed in separate steps, so the second runs even if the first fails;
        // true only when both report an index of at least 0.
        boolean r1 = native_removeArrayData(5) >= 0;
        boolean r2 = native_removeArrayData(6) >= 0;
        return r1 && r2;
    }

    /**
     * 设置透视坐标
     *
     * @param point 透视坐标
     */
    public void setQuad(PointQuad point) {
        // Clears old points first so the single-quad form always leaves exactly four entries and
        // no range entry.
        removeQuad();
        setQuad(point, -1, 0);
    }

    public void setQuad(PointQuad point, int range, int vector) {
        // Corners go in as top-left, top-right, bottom-left, bottom-right, each with index -1.
        if (point != null) {
            native_setArrayData(5, -1, point.getTopLeft());
            native_setArrayData(5, -1, point.getTopRight());
            native_setArrayData(5, -1, point.getBottomLeftKey());
            native_setArrayData(5, -1, point.getBottomRight());
        } else {
            // A null quad still appends four zero entries, keeping array 5 in groups of four.
            native_setArrayData(5, -1, 0L);
            native_setArrayData(5, -1, 0L);
            native_setArrayData(5, -1, 0L);
            native_setArrayData(5, -1, 0L);
        }
        if (range >= 0)
            native_setArrayData(6, -1, (((long) vector) << 32) | range);
        timestamps.add(1L);
    }

    @Override
    public boolean onStateChanged(int state, int time) {
        pinned = false;
        return super.onStateChanged(state, time);
    }

    public void setLoaded(boolean loaded) {
        // Flag 1 is the same bit isSolo reads, so loaded items have their effect types written as
        // 0 by setEffect.
        if (loaded)
            addFlags(1L);
        else
            removeFlags(1L);
    }

    private boolean faceDetect;
    private boolean faceBeauty;

    /** The face detection and face beauty options of a camera image (the recorder sets them; the stand-in renderer keeps them). */
    public void setFaceOptions(boolean faceDetect, boolean faceBeauty) {
        this.faceDetect = faceDetect;
        this.faceBeauty = faceBeauty;
    }

    public int getKind() {
        return kind;
    }

    public void resetPosition(int aspectMode) {
        // Centers the item at (0.5, 0.5) with aspectMode as both kind and position index.
        setPosition(aspectMode, new PointF(0.5f, 0.5f));
    }

    public void setPosition(int mode, PointF position) {
        // The one mode value serves as both placement kind and position index.
        setPosition(mode, mode, position);
    }

    public void setPosition(int kind, int position, PointF center) {
        writePosition(kind, position, center, true);
    }

    public void setDefaultPosition(int kind, int position) {
        setPosition(kind, position, new PointF(0.5f, 0.5f));
    }

    private void writePosition(int kind, int position, PointF center, boolean mark) {
        // The center is always copied, so later changes to the caller's PointF do not reach the
        // stored placement.
        if (center == null)
            this.center = center = new PointF(0.5f, 0.5f);
        else
            this.center = center = new PointF(center.x, center.y);

        // Layout works on another copy, so center keeps the unadjusted point and applyPlacement
        // can run the spec again from it.
        if (positionSpec != null) {
            center = new PointF(this.center.x, this.center.y);
            positionSpec.layout(center, getOtherRect(), getCropRect());
        }

        // Stored for applyPlacement, which resends them when rects or motion change.
        this.kind = kind;
        this.index = position;

        // Slot 65541 receives kind, position, x and y in that order; the engine reads this layout.
        ParcelWriter pw = ParcelWriter.create();
        pw.writeInt(kind);
        pw.writeInt(position);
        pw.writeFloat(center.x);
        pw.writeFloat(center.y);
        native_setData(65541, pw.parcel.marshall());
        pw.release();

        // The constructor and applyPlacement pass mark false so they add no change marker.
        if (mark)
            timestamps.add(1L);
    }

    public boolean isSolo() {
        // Reads the flag setLoaded sets, bit 0.
        return hasFlag(1L);
    }

    /**
     * Whether the engine hands this visual's frames to the editor's draw listener (see
     * VMediaObject.updateReceivers).
     */
    public void setSelected(boolean selected) {
        // Flag 16777216 is bit 24.
        if (selected)
            addFlags(16777216L);
        else
            removeFlags(16777216L);
    }

    public VisualM setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Rect getBounds() {
        return getRect();
    }

    public Rect getRect() {
        return decodeRect(native_getLong(16));
    }

    public MGroup getGroup() {
        return group;
    }

    public VisualM setGroup(MGroup group) {
        this.group = group;
        // Slot 0 of array 2 holds the group's native handle, or 0 with no group.
        native_setArrayData(2, 0, group == null ? 0L : group.m_lNativeHandle);
        return this;
    }

    @Override
    public void detach() {
        // The child is removed from its group before the superclass detach runs.
        MGroup group = this.group;
        if (group != null)
            group.removeChild(this);
        super.detach();
    }

    /**
     * 设置长宽自适应
     *
     * @param autofit
     */
    public VisualM setAutoFit(boolean autofit) {
        // setAutoFit uses flag 16384, while isAutoSize and setAutoSize use flag 512.
        if (autofit)
            addFlags(16384L);
        else
            removeFlags(16384L);
        return this;
    }

    public boolean isAutoSize() {
        return hasFlag(512L);
    }

    public void setAutoSize(boolean auto) {
        setAutoSize(auto, true);
    }

    public void setAutoSize(boolean auto, boolean notify) {
        // Nothing is written when the flag already matches, and notify false skips the change
        // marker.
        if (isAutoSize() != auto) {
            if (auto)
                addFlags(512L);
            else
                removeFlags(512L);
            if (notify)
                timestamps.add(1L);
        }
    }

    private void applyPlacement() {
        // Resends the stored placement without a marker, rerunning any PositionSpec layout against
        // the current rects.
        writePosition(kind, index, center, false);
    }

    public void setMotionType(MotionType motion) {
        // Uses linear easing, through the setMotion alias.
        setMotion(motion, Easing.LINER);
    }

    public void setMotionType(MotionType motion, Easing easing) {
        setMotionType(motion, easing, null);
    }

    public void setMotionType(MotionType motion, PositionSpec spec) {
        setMotionType(motion, null, spec);
    }

    private void setMotionType(MotionType motion, Easing easing, PositionSpec spec) {
        // Easing comes first from the argument, then the spec, then LINER.
        if (easing == null && spec != null)
            easing = spec.getEasing();

        if (easing == null)
            easing = Easing.LINER;

        // Easing ordinal goes to the high half and motion ordinal to the low half: ZOOM_IN with
        // DECELERATE stores 0x3_0000_0002.
        long data = (((long) easing.ordinal()) << 32) | motion.ordinal();
        native_setData(13, data);
        // A null spec leaves slot 65539 as it was but clears positionSpec, so later placements
        // skip the layout.
        if (spec != null)
            native_setData(65539, spec.toBytes());
        this.positionSpec = spec;

        timestamps.add(1L);
        applyPlacement();
    }

    public MotionType getMotionType() {
        // Only the low 16 bits are read, and out-of-range codes become STATIC.
        return MotionType.valueOf(native_getInteger(13) & 0xFFFF);
    }

    public float getAspectRatio() {
        Rect r = getBounds();
        // With empty bounds the rotation-aware size is used: 1920x1080 rotated 90 gives 1080/1920
        // = 0.5625; a zero height yields Infinity or NaN, not an exception.
        return r.isEmpty() ? ((float) getWidth() / getHeight()) : ((float) r.width() / r.height());
    }

    @Override
    public float getDisAspectRatio(float max) {
        Rect r = getOtherRect();
        // The rect in slot 14 is used only in mode 0 and only when non-empty.
        return getMode() == 0 && !r.isEmpty() ? ((float) r.width() / r.height()) : getAspectRatio();
    }

    public VisualM setBlendParameters(BlendParameters blendParameters) {
        // The comparison is by reference, so changes made inside the same instance are not written
        // again.
        if (blendParameters != this.blendParameters) {
            this.blendParameters = blendParameters;
            if (blendParameters == null)
                native_setData(65540, null);
            else {
                native_setData(65540, blendParameters.marshall());
            }
            timestamps.add(1L);
        }
        return this;
    }

    @Override
    public void attachEditor(int repeat, int youTubeSideloading, EnhanceVideoEditor editor) {
        // Commits the chain and replays the placement without adding change markers.
        commit(false);
        applyPlacement();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read mode and then center in this order after the superclass data.
        super.writeToParcel(dest, flags);
        dest.writeInt(mode);
        dest.writeValue(center);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Goes through setMode, so a restored mode is ignored while fixed is set.
        setMode(source.readInt());
        center = (PointF) source.readValue(PointF.class.getClassLoader());
    }

    /**
     * Holds one effect's named value ranges, named strings, position, bits and extra, serialized
     * by writeTo in a fixed field order; the setters return this so calls chain.
     */
    public static final class EffectParams {
        /**
         * Name to value range; putting an existing name replaces its range.
         */
        private HashMap<String, ParamRange<?>> params = new HashMap<String, ParamRange<?>>();
        private HashMap<String, String> strings = new HashMap<String, String>();

        private int posX, posY, bits, extra;
        /**
         * The native handle of the model these parameters were bound to.
         */
        private long owner;

        /**
         * Effect type setEffects uses for this entry; the copy constructor does not copy it or
         * owner.
         */
        public int id;

        public EffectParams() {
            // -1 is below 0, so this constructor adds no "default" entry.
            this(-1.f);
        }

        public EffectParams(float value) {
            this(value, value, Easing.LINER);
        }

        public EffectParams(float min, float max, Easing speed) {
            // Negative start values leave the entry out; the float constructors need a
            // non-negative value to add "default".
            if (min >= 0)
                setValue(min, max, speed);
        }

        public EffectParams(int min) {
            this(min, min);
        }

        public EffectParams(int min, int max) {
            // The int constructors always add an IntRange under "default", negative or not.
            put("default", min, max);
        }

        public EffectParams(RectF rt) {
            put("default", rt);
        }

        public static float getSharpen(EffectParams params) {
            // Returns negative infinity when "sharpen" is absent or not a FloatRange.
            return params.getFloat("sharpen");
        }


        public EffectParams setBits(int value, int mask) {
            // Bits only accumulate: value's low 16 bits and mask shifted up 16 are ORed in, so
            // setBits(3, 1) on 0 gives 0x10003 and nothing is ever cleared.
            bits = (value & 0xFFFF) | bits | (mask << 16);
            return this;
        }


        public EffectParams setFlags(int bits) {
            // ORs in the low 16 bits only; the mask half is untouched.
            this.bits = (bits & 0xFFFF) | this.bits;
            return this;
        }


        public EffectParams setPosition(int x, int y) {
            this.posX = x;
            this.posY = y;
            return this;
        }

        /**
         * Only stores the handle; writeTo does not serialize it.
         */
        public EffectParams bind(long owner) {
            this.owner = owner;
            return this;
        }

        public EffectParams setExtra(int extra) {
            this.extra = extra;
            return this;
        }

        public EffectParams setValue(float start, float end, Easing easing) {
            return put("default", start, end, easing);
        }

        public EffectParams setValue(float value) {
            return setValue(value, value, Easing.LINER);
        }

        public EffectParams put(String name, float start) {
            return put(name, start, start, Easing.LINER);
        }

        public EffectParams put(String name, float start, float end) {
            return put(name, start, end, Easing.LINER);
        }

        public EffectParams put(String name, float start, float end, Easing easing) {
            // A NaN start drops the call and a NaN end falls back to start.
            if (Float.isNaN(start))
                return this;
            if (Float.isNaN(end))
                end = start;
            params.put(name, new FloatRange(start, end, easing));
            return this;
        }

        public EffectParams put(String name, int start) {
            return put(name, start, start, Easing.LINER);
        }

        public EffectParams put(String name, int start, int end) {
            return put(name, start, end, Easing.LINER);
        }

        public EffectParams put(String name, int start, int end, Easing easing) {
            params.put(name, new IntRange(start, end, easing));
            return this;
        }

        public EffectParams put(String name, Rect rt) {
            return put(name, rt, null, Easing.LINER);
        }

        public EffectParams put(String name, Rect start, Rect end, Easing easing) {
            params.put(name, new RectRange(start, end, easing));
            return this;
        }

        public EffectParams put(String name, RectF rt) {
            return put(name, rt, null, Easing.LINER);
        }

        public EffectParams put(String name, RectF start, RectF end, Easing easing) {
            params.put(name, new RectFRange(start, end, easing));
            return this;
        }


        public EffectParams put(String name, Point pt) {
            return put(name, pt, null, Easing.LINER);
        }

        public EffectParams put(String name, Point start, Point end, Easing easing) {
            params.put(name, new PointRange(start, end, easing));
            return this;
        }

        public EffectParams put(String name, PointF pt) {
            return put(name, pt, null, Easing.LINER);
        }

        public EffectParams put(String name, PointF start, PointF end) {
            return put(name, start, end, Easing.LINER);
        }

        public EffectParams put(String name, PointF start, PointF end, Easing easing) {
            params.put(name, new PointFRange(start, end, easing));
            return this;
        }

        public EffectParams put(String name, String value) {
            strings.put(name, value);
            return this;
        }

        public void removeAdjustments() {
            // Keeps every entry except the seven adjustment keys, the exact complement of
            // keepAdjustments.
            HashMap<String, ParamRange<?>> params = new HashMap<>();
            for (String key : this.params.keySet()) {
                if (key.equals("brightness")
                        || key.equals("contrast")
                        || key.equals("exposure")
                        || key.equals("saturation")
                        || key.equals("whiteblance")
                        || key.equals("sharpen")
                        || key.equals("feather"))
                    continue;
                else
                    params.put(key, this.params.get(key));
            }
            this.params = params;
        }

        /**
         * Copies both maps and the position, bits and extra; the range objects are shared with the
         * source rather than cloned.
         */
        public EffectParams(EffectParams params) {
            this();
            this.params.putAll(params.params);
            this.strings.putAll(params.strings);
            this.posX = params.posX;
            this.posY = params.posY;
            this.bits = params.bits;
            this.extra = params.extra;
        }

        public EffectParams copy() {
            return new EffectParams(this);
        }

        public void keepAdjustments() {
            // Keeps only the seven adjustment keys listed here.
            HashMap<String, ParamRange<?>> params = new HashMap<>();
            for (String key : this.params.keySet()) {
                if (key.equals("brightness")
                        || key.equals("contrast")
                        || key.equals("exposure")
                        || key.equals("saturation")
                        || key.equals("whiteblance")
                        || key.equals("sharpen")
                        || key.equals("feather"))
                    params.put(key, this.params.get(key));
            }
            // Position and strings are cleared as well, but bits and extra are kept.
            this.setPosition(0, 0);
            this.params = params;
            this.strings.clear();
        }

        private float getFloat(String string) {
            // Returns start values only; an IntRange under the name counts as missing.
            if (params.containsKey(string)) {
                ParamRange<?> t = params.get(string);
                if (t instanceof FloatRange)
                    return (float) ((FloatRange) t).getStart();
            }
            return Float.NEGATIVE_INFINITY;
        }

        private String getPath() {
            // The first key present wins, in the order checked here; null when none is set.
            if (strings.containsKey("acvfitlerpath"))
                return strings.get("acvfitlerpath");
            else if (strings.containsKey("lookupfilterpath"))
                return strings.get("lookupfilterpath");
            else if (strings.containsKey("path_resource"))
                return strings.get("path_resource");
            else if (strings.containsKey("stringshader"))
                return strings.get("stringshader");

            return null;
        }

        public void writeTo(ParcelWriter parcel) {
            // Layout: bits, extra, posX, posY, entry count, then each name and range, then the
            // path string.
            parcel.writeInt(bits);
            parcel.writeInt(extra);
            parcel.writeInt(posX);
            parcel.writeInt(posY);
            parcel.writeInt(params.size());

            // Entries come out in HashMap iteration order, not insertion order.
            for (String key : params.keySet()) {
                ParamRange<?> p = params.get(key);
                if (p != null) {
                    parcel.writeString(key);
                    p.writeTo(parcel);
                } else {
                    // 空值写入占位
                    parcel.writeString(null);
                    // A null entry still writes a name slot and a zero range, so the count above
                    // matches the entries that follow.
                    new FloatRange(0.f, 0.f, Easing.LINER).writeTo(parcel);
                }
            }
            // Comes from getPath, so it is null unless one of its four string keys is set.
            parcel.writeString(getPath());
        }

        // The engine's callers name these members by the SDK's short names.
        public EffectParams thing(int x, int y) {
            // thing(int, int) and setTimeRange both set the position, thing(int) sets flags, and
            // This puts float ranges.
            return setPosition(x, y);
        }

        public EffectParams setTimeRange(int x, int y) {
            return setPosition(x, y);
        }

        public EffectParams setParam(int value, int mask) {
            return setBits(value, mask);
        }

        public EffectParams thing(int bits) {
            return setFlags(bits);
        }

        public EffectParams This(String name, float start) {
            return put(name, start);
        }

        public EffectParams This(String name, float start, float end) {
            return put(name, start, end);
        }
    }

    /**
     * The range subclasses only fix the value type stored by ParamRange.
     */
    public static class PointFRange extends ParamRange<PointF> {
        public PointFRange(PointF start, PointF end, Easing easing) {
            super(start, end, easing);
        }
    }

    public static class RectFRange extends ParamRange<RectF> {
        public RectFRange(RectF start, RectF end, Easing easing) {
            super(start, end, easing);
        }
    }

    public static class RectRange extends ParamRange<Rect> {
        public RectRange(Rect start, Rect end, Easing easing) {
            super(start, end, easing);
        }
    }

    public static class PointRange extends ParamRange<Point> {
        public PointRange(Point start, Point end, Easing easing) {
            super(start, end, easing);
        }
    }

    public static class IntRange extends ParamRange<Integer> {
        public IntRange(int start, int end, Easing easing) {
            super(start, end, easing);
        }
    }

    public static class FloatRange extends ParamRange<Float> {
        public FloatRange(float start, float end, Easing easing) {
            super(start, end, easing);
        }
    }

    /**
     * Start value, end value and easing for one named parameter.
     */
    public static class ParamRange<T> {
        private Easing easing;
        private T start, end;

        public ParamRange(T start, T end, Easing easing) {
            this.easing = easing;
            this.start = start;
            this.end = end;
        }

        public T getStart() {
            return start;
        }

        public void writeTo(ParcelWriter parcel) {
            // End may be null, as the single-value put overloads pass null for it.
            parcel.writeObject(start);
            parcel.writeObject(end);
            // A null easing is written as 0, LINER's ordinal.
            parcel.writeInt(easing != null ? easing.ordinal() : 0);
        }
    }

    /**
     * Ordinals are written to the engine, so the order of the constants is part of the stored
     * format.
     */
    public enum Easing {
        LINER,// 线性
        ACCELERATE_DECELERATE,// 先加速，后减速
        ACCELERATE, // 加速
        DECELERATE,// 减速
        CYCLE;// 循环

        /**
         * Any code outside 0 to 4 falls back to LINER.
         */
        public static Easing valueOf(int size) {
            switch (size) {
                case 0:
                    return LINER;
                case 1:
                    return ACCELERATE_DECELERATE;
                case 2:
                    return ACCELERATE;
                case 3:
                    return DECELERATE;
                case 4:
                    return CYCLE;

                default:
                    return LINER;
            }
        }
    }

    /**
     * Keeps one key frame's time, rects, center, order, flags, motion and easing, with a
     * Parcelable form and a ParcelWriter form.
     */
    public static class KeyFrame implements Parcelable {
        public static final Creator<KeyFrame> CREATOR = new Creator<KeyFrame>() {
            @Override
            public KeyFrame createFromParcel(Parcel source) {
                return new KeyFrame(source);
            }

            @Override
            public KeyFrame[] newArray(int size) {
                return new KeyFrame[size];
            }
        };

        private long time;
        private RectF bounds;
        private PointF center = new PointF(0.5f, 0.5f);
        private RectF crop;
        private int order;
        private int flags;

        private MotionType motion = MotionType.MOVE;
        private Easing easing = Easing.LINER;

        /**
         * Reads fields in the order writeToParcel writes them, with parcelables for center, crop
         * and bounds.
         */
        public KeyFrame(Parcel source) {
            this.time = source.readLong();
            this.order = source.readInt();
            this.flags = source.readInt();
            this.center = source.readParcelable(PointF.class.getClassLoader());
            this.crop = source.readParcelable(RectF.class.getClassLoader());
            this.bounds = source.readParcelable(RectF.class.getClassLoader());
            this.motion = MotionType.valueOf(source.readInt());
            this.easing = Easing.valueOf(source.readInt());
        }

        /**
         * Writes the same field order as writeToParcel, but the three objects go through the
         * writer's writeObject.
         */
        public void writeTo(ParcelWriter w) {
            w.parcel.writeLong(time);
            w.writeInt(order);
            w.writeInt(flags);
            w.writeObject(center);
            w.writeObject(crop);
            w.writeObject(bounds);
            w.writeInt(motion.ordinal());
            w.writeInt(easing.ordinal());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // createFromParcel reads this back through the Parcel constructor.
            dest.writeLong(time);
            dest.writeInt(order);
            dest.writeInt(this.flags);
            dest.writeParcelable(center, flags);
            dest.writeParcelable(crop, flags);
            dest.writeParcelable(bounds, flags);
            dest.writeInt(motion.ordinal());
            dest.writeInt(easing.ordinal());
        }

        public KeyFrame(long time, RectF bounds, int flags) {
            this(time, bounds, flags, null);
        }

        public KeyFrame setOrder(int order) {
            this.order = order;
            return this;
        }

        /**
         * The given center replaces the (0.5, 0.5) default even when null, so the three-argument
         * constructor leaves center null.
         */
        public KeyFrame(long time, RectF bounds, int flags, PointF center) {
            this.time = time;
            this.bounds = bounds;
            this.flags = flags;
            this.center = center;
        }
    }

    /**
     * A listener the engine calls for one of the visual's events.
     */
    public interface Callback {
    }

    /**
     * Ordinals are stored in slot 13, so the constant order is part of the stored format.
     */
    public enum MotionType {
        STATIC, MOVE, ZOOM_IN, ZOOM_OUT, FADE_IN, FADE_OUT, EXPAND, SCROLL,
        SHAKE, STRETCH;

        public static MotionType valueOf(int size) {
            // Codes outside the constants, negative ones included, read back as STATIC.
            return size >= 0 && size < values().length ? values()[size] : STATIC;
        }
    }

    // The engine's callers name these members by the SDK's short names.
    public void b_(boolean mirrored) {
        // Each of these members forwards to the named method, with the same rules and change
        // markers.
        setMirrored(mirrored);
    }

    public VisualM a_(boolean looping) {
        return setLooping(looping);
    }

    public VisualM V(boolean enabled) {
        return setBlendEnabled(enabled);
    }

    /**
     * Toggles the blend flag, the same as setBlendEnabled and V.
     */
    public VisualM setAutoReset(boolean enabled) {
        return setBlendEnabled(enabled);
    }

    public void yet(int degrees) {
        setDisplayRotation(degrees);
    }

    public void there(int mode) {
        setMode(mode);
    }

    public void madness(int flipType) {
        setFlipType(flipType);
    }

    public VisualM c() {
        return applyChanges();
    }

    public void This(int start, int end, int percent) {
        setTransparency(start, end, percent);
    }

    /**
     * Sets the transparency range, the same packing as setTransparency.
     */
    public void setAnimationRange(int start, int end, int percent) {
        setTransparency(start, end, percent);
    }

    public VisualM This(int type, EffectParams params, boolean commit) {
        return setEffect(type, params, commit);
    }

    public void setShowRects(RectF position, RectF angle) {
        setBounds(position, angle);
    }

    public void of(int fadeIn, int fadeOut) {
        setFade(fadeIn, fadeOut);
    }

    /**
     * Forwards to setHigh, not to a start field of this class.
     */
    public void setStart(int high) {
        setHigh(high);
    }

    /**
     * The raw list goes to setEffects, so its elements must be EffectParams.
     */
    public void thing(ArrayList list) {
        setEffects(list);
    }

    public void setReverse(boolean reversed) {
        setReversed(reversed);
    }

    public void be(int degrees) {
        setRotation(degrees);
    }

    public void setAngle(int degrees) {
        setDisplayRotation(degrees);
    }

    public void thing(Rect rect1, Rect rect2) {
        setRects(rect1, rect2);
    }

    public void setQuadAt(PointQuad point, int range, int vector) {
        setQuad(point, range, vector);
    }

    public void addQuad(PointQuad point, int range, int vector) {
        setQuad(point, range, vector);
    }

    public VisualM addFilter(int type, EffectParams params, boolean commit) {
        return setEffect(type, params, commit);
    }

    public VisualM addVisualFilter(int type, EffectParams params, boolean commit) {
        return setEffect(type, params, commit);
    }

    public void setMotionRects(Rect position, Rect angle) {
        setBounds(position, angle);
    }

    public VisualM setAnimated(boolean playable) {
        return setPlayable(playable);
    }

    public VisualM This(BlendParameters blendParameters) {
        return setBlendParameters(blendParameters);
    }

    public void setMotionRect(RectF position, RectF angle) {
        setBounds(position, angle);
    }

    public Rect getShowRect() {
        return getRect();
    }

    public void setMotion(MotionType motion, Easing easing) {
        setMotionType(motion, easing);
    }

    public void setShowRect(Rect position, Rect angle) {
        setBounds(position, angle);
    }

    public int getAngle() {
        return getRotation();
    }

    public void setRotateAngle(int degrees) {
        setRotation(degrees);
    }

    public void setShowAngle(int degrees) {
        setDisplayRotation(degrees);
    }

    public void setDisplayRects(Rect position, Rect angle) {
        setBounds(position, angle);
    }

    public void setShowBounds(Rect position, Rect angle) {
        setBounds(position, angle);
    }

    public void setFadeRange(int fadeIn, int fadeOut) {
        setFade(fadeIn, fadeOut);
    }

    public VisualM setProperty(int type, EffectParams params) {
        return setEffect(type, params);
    }

    public boolean resetState() {
        // Both resetState and would remove the quad arrays and report whether both removals
        // succeeded.
        return removeQuad();
    }

    public void setCategory(int mode) {
        // Goes through setMode, so it does nothing while fixed.
        setMode(mode);
    }

    public boolean would() {
        return removeQuad();
    }

    public int getBaseHeight() {
        return getBaseHigh();
    }
}
