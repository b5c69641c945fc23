package com.core.models;

/**
 * 媒体类型
 */

public enum MediaType {
    /**
     * Declaration order sets the ordinals; inserting a constant here renumbers the rest.
     */
    MEDIA_VIDEO_TYPE, //视频类型
    MEDIA_IMAGE_TYPE, //图片类型
}
