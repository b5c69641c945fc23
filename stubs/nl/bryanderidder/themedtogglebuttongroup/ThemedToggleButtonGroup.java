// Stand-in for ThemedToggleButtonGroup (library not served by Maven Central): a row of
// ThemedButtons of which one is selected; a tap or selectButton selects one and tells the listener.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ThemedToggleButtonGroup extends LinearLayout {

    private Function1<? super ThemedButton, ?> selectListener;
    private ThemedButton selected;

    public ThemedToggleButtonGroup(Context context) {
        this(context, null);
    }

    public ThemedToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectListener(Function1<? super ThemedButton, ?> listener) {
        this.selectListener = listener;
    }

    public ThemedButton getSelectedButton() {
        return selected;
    }

    /** Selects the button as a tap at (x, y) on it would; the others are unselected. */
    public void selectButton(ThemedButton button, int x, int y, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ThemedButton) {
                child.setSelected(child == button);
            }
        }
        selected = button;
        if (selectListener != null) {
            selectListener.invoke(button);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof ThemedButton) {
            final ThemedButton button = (ThemedButton) child;
            button.setSelected(false);
            button.setOnClickListener(v -> selectButton(button, v.getWidth() / 2, v.getHeight() / 2, true));
        }
    }
}
