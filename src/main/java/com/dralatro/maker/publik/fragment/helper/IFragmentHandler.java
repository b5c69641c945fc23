/*
 * Single-method contract through which a back press is passed to a handler.
 */
package com.dralatro.maker.publik.fragment.helper;

public interface IFragmentHandler {
    void onBackPressed();
}
