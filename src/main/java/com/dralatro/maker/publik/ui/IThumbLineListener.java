package com.dralatro.maker.publik.ui;

/** Hears the touches on an item of a timeline's thumbnail line. */
public interface IThumbLineListener {

    /** A finger went down on the line. */
    void onDown();

    /** The item with this id was dragged or trimmed to start..end (ms). */
    void updateThumb(int id, int start, int end);

    /** The item with this id was checked or unchecked. */
    void onCheckItem(boolean checked, int id);

    /** The finger was lifted. */
    void onTouchUp();
}
