/*
 * Configures shader index 1 with empty parameters and keeps the base class's linear easing;
 * layout, resizing and parcelling all come from TCustomShaderBase.
 */
package com.core.internal.editor.transition;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;

/**
 * <b>功能描述:</b> 叠化转场。
 */
public class TOverlap extends TCustomShaderBase {

    /**
     * Reached only through CREATOR.
     */
    private TOverlap() {
    }

    /**
     * 创建叠化转场
     *
     * @param fromClip 过渡的上一个动画层
     * @param toClip   过渡的下一个动画层
     * @param duration 过渡时间
     */
    public TOverlap(MGroup fromClip, MGroup toClip, int duration) {
        // The four-argument base constructor passes null parameters, which become an empty
        // EffectParams.
        super(fromClip, toClip, 1, duration);
    }

    public static final Parcelable.Creator<TOverlap> CREATOR = new Parcelable.Creator<TOverlap>() {
        public TOverlap createFromParcel(Parcel source) {
            TOverlap f = new TOverlap();
            f.readFromParcel(source);
            return f;
        }

        public TOverlap[] newArray(int size) {
            return new TOverlap[size];
        }
    };

}
