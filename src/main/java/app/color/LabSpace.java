/*
 * Empty color space implementation that ColorSpaces maps to the LAB model.
 */
package app.color;

public final class LabSpace implements ColorSpace {
}
