/*
 * General shader transition: callers choose the shader index and its parameters, which go
 * unchanged to TCustomShaderBase. CREATOR restores an instance through the private no-arg
 * constructor and the inherited readFromParcel, which also refills the index list.
 */
package com.core.internal.editor.transition;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * <b>功能描述:</b> 自定义shader转场。
 */
public class TCustomShader extends TCustomShaderBase {

    private TCustomShader() {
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
    public TCustomShader(MGroup fromClip, MGroup toClip, int shaderIdx, VisualM.EffectParams other,
                         int duration) {
        // A null other becomes an empty EffectParams in the base constructor.
        super(fromClip, toClip, shaderIdx, other, duration);
    }

    public static final Parcelable.Creator<TCustomShader> CREATOR = new Parcelable.Creator<TCustomShader>() {
        public TCustomShader createFromParcel(Parcel source) {
            TCustomShader f = new TCustomShader();
            f.readFromParcel(source);
            return f;
        }

        public TCustomShader[] newArray(int size) {
            return new TCustomShader[size];
        }
    };

}
