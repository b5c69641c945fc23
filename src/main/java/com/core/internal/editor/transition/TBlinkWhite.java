/*
 * Sets up a flash transition on shader index 4 with a colour parameter, white unless a caller or
 * subclass supplies another. Full-speed mode is turned off in the constructor and cannot be turned
 * back on afterwards.
 */
package com.core.internal.editor.transition;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> 闪白转场。
 */
public class TBlinkWhite extends TCustomShaderBase {

    /**
     * Public so CREATOR here and TBlinkBlack's no-arg constructor can chain to it.
     */
    public TBlinkWhite() {
    }

    /**
     * 创建闪白转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TBlinkWhite(MGroup fromClip, MGroup toClip, int duration) {
        this(fromClip, toClip, duration, Color.WHITE);
    }

    /**
     * 创建闪屏转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     * @param color    颜色
     */
    public TBlinkWhite(MGroup fromClip, MGroup toClip, int duration, int color) {
        // The colour travels in EffectParams, which the base constructor marshals into native
        // data.
        super(fromClip, toClip, 4, new VisualM.EffectParams(color), duration);
        super.setFullSpeed(false);
    }

    @Override
    public final void setFullSpeed(boolean fitDur) {
        super.setFullSpeed(false);
    }

    public static final Parcelable.Creator<TBlinkWhite> CREATOR = new Parcelable.Creator<TBlinkWhite>() {
        public TBlinkWhite createFromParcel(Parcel source) {
            TBlinkWhite f = new TBlinkWhite();
            f.readFromParcel(source);
            return f;
        }

        public TBlinkWhite[] newArray(int size) {
            return new TBlinkWhite[size];
        }
    };

}
