/*
 * Two text sizes, normal and large, with no extra data.
 */
package app.ui.style;

public enum TextSize {
    NORMAL, LARGE
}
