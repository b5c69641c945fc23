/*
 * Callback contract for the touch down, up and move phases, carrying no event data.
 */
package com.dralatro.maker.publik.widgets;

public interface IViewTouchListener {

    void onActionDown();

    void onActionUp();

    void onActionMove();

}
