/*
 * Configures shader index 3 with direction (0, -1) via TRight.createDirection and decelerating
 * easing; TDown differs only in the sign of y.
 */
package com.core.internal.editor.transition;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> 上移转场。
 */
public class TUp extends TCustomShaderBase {

    /**
     * Used only by CREATOR, with state filled by the inherited readFromParcel.
     */
    private TUp() {
    }

    /**
     * 创建向上移动转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TUp(MGroup fromClip, MGroup toClip, int duration) {
        super(fromClip, toClip, 3, TRight.createDirection(0, -1.0f), duration);
        // Set after super so it replaces LINER and reaches applyMotion.
        easing = VisualM.Easing.DECELERATE;
    }

    public static final Parcelable.Creator<TUp> CREATOR = new Parcelable.Creator<TUp>() {
        public TUp createFromParcel(Parcel source) {
            TUp f = new TUp();
            f.readFromParcel(source);
            return f;
        }

        public TUp[] newArray(int size) {
            return new TUp[size];
        }
    };

}
