/*
 * Updates the quality label and the export quality each time the slider value changes.
 */
package app.colorpicker.dialog;

import com.google.android.material.slider.Slider;

import app.ui.binding2.DialogPosterExportBinding;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final PickerViewModel picker;

    public SliderChangeListener(PickerViewModel picker) {
        this.picker = picker;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean fromUser) {
        DialogPosterExportBinding binding = this.picker.getBinding();

        binding.tvQualityValue.setText(((int) f) + "%");
        // The cast truncates toward zero, so 75.9 shows "75%" and stores 75.
        this.picker.settings.setQuality((int) f);
    }
}
