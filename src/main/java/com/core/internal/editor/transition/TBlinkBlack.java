/*
 * Blink transition fixed to black: it reuses TBlinkWhite's shader setup and only swaps the colour
 * passed down.
 */
package com.core.internal.editor.transition;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;

/**
 * <b>功能描述:</b> 闪黑转场。
 */
public class TBlinkBlack extends TBlinkWhite {

    /**
     * Used only by CREATOR; state then comes from the inherited readFromParcel.
     */
    private TBlinkBlack() {
    }

    /**
     * 创建闪黑转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TBlinkBlack(MGroup fromClip, MGroup toClip, int duration) {
        super(fromClip, toClip, duration, Color.BLACK);
    }

    /**
     * Declared here so unparcelling builds a TBlinkBlack instead of using the CREATOR inherited
     * from TBlinkWhite.
     */
    public static final Parcelable.Creator<TBlinkBlack> CREATOR = new Parcelable.Creator<TBlinkBlack>() {
        public TBlinkBlack createFromParcel(Parcel source) {
            TBlinkBlack f = new TBlinkBlack();
            f.readFromParcel(source);
            return f;
        }

        public TBlinkBlack[] newArray(int size) {
            return new TBlinkBlack[size];
        }
    };

}
