/*
 * Wraps one fixed ViewStyle reference.
 */
package app.ui.style2;

public class StyleHolder {
    public final ViewStyle style;

    public StyleHolder(final ViewStyle style) {
        this.style = style;
    }
}
