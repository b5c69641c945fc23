/*
 * Callback that reports, as a boolean, whether text is hidden.
 */
package com.dralatro.maker.publik.fragment;

public interface IStateCallBack {
    boolean isHideText();

}
