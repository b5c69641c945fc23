/*
 * Contract for views that can show a loading state.
 */
package com.dralatro.maker.publik.base;

public interface BaseView {

    void showLoading();

}
