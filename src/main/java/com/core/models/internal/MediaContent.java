package com.core.models.internal;

import com.core.models.AEFragmentInfo;
import com.alvaza.graphics.Canvas;

/**
 * 通用媒体内容类
 */

public interface MediaContent extends AEFragmentInfo.TimeLine {
    /**
     * 获取片段的持续时间
     */
    public float getDuration();

    /**
     * 渲染
     */
    public void draw(Canvas canvas, float progress);
}
