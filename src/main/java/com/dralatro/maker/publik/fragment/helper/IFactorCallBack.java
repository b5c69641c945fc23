package com.dralatro.maker.publik.fragment.helper;

/**
 * Passes an integer factor to the implementer.
 */
public interface IFactorCallBack {
    void setMediaFactor(int factor);
}
