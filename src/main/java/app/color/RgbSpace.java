/*
 * Empty color space implementation that ColorSpaces maps to the RGB model.
 */
package app.color;

public final class RgbSpace implements ColorSpace {
}
