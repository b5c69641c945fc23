package com.dralatro.core.lib.ui;

/** A view that turns its content with the device orientation, in degrees. */
public interface Orientable {
    void setOrientation(int orientation);
}
