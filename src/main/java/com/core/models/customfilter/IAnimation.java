/*
 * Declares what a fragment animation supplies: an id and the isApplyScreen flag.
 */
package com.core.models.customfilter;

/**
 * 片段动画接口
 */
public interface IAnimation {
    /**
     * 获取动画id
     */
    public int getId();

    public boolean isApplyScreen();

}
