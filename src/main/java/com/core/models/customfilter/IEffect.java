package com.core.models.customfilter;

/**
 * 滤镜接口
 */
public interface IEffect {

    /**
     * 获取effect id
     */
    public int getId();

    /**
     * 获取滤镜的颜色
     */
    public int getColor();

    /**
     * 获取滤镜的 持续时间
     */
    public float getDuration();

}
