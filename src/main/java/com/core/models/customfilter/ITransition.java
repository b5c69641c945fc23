package com.core.models.customfilter;

import com.core.models.TransitionType;

/**
 * 转场接口
 */
public interface ITransition {

    /**
     * 获取Transition id
     */
    public int getId();

    /**
     * 获取Transition 种类
     */
    public TransitionType getTransitionType();
}
