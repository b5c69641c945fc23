package app.accessibility;

import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.ViewGroup;

import app.poster.editor.OpDispatcher;

import com.google.android.material.button.MaterialButton;
import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;

import app.resolve.OffsetResolver;
import app.resolve.PatternSource;

import java.util.Comparator;
import java.util.regex.Pattern;

import app.ads4.ResourceRegistry;

import animHandler.IndexResolver;
import animHandler.PatternCache;

/**
 * One comparator serving several orderings; kind picks the branch and the type that source is cast
 * to.
 */
public final class ViewOrderComparator implements Comparator {
    public final Object source;
    public final int kind;

    /**
     * source must match the type that kind's branch casts it to, or compare throws
     * ClassCastException.
     */
    public ViewOrderComparator(Object object, int i) {
        super();
        this.kind = i;
        this.source = object;
    }

    @Override
    public final int compare(Object first, Object second) {
        Object source = this.source;
        switch (this.kind) {
            case 0: {
                ViewGroup group = (com.google.android.material.button.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) source;
                MaterialButton button = (MaterialButton) first;
                MaterialButton button2 = (MaterialButton) second;
                Object groupConstant = com.google.android.material.button.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.nqnykwjghrxhqzhudkfrqnbubmazclmo;
                // Buttons whose flag is false sort first, since Boolean false compares below true.
                // Ties fall to pressed state, then to child order in the group.
                int compare = Boolean.valueOf(button.dbeiasbdspthbzaigytomlqflrfnhtgb).compareTo(Boolean.valueOf(button2.dbeiasbdspthbzaigytomlqflrfnhtgb));
                if (compare == 0) {
                    compare = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
                    if (compare == 0) {
                        compare = Integer.compare(group.indexOfChild(button), group.indexOfChild(button2));
                    }
                }
                return compare;
            }
            case 1: {
                OffsetResolver resolver = (OffsetResolver) source;
                Pattern pattern = PatternSource.pattern;
                // Reversed operands give descending offset order.
                return resolver.offset(second) - resolver.offset(first);
            }
            case 2: {
                int i = BaseStatusSaverActivity.MODE_NONE;
                // The dispatcher decides the order; its result must be a Number, or the cast
                // throws.
                Object result = ((OpDispatcher) source).invoke(first, second);
                return ((Number) result).intValue();
            }
            case 3: {
                Spanned spanned = (Spanned) source;
                CharacterStyle style = (CharacterStyle) first;
                CharacterStyle style2 = (CharacterStyle) second;
                int spanStart = spanned.getSpanStart(style);
                int spanStart2 = spanned.getSpanStart(style2);
                if (spanStart != spanStart2) {
                    // Earlier start sorts first. For equal starts the longer span comes first:
                    // spans 2..5 and 2..8 give 8 - 5 = 3, so 2..8 sorts ahead.
                    return spanStart - spanStart2;
                }
                int spanEnd = spanned.getSpanEnd(style);
                int spanEnd2 = spanned.getSpanEnd(style2);
                if (spanEnd != spanEnd2) {
                    spanStart = spanEnd2 - spanEnd;
                } else {
                    // Spans covering the same range are ordered by class name; two spans of the
                    // same class compare as 0.
                    spanStart = style.getClass().getName().compareTo(style2.getClass().getName());
                }
                return spanStart;
            }
            case 4: {
                ResourceRegistry instance = ResourceRegistry.instance;
                Object result = ((OpDispatcher) source).invoke(first, second);
                return ((Number) result).intValue();
            }
            case 5: {
                ResourceRegistry instance2 = ResourceRegistry.instance;
                Object result = ((OpDispatcher) source).invoke(first, second);
                return ((Number) result).intValue();
            }
            case 6: {
                Object result = ((OpDispatcher) source).invoke(first, second);
                return ((Number) result).intValue();
            }
            // Covers every kind outside 0 to 6.
            default: {
                Pattern pattern2 = PatternCache.pattern;
                // Reversed operands sort by descending index.
                return ((IndexResolver) source).index(second) - ((IndexResolver) source).index(first);
            }
        }
    }
}
