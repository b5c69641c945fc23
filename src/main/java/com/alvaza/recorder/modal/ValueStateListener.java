/*
 * Callback for a numeric value update and for a change in closing and enabled state.
 */
package com.alvaza.recorder.modal;

public interface ValueStateListener {


    public void onValueChanged(double num);

    public void onStateChanged(boolean closing, boolean enabled);
}
