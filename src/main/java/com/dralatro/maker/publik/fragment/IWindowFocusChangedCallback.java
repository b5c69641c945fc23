/*
 * Single-method callback that receives the window's focus state as a boolean.
 */
package com.dralatro.maker.publik.fragment;

public interface IWindowFocusChangedCallback {
    void onWindowFocusChanged(boolean hasFocus);
}
