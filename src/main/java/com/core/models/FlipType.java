package com.core.models;

/**
 * 翻转类型
 */
public enum FlipType {
    FLIP_TYPE_NONE, //不翻转
    FLIP_TYPE_HORIZONTAL, //水平翻转
    FLIP_TYPE_VERTICAL, //垂直翻转
    /**
     * Applying both flips together equals a 180-degree rotation.
     */
    FLIP_TYPE_VERTICAL_HORIZONTAL, //水平和垂直同时翻转
}
