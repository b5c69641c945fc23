package app.colorpicker.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

import com.onegravity.colorpreference.ColorPickerPreference;

/**
 * Tab listener for the full color picker
 */
public class ColorPickerTabListener implements ColorChangeListener, TabHost.OnTabChangeListener {

    /**
     * Incremented by every constructor call and never decremented here, so it counts listeners
     * created, not listeners alive.
     */
    public static int instanceCount;

    public final Context context;

    public final int initialColor;

    public int currentColor;

    public final ColorPreferenceView preference;

    public ColorPickerDialog colorDialog;

    public String currentTabId;

    public final boolean useWheel;

    public ColorWheelConfig wheelConfig;

    public androidx.appcompat.app.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 hostActivity;

    /**
     * Create the listener to handle color picker and exact color tabs.
     *  @param context the calling activity
     * @param color the current preference color
     * @param useWheel true if the picker tab uses the color wheel
     * @param preference the preference to be updated with a picked color (optional)
     */
    public ColorPickerTabListener(final Context context, final int color,
                                  final boolean useWheel, final ColorPreferenceView preference) {
        instanceCount++;
        this.context = context;
        this.initialColor = color;
        this.currentColor = color;
        this.useWheel  = useWheel;
        this.preference = preference;
    }

    /**
     * Hide the keyboard when the wheel tab is selected; when the exact color tab is selected,
     * update its colors and show the keyboard.
     *
     * @param tabId indicates which tab has been selected
     */
    @Override public final void onTabChanged(final String tabId) {
        // Stored before the branch checks, so an unrecognised tab id is still recorded.
        currentTabId = tabId;
        final Context context = this.context;
        // colorDialog is used without a null check in this branch, so it must be set before
        // wheelConfig is.
        if (tabId.equals("wheel") && wheelConfig != null) {
            ColorPickerDialog colorPickerDialog = colorDialog;
            ((InputMethodManager) context.getSystemService("input_method"))
                    .hideSoftInputFromWindow(colorPickerDialog.pickerView.getWindowToken(), 0);
            ColorWheelConfig colorWheelConfig = wheelConfig;
            int i = currentColor;
            // Moves the wheel to the last color from either tab.
            colorWheelConfig.colorWheel.setColor(i);
        } else if(tabId.equals("exact") && colorDialog != null){
            // Throws NullPointerException when wheelConfig is unset, so the exact tab needs it as
            // well as colorDialog.
            wheelConfig.getClass();
            ColorPickerDialog colorPickerDialog = colorDialog;
            // newColor is assigned first, so the exact fields and the center color below both show
            // currentColor.
            colorPickerDialog.updateExactColor(colorPickerDialog.newColor = currentColor);
            colorPickerDialog.colorPicker.setOldCenterColor(colorPickerDialog.oldColor);
            colorPickerDialog.colorPicker.setNewCenterColor(colorPickerDialog.newColor);
            ((InputMethodManager) context.getSystemService("input_method"))
                    .showSoftInput(colorPickerDialog.exactColorEditText, 0);
        }
    }

    /**
     * Keeps the latest pick for the next tab switch and copies it to the preference when one was
     * given. A given preference must be a ColorPickerPreference, or the cast throws.
     */
    @Override public final void onColorChanged(final int newColor) {
        this.currentColor = newColor;
        if (preference != null) {
            ((ColorPickerPreference)preference).wgowkrznaytwrvmbhlahtpgkjqulginu = newColor;
        }
    }
}
