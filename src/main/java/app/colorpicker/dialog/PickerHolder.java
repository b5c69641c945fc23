package app.colorpicker.dialog;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class PickerHolder implements MaterialCheckBox.OnCheckedStateChangedListener {
    /**
     * Not null-checked, unlike the fields of PickerViewModel.
     */
    public final PickerViewModel picker;

    public PickerHolder(PickerViewModel picker) {
        this.picker = picker;
    }

    /** The option box turns the format's option (a transparent background) on or off. */
    @Override
    public void onCheckedStateChangedListener(MaterialCheckBox checkBox, int state) {
        picker.settings.setEnabled(state == MaterialCheckBox.STATE_CHECKED);
    }
}
