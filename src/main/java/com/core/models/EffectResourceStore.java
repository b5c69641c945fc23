/*
 * Holds one untyped data object that implementations expose through a getter and a setter.
 */
package com.core.models;

/**
 * 仅由SDK 内部使用.用来在SDK内不同对象间存储数据。
 */
public interface EffectResourceStore {
    Object getData();

    void setData(Object mData);
}
