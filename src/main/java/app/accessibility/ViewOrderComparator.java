/*
 * Compares two objects in a way that depends on kind. Kind 3 orders character-style spans of a
 * Spanned by start offset, then puts the longer span first, then sorts by class name. Every other
 * kind passes both objects to a ClickAction and uses its numeric result. The source must have the
 * type that the chosen kind casts it to.
 */
package app.accessibility;

import android.text.Spanned;
import android.text.style.CharacterStyle;

import app.poster.editor.ClickAction;

import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;


import java.util.Comparator;

import app.ads4.ResourceRegistry;


public final class ViewOrderComparator implements Comparator {
    public final Object source;
    public final int kind;

    public ViewOrderComparator(Object object, int i) {
        super();
        this.kind = i;
        this.source = object;
    }

    @Override
    public final int compare(Object first, Object second) {
        Object source = this.source;
        // Kinds 2, 4 and 5 behave the same as the default branch.
        switch (this.kind) {
            case 2: {
                int i = BaseStatusSaverActivity.MODE_NONE;
                Object result = ((ClickAction) source).invoke(first, second);
                // The ClickAction must return a Number, or the cast throws ClassCastException.
                return ((Number) result).intValue();
            }
            case 3: {
                Spanned spanned = (Spanned) source;
                CharacterStyle style = (CharacterStyle) first;
                CharacterStyle style2 = (CharacterStyle) second;
                int spanStart = spanned.getSpanStart(style);
                int spanStart2 = spanned.getSpanStart(style2);
                if (spanStart != spanStart2) {
                    // Earlier starts sort first. For starts 3 and 7 the result is -4.
                    return spanStart - spanStart2;
                }
                int spanEnd = spanned.getSpanEnd(style);
                int spanEnd2 = spanned.getSpanEnd(style2);
                if (spanEnd != spanEnd2) {
                    // The operands are reversed so the longer span sorts first. With both starts
                    // at 2 and ends 5 and 9, the result is 9-5=4, which places the span ending at
                    // 9 first.
                    spanStart = spanEnd2 - spanEnd;
                } else {
                    // Breaks ties between different styles on the same range. The same class
                    // returns 0.
                    spanStart = style.getClass().getName().compareTo(style2.getClass().getName());
                }
                return spanStart;
            }
            case 4: {
                ResourceRegistry instance = ResourceRegistry.INSTANCE;
                Object result = ((ClickAction) source).invoke(first, second);
                return ((Number) result).intValue();
            }
            case 5: {
                ResourceRegistry instance2 = ResourceRegistry.INSTANCE;
                Object result = ((ClickAction) source).invoke(first, second);
                return ((Number) result).intValue();
            }
            // Covers kind 6 and every kind outside 2 to 5.
            default: {
                Object result = ((ClickAction) source).invoke(first, second);
                return ((Number) result).intValue();
            }
        }
    }
}
