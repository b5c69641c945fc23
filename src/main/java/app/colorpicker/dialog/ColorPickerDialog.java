/*
 * Builds and shows a color picker dialog on the builder that DialogController holds lazily. The
 * constructor sets the title, a Cancel button and an Ok button that receives the callback and this
 * dialog. show() attaches the view binding, wires the hue, saturation/value and opacity pickers
 * and the copy and paste buttons, creates the dialog, then moves the pickers to the current color.
 * The fields color and hexValue are shared between the listeners and the Ok button, and applyColor
 * and updatePickers keep them in step with the views.
 */
package app.colorpicker.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.azeesoft.lib.colorpicker.SatValPicker;

import app.callback2.OneArgFunction;
import app.ui.binding2.ColorDialogBinding;
import app.generated.provider.SwitchingProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ColorPickerDialog extends DialogController {
    public int color;
    public final Context context;
    public String hexValue;

    public final Lazy binding = LazyKt.lazy(new SwitchingProvider(this, 5));

    public ColorPickerDialog(Context context, int color, OneArgFunction oneArgFunction) {
        super(context);
        // Fails fast with a NullPointerException if either argument is null.
        context.getClass();
        oneArgFunction.getClass();
        this.context = context;
        this.color = color;
        // Stays opaque white until applyColor first runs.
        this.hexValue = "#ffffffff";
        MaterialAlertDialogBuilder builder = ((MaterialAlertDialogBuilder) this.dialogBuilder.getValue()).setTitle("Pick a color");
        DismissClickListener dismissClickListener = new DismissClickListener(0);
        builder.setNegativeButton("Cancel", dismissClickListener);
        builder.setPositiveButton("Ok", new DialogClickListener(0, oneArgFunction, this));
    }

    public final void show() {
        final ColorDialogBinding binding = getBinding();
        Lazy lazyValue = this.dialogBuilder;
        ((MaterialAlertDialogBuilder) lazyValue.getValue()).setView(binding.getRoot());
        binding.colorPreviewBox.setBackgroundColor(this.color);
        binding.huePicker.setOnHuePickedListener(new StateHolder(this));
        // Degree range that matches the hue from Color.colorToHSV, 0 to below 360.
        binding.huePicker.setMax(360);
        binding.huePicker.setProgress(0);
        binding.satValPicker.setOnColorSelectedListener(new StateHolder(this));
        binding.opacityPicker.setOnOpacityPickedListener(new StateHolder(this));
        binding.btnCopy.setOnClickListener(new CopyClickListener(this, 0));
        binding.btnPaste.setOnClickListener(new CopyClickListener(this, 1));

        AlertDialog alertDialog = ((MaterialAlertDialogBuilder) lazyValue.getValue()).create();
        alertDialog.show();
        this.dialog = alertDialog;
        // Runs after the listeners are attached, so the pickers open at this.color rather than at
        // hue 0.
        updatePickers(this.color);
    }

    /**
     * Keeps the RGB of baseColor and replaces its alpha, so for example 0xFF336699 with alpha 128
     * gives 0x80336699 and the hex text "#80336699".
     */
    public final void applyColor(int baseColor, int alpha, boolean updateHexText) {
        ColorDialogBinding binding = getBinding();
        int argb = Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        binding.colorPreviewBox.setBackgroundColor(argb);
        this.hexValue = String.format("#%08x", argb);
        this.color = argb;
        if (updateHexText) {
            getBinding().txtHex.setText(this.hexValue);
        }
        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);
    }

    public final void updatePickers(int newColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(newColor, hsv);
        getBinding().satValPicker.setCanUpdateHexVal(true);
        getBinding().opacityPicker.setCanUpdateHexVal(true);
        // saturation and value are written straight into the picker's state
        SatValPicker satValPicker = getBinding().satValPicker;
        float saturation = hsv[1];
        float value = hsv[2];
        int ignored = satValPicker.hue;
        satValPicker.saturation = saturation;
        satValPicker.value = value;
        satValPicker.keepSatVal = true;
        // The hue is cut to a whole degree, so 210.7 becomes 210. If the slider already holds that
        // value, the saturation/value picker is refreshed directly with the current hue.
        if (getBinding().huePicker.getProgress() != ((int) hsv[0])) {
            getBinding().huePicker.setProgress((int) hsv[0]);
        } else {
            getBinding().satValPicker.refreshSatValPicker(getBinding().huePicker.getProgress());
        }
        // Alpha from 0 to 255 goes to the opacity slider.
        getBinding().opacityPicker.setProgress(Color.alpha(newColor));
    }

    public final ColorDialogBinding getBinding() {
        return (ColorDialogBinding) this.binding.getValue();
    }
}
