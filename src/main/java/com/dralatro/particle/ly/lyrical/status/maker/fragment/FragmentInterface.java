package com.dralatro.particle.ly.lyrical.status.maker.fragment;

/**
 * A pager page told when it becomes the visible page and when the go-to-top button is tapped.
 */
public interface FragmentInterface {
    void fragmentBecameVisible();

    void onFabGoToTopClicked();
}
