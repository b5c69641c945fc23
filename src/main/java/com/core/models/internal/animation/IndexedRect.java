/*
 * Pairs an index with a rectangle given at construction; getSpan and getClipRect return the same
 * index and rectangle as getIndex and getRect. The rectangle is held by reference, so later
 * changes to it show through.
 */
package com.core.models.internal.animation;

import android.graphics.RectF;

public class IndexedRect {
    /**
     * 矩形对应的index
     */
    private int index;
    /**
     * 矩形
     */
    private RectF rect;

    /**
     * 初始化矩形参数
     */
    public IndexedRect(int index, RectF rect) {
        this.index = index;
        this.rect = rect;
    }

    /**
     * 获取对应矩形的index
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取添加的矩形
     */
    public RectF getRect() {
        return rect;
    }

    public int getSpan() {
        return getIndex();
    }

    public RectF getClipRect() {
        return getRect();
    }
}
