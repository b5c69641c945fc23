/*
 * Marker interface declaring no methods, implemented by the color space classes.
 */
package app.color;

public interface ColorSpace {
}
