/*
 * Downward slide setup: shader index 3 with direction (0, 1) and decelerating easing, which
 * replaces the linear easing set by the base constructor.
 */
package com.core.internal.editor.transition;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> 下移转场。
 */
public class TDown extends TCustomShaderBase {

    /**
     * Used only by CREATOR, which restores state through readFromParcel.
     */
    private TDown() {
    }

    /**
     * 创建向下移动转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TDown(MGroup fromClip, MGroup toClip, int duration) {
        // This vector pairs with TUp's (0, -1) and with the horizontal (1, 0) and (-1, 0) of TLeft
        // and TRight.
        super(fromClip, toClip, 3, TRight.createDirection(0, 1.0f), duration);
        easing = VisualM.Easing.DECELERATE;
    }

    public static final Parcelable.Creator<TDown> CREATOR = new Parcelable.Creator<TDown>() {
        public TDown createFromParcel(Parcel source) {
            TDown f = new TDown();
            f.readFromParcel(source);
            return f;
        }

        public TDown[] newArray(int size) {
            return new TDown[size];
        }
    };

}
