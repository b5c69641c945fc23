/*
 * Configures shader index 3 with direction (1, 0) from TRight.createDirection and decelerating
 * easing; TRight uses the opposite vector (-1, 0).
 */
package com.core.internal.editor.transition;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> 左滑转场。
 */
public class TLeft extends TCustomShaderBase {

    /**
     * Used only by CREATOR, with state filled by the inherited readFromParcel.
     */
    private TLeft() {
    }

    /**
     * 创建向左移动转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TLeft(MGroup fromClip, MGroup toClip, int duration) {
        super(fromClip, toClip, 3, TRight.createDirection(1.0f, 0), duration);
        // Assigned after super, so it replaces LINER set there and is what applyMotion later
        // passes to both visuals.
        easing = VisualM.Easing.DECELERATE;
    }

    public static final Parcelable.Creator<TLeft> CREATOR = new Parcelable.Creator<TLeft>() {
        public TLeft createFromParcel(Parcel source) {
            TLeft f = new TLeft();
            f.readFromParcel(source);
            return f;
        }

        public TLeft[] newArray(int size) {
            return new TLeft[size];
        }
    };

}
