/*
 * Holds three fixed arrays of Android attribute resource ids, grouped for the color wheel, the
 * picker and the preview.
 */
package app.colorpicker.settings;

/**
 * Attribute id arrays.
 */
public final class ColorPickerAttrs {

    public static final int[] wheelAttrIds = {2130968715, 2130968716, 2130968717, 2130968718,
            2130968719};

    public static final int[] pickerAttrIds = {2130968951, 2130968998, 2130969897, 2130970231,
            2130970727};

    public static final int[] previewAttrIds = {2130969014, 2130969015, 2130969017, 2130969018,
            2130969020, 2130969021, 2130969022};

    /**
     * The private constructor blocks instantiation.
     */
    private ColorPickerAttrs() { }
}
