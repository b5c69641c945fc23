package app.colorpicker.dialog;

public final class PickerHolder {
    /**
     * Not null-checked, unlike the fields of PickerViewModel.
     */
    public final PickerViewModel picker;

    public PickerHolder(PickerViewModel picker) {
        this.picker = picker;
    }
}
