/*
 * Shared base for shader-driven transitions: the constructor marshals the shader parameters into
 * native data, records the shader index in indices, and stores the first index in the low half of
 * native value 4. readFromParcel rebuilds indices from that native value, and applyMotion lays out
 * both sides with moving motion and the current easing before writing the index again. onResize
 * keeps the clip rectangle at the full video frame. Subclasses pick the index and parameters and
 * may change easing after the constructor, which sets it to LINER.
 */
package com.core.internal.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.TransitionClip;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

import app.parcel.ParcelWriter;

/**
 * <b>功能描述:</b> 自定义shader基本类。
 */
abstract class TCustomShaderBase extends TransitionClip {

    /**
     * Shader indices with the first at position 0; only that entry reaches native value 4, through
     * updateFirstIndex.
     */
    public final ArrayList indices = new ArrayList<>();

    public TCustomShaderBase() {
    }

    public TCustomShaderBase(MGroup fromClip, MGroup toClip, int shaderIdx, int duration) {
        this(fromClip, toClip, shaderIdx, null, duration);
    }

    /**
     * 创建Shader转场
     *
     * @param fromClip  过渡的上一个动画层
     * @param toClip    过渡的下一个动画层
     * @param shaderIdx 特效类型
     * @param other     对应shaderIdx所需要设置的参数
     * @param duration  过渡时间
     */
    public TCustomShaderBase(MGroup fromClip, MGroup toClip, int shaderIdx, VisualM.EffectParams other,
                             int duration) {
        super(fromClip, toClip);
        setDuration(duration);
        setVisuals(fromClip, toClip);
        attachVisuals(fromClip, toClip);


        // The native key is cleared first, then the finally block stores whatever the writer
        // holds, even if bind or writeTo throws, and releases the writer.
        ParcelWriter pw = ParcelWriter.create();
        Parcel parcel = pw.parcel;
        try {
            native_setData(0x10001, null);
            if (other == null) {
                other = new VisualM.EffectParams();
            }
            other.bind(m_lNativeHandle);
            other.writeTo(pw);
        } finally {
            byte[] bytes = parcel.marshall();
            native_setData(0x10001, bytes);
            pw.release();
        }
        // Must precede updateFirstIndex, which reads position 0; inserting at 0 pushes any older
        // entries back.
        indices.add(0, shaderIdx);
        updateFirstIndex();
        addFlags(512L);
        easing = VisualM.Easing.LINER;
    }

    /**
     * The shader index is not in the parcel as such: it comes back in the low 32 bits of native
     * value 4, which the base fields restore, so updateFirstIndex writes it again, not 0.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        indices.add(0, (int) native_getLong(4));
    }

    /**
     * Runs after the base resize and sets the clip to the whole frame, e.g. 1280x720 gives
     * Rect(0,0,1280,720).
     */
    @Override
    public synchronized void onResize(int videoWidth, int videoHeight, EnhanceVideoEditor editor) {
        super.onResize(videoWidth, videoHeight, editor);

        setClipRect(new Rect(0, 0, getVideoWidth(), getVideoHeight()), null);
    }

    /**
     * Outgoing rect falls back from crop rect to show rect to full frame; incoming uses show rect
     * or full frame. Both sides use MOVE with the easing field, so easing set by a subclass takes
     * effect here.
     */
    @Override
    public boolean applyMotion(EnhanceVideoEditor videoEditor) {
        getFromVisual().setMotion(VisualM.MotionType.MOVE, easing);
        Rect originRect = getFromMedia(true).getCropRect();
        if (originRect.isEmpty()) {
            originRect = getFromMedia(true).getShowRect();
        }
        if (originRect.isEmpty()) {
            originRect.set(0, 0, getVideoWidth(), getVideoHeight());
        }
        getHead().setDefaultPosition(0, 0);
        getFromVisual().setShowRect(originRect, null);

        getToVisual().setMotion(VisualM.MotionType.MOVE, easing);
        Rect destRect = getToMedia(true).getShowRect();
        if (destRect.isEmpty()) {
            destRect.set(0, 0, getVideoWidth(), getVideoHeight());
        }
        getToVisual().setShowRect(destRect, null);
        getTail().setDefaultPosition(0, 0);

        updateFirstIndex();
        return true;
    }

    /**
     * 将首个shader索引写入低32位，保留高32位
     */
    public final void updateFirstIndex() {
        // Example: native value 0x0000000700000002 with indices [3] keeps 0x0000000700000000 and
        // stores 0x0000000700000003; an empty list stores index 0.
        long v  = native_getLong(4) & 0xffffffff00000000L;
        int index = 0;
        if (indices.size() > 0) {
            index = (Integer) indices.get(0);
        }
        native_setData(4, v | index);
    }
}
