package com.core.models;

import android.opengl.Matrix;

/**
 * 扩展画布预览时的，扩展画布的渲染帧
 */
public class ExtraDrawFrame {
    public static final int FRAME_TYPE_NORMAL = 0;
    public static final int FRAME_TYPE_OES = 1;
    public static final int FRAME_TYPE_BGRA = 2;

    public int textureId;// 纹理Id
    public int width, height;// 数据宽高
    public int degress;// 纹理旋转角度
    public float[] transforms; // 纹理的变换矩阵，默认为单位矩阵
    public int flags;// 数据类型 取值 FRAME_TYPE_NORMAL 2D纹理  / FRAME_TYPE_OES OES类型纹理 / FRAME_TYPE_BGRA

    /**
     * Starts transforms as a 4x4 identity matrix, so a new frame never has it null and applies no
     * transformation.
     */
    public ExtraDrawFrame() {
        transforms = new float[16];
        Matrix.setIdentityM(transforms, 0);
    }
}
