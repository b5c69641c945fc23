package app.colorpicker.dialog;

import listeners.AnimationController;
import listeners.DeleteCallback;
import listeners.FontListAdapterCallback;

/**
 * Lets one ColorPickerDialog reference be passed wherever any of these three listener types is
 * expected.
 */
public final class StateHolder
        implements AnimationController, FontListAdapterCallback, DeleteCallback {

    public final ColorPickerDialog state;

    public StateHolder(ColorPickerDialog colorPickerDialog) {
        this.state = colorPickerDialog;
    }
}
