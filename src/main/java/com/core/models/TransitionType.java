package com.core.models;

/**
 * 转场类型
 */
public enum TransitionType {
    /**
     * 无转场
     */
    TRANSITION_NULL,

    /**
     * 淡入淡出
     */
    TRANSITION_OVERLAP,

    /**
     * 向上
     */
    TRANSITION_TO_UP,

    /**
     * 向下
     */
    TRANSITION_TO_DOWN,

    /**
     * 左
     */
    TRANSITION_TO_LEFT,

    /**
     * 右
     */
    TRANSITION_TO_RIGHT,

    /**
     * 闪白
     */
    TRANSITION_BLINK_WHITE,

    /**
     * 闪黑
     */
    TRANSITION_BLINK_BLACK,

    /**
     * 黑白压制
     */
    TRANSITION_GRAY,

    /**
     * 自定义滤镜转场
     */
    TRANSITION_CUSTOM_FILTER_ID
}
