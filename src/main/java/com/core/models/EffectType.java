package com.core.models;

/**
 * 特效类型
 */
public enum EffectType {
    NONE, //清除之前的特效
    TREMBLE, //抖动
    AWAKENE, //晕影
    GAUSSIAN_BLUR, //高斯模糊
    HEARTBEAT, //心跳缩放
    /**
     * Removing this constant would shift the ordinal of every later constant.
     */
    @Deprecated
    SPOTLIGHT, //已废弃
    SLOW,
    REPEAT,
    REVERSE, //倒放
}
