/*
 * Declares a chainable set of effect properties in which each setter returns the same interface.
 * Ints, matrices, float arrays, ranges and texture parameters are stored and fetched by string
 * name. Textures, texture names, source text and a scalar strength are held alongside them.
 * toBytes turns the whole set into a byte array, and getId, getKey and getProgramName identify it.
 */
package com.alvaza.internal.editor.modal;

import android.renderscript.Matrix4f;

import app.texture.Texture;
import app.texture.TextureParam;

public interface EffectProperties {

    /**
     * 设置名称
     */
    EffectProperties setName(String name);

    /**
     * 获取名称
     */
    String getName();

    /**
     * 设置强度
     */
    EffectProperties setScalar(float value);

    /**
     * 设置滤镜类型
     */
    EffectProperties setKey(String value);

    /**
     * 设置参数
     */
    EffectProperties putInt(String name, int value);

    /**
     * 设置矩阵
     */
    EffectProperties putMatrix(String name, Matrix4f matrix);

    /**
     * 设置浮点
     */
    EffectProperties putFloatArray(String name, float[] value);

    /**
     * Stores texture parameters under a name and chains like the other put methods.
     */
    EffectProperties putParams(String name, TextureParam[] params, boolean str);

    /**
     * 设置纹理
     */
    EffectProperties setTextures(Texture[] textures);

    /**
     * 设置名称
     */
    EffectProperties setTextureNames(String[] names);

    /**
     * 设置Source
     */
    EffectProperties setSource(String source);

    /**
     * 设置模式
     */
    EffectProperties setSourceText(String value);

    /**
     * 设置模式
     */
    EffectProperties setParam(String value, float[] values);

    /**
     * 获取转字节数组
     */
    byte[] toBytes();

    String getKey();

    /**
     * 获取矩阵
     */
    Matrix4f getMatrix(String value);

    String getProgramName();

    Texture[] getTextures();

    TextureParam[] getParams(String value);

    float getScalar();

    float[] getFloatArray(String value);

    int getInt(String value);

    int getId();

    float[] getRange(String value);

    String[] getTextureNames();

    String getSource();
}
