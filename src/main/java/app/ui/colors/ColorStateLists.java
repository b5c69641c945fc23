/*
 * Derives ColorStateLists from a source list by taking its color for a chosen state and doubling
 * the alpha. createStateColorList reads three such colors through adjustStateColor and assigns
 * them to selected, focused and fallback specs. fixTransparentColor maps null to a list holding
 * only color 0.
 */
package app.ui.colors;

import androidx.core.graphics.ColorUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public class ColorStateLists {

    private ColorStateLists() {
    }

    public static final int[] STATE_PRESSED = new int[]{
            android.R.attr.state_pressed
    };

    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_SELECTED_PRESSED = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };

    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    public static final int[] STATE_ENABLED_PRESSED = new int[]{
            android.R.attr.state_enabled,
            android.R.attr.state_pressed,
    };

    // Doubles the alpha of the state's color, capped at fully opaque.
    public static int adjustStateColor(final ColorStateList colorList, final int[] state) {
        // A null list yields color 0, which stays transparent. Otherwise getColorForState falls
        // back to the default color. Example: alpha 96 becomes 192, and alpha 200 would be 400, so
        // it is clamped to 255.
        final int color = colorList != null ? colorList.getColorForState(state, colorList.getDefaultColor()) : 0;
        return ColorUtils.setAlphaComponent(
                color,
                Math.min(Color.alpha(color) * 2, 255)
        );
    }

    public static ColorStateList fixTransparentColor(final ColorStateList colorList) {
        if (colorList != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(colorList.getDefaultColor()) == 0) {
                final int fixedColor = Color.alpha(colorList.getColorForState(ColorStateLists.STATE_ENABLED_PRESSED, 0));
            }
        } else {

            return ColorStateList.valueOf(0);
        }
        return colorList;
    }

    public static ColorStateList createStateColorList(final ColorStateList stateColorList) {
        // ColorStateList uses the first matching spec, so a view both selected and focused gets
        // the selected color. StateSet.NOTHING matches any state and must stay last as the
        // fallback.
        return new ColorStateList(
                new int[][]{
                        ColorStateLists.STATE_SELECTED,
                        ColorStateLists.STATE_FOCUSED,
                        StateSet.NOTHING
                },
                new int[]{
                        adjustStateColor(stateColorList, ColorStateLists.STATE_SELECTED_PRESSED),
                        adjustStateColor(stateColorList, ColorStateLists.STATE_FOCUSED),
                        adjustStateColor(stateColorList, ColorStateLists.STATE_PRESSED)
                }
        );
    }
}
