/*
 * Read-only accessors for an item's id, name, icon string, its leading and trailing black-screen
 * durations, and its aspect ratio.
 */
package com.core.models;

public interface MVInfo {

    /**
     * 获得主键ID
     */
    int getId();

    /**
     * 获得镜头名称
     */
    String getName();

    /**
     * 获得镜头在线封面
     */
    String getIcon();

    /**
     * 获得镜头开始时置为黑屏的时长
     */
    float getHeadDuration();

    /**
     * 获得镜头结束的时置为黑屏的时长
     */
    float getLastDuration();

    /**
     * 获得镜头的宽高比
     */
    float getAspectRatio();
}
