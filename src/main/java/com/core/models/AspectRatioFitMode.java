package com.core.models;

/**
 * 处理视频比例适配方式
 */
public enum AspectRatioFitMode {

    /**
     * 忽略比例
     */
    IGNORE_ASPECTRATIO,
    /**
     * 保持比例
     */
    KEEP_ASPECTRATIO,
    /**
     * 保持比例,扩展边框
     */
    KEEP_ASPECTRATIO_EXPANDING
}
