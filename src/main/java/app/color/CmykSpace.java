/*
 * Empty color space implementation that ColorSpaces maps to the CMYK model.
 */
package app.color;

public final class CmykSpace implements ColorSpace {
}
