package app.colorpicker.dialog;

import com.azeesoft.lib.colorpicker.HuePicker;
import com.azeesoft.lib.colorpicker.OpacityPicker;
import com.azeesoft.lib.colorpicker.SatValPicker;

/**
 * Lets one ColorPickerDialog reference be passed wherever any of these three listener types is
 * expected.
 */
public final class StateHolder
        implements HuePicker.OnHuePickedListener, SatValPicker.OnColorSelectedListener, OpacityPicker.OnOpacityPickedListener {

    public final ColorPickerDialog state;

    public StateHolder(ColorPickerDialog colorPickerDialog) {
        this.state = colorPickerDialog;
    }

    /** A new hue redraws the saturation/value square, which then reports its colour. */
    @Override
    public void onHuePicked(int hue) {
        state.getBinding().satValPicker.refreshSatValPicker(hue);
    }

    /** A new opacity keeps the colour the saturation/value square shows. */
    @Override
    public void onOpacityPicked(int opacity) {
        state.applyColor(state.getBinding().satValPicker.getColor(), opacity, true);
    }

    /** A picked saturation/value keeps the opacity the opacity bar shows. */
    @Override
    public void onColorSelected(int color, boolean updateHexValue) {
        state.applyColor(color, state.getBinding().opacityPicker.getProgress(), updateHexValue);
    }
}
