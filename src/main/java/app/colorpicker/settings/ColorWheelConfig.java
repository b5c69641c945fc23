/*
 * Carries the old and new center colors, a wheel-visibility flag and a color-change listener, all
 * fixed at construction.
 */
package app.colorpicker.settings;

import com.onegravity.colorpicker.ColorWheelView;

public class ColorWheelConfig {

    /**
     * The constructor leaves this null, so it must be assigned before setColor is called on it.
     */
    public ColorWheelView colorWheel;
    public final int oldCenterColor;
    public final int newCenterColor;
    public final boolean showWheel;

    public final ColorChangeListener listener;

    public ColorWheelConfig(int oldCenterColor, int newCenterColor, boolean showWheel,
                            ColorChangeListener colorChangeListener){
        this.oldCenterColor = oldCenterColor;
        this.newCenterColor = newCenterColor;
        this.showWheel = showWheel;
        this.listener = colorChangeListener;
    }
}
