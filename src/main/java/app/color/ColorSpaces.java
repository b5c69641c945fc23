/*
 * Keeps one static map from each color model to a ColorSpace object. The map is filled once, when
 * the class initializes. The private constructor leaves the static instance as the only
 * ColorSpaces object.
 */
package app.color;

import app.model.ColorModel;
import java.util.HashMap;

public final class ColorSpaces {
    private ColorSpaces() { }

    public static final ColorSpaces instance = new ColorSpaces();
    public static final HashMap<ColorModel, ColorSpace> converters
            = new HashMap<>();

    static {
        // Each model gets one shared converter, and a later put for the same model would replace
        // it.
        converters.put(ColorModel.HSL,  new HslSpace());
        converters.put(ColorModel.CMYK, new CmykSpace());
        converters.put(ColorModel.RGB,  new RgbSpace());
        converters.put(ColorModel.LAB,  new LabSpace());
    }
}
