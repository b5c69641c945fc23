/*
 * Configures shader index 3 with direction (-1, 0) and decelerating easing, and provides
 * createDirection, which TLeft, TUp and TDown also use to build their direction parameter.
 */
package com.core.internal.editor.transition;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> 右滑转场。
 */
public class TRight extends TCustomShaderBase {

    private TRight() {
    }

    /**
     * 创建向右移动转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TRight(MGroup fromClip, MGroup toClip, int duration) {
        super(fromClip, toClip, 3, createDirection(-1.0f, 0), duration);
        // Replaces the LINER easing set in the base constructor.
        easing = VisualM.Easing.DECELERATE;
    }

    /**
     * Returns a new EffectParams holding one "direction" entry as a PointF; e.g.
     * createDirection(0, 1.0f) is the vector TDown passes.
     */
    public static VisualM.EffectParams createDirection(float x, float y) {
        return new VisualM.EffectParams().put("direction", new PointF(x, y));
    }

    public static final Parcelable.Creator<TRight> CREATOR = new Parcelable.Creator<TRight>() {
        public TRight createFromParcel(Parcel source) {
            TRight f = new TRight();
            f.readFromParcel(source);
            return f;
        }

        public TRight[] newArray(int size) {
            return new TRight[size];
        }
    };
}
