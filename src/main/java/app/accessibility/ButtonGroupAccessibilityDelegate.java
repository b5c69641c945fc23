/*
 * Builds accessibility node info for a MaterialButton inside a ButtonGroupLayout, describing it as
 * one item of a single-row collection. The wrapped delegate fills the defaults first. The button's
 * column is then set to its position among the visible MaterialButton siblings that come before
 * it, and its selected state is taken from the button's checked flag.
 */
package app.accessibility;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

public class ButtonGroupAccessibilityDelegate extends exportTask.AccessibilityDelegateBase {
    public final ButtonGroupLayout container;

    public ButtonGroupAccessibilityDelegate(ButtonGroupLayout container) {
        this.container = container;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, splashData.AccessibilityNodeInfoCompat info) {
        // The wrapped delegate must run first so that the collection info set below is not
        // overwritten by the defaults.
        delegate.onInitializeAccessibilityNodeInfo(host, info.info);
        int defaultStyle = ButtonGroupLayout.defaultStyle;

        if (host instanceof MaterialButton) {
            // column index counts only visible buttons before the host
            int visibleIndex = 0;
            int index = -1;
            ViewGroup group = this.container;
            int childCount = group.getChildCount();
            // Example: children [visible button, GONE button, visible button, host] give index 2.
            // If the host is not a child, index stays -1.
            for (int i = 0; i < childCount; i++) {
                View view = group.getChildAt(i);
                if (view == host) {
                    index = visibleIndex;
                    break;
                } else if (group.getChildAt(i) instanceof MaterialButton && group.getChildAt(i).getVisibility() != 8) {
                    visibleIndex++;
                }
            }

            // Row 0 with span 1 and column index with span 1. The item is not a heading.
            info.setCollectionItemInfo(splashData.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0,
                    1, index, 1, false, ((MaterialButton) host).checked));
        } else {
            info.setCollectionItemInfo(splashData.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0,
                    1, -1, 1, false, ((MaterialButton) host).checked));
        }
    }
}
