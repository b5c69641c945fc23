/*
 * Keeps the two tabs of the status home screen and its two menu items in step with the pager. On
 * each page change it fetches both tabs, and only when both exist restyles the TextView with id
 * tabContent inside each tab's custom view: the active tab gets the selected color and a stored
 * drawable, the other gets the unselected color and a fixed resource icon. Page 0 activates the
 * first tab and shows firstMenuItem; any other page activates the second tab and shows
 * secondMenuItem.
 */
package app.statussaver;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final StatusSaverHomeActivity homeActivity;
    /**
     * selectedIcon is drawn on the first tab while it is active, and unselectedIcon is what the
     * second tab shows while it is active.
     */
    public final Drawable selectedIcon;
    public final int selectedColor;
    public final Drawable unselectedIcon;
    public final int unselectedColor;

    /**
     * Parameters come as color then drawable for each state and are stored unchanged.
     */
    public TabPageChangeCallback(StatusSaverHomeActivity homeActivity, int selectedColor, Drawable selectedIcon, int unselectedColor, Drawable unselectedIcon) {
        this.homeActivity = homeActivity;
        this.selectedColor = selectedColor;
        this.selectedIcon = selectedIcon;
        this.unselectedColor = unselectedColor;
        this.unselectedIcon = unselectedIcon;
    }

    // Recolors both tabs for the given page and updates the menu items.
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        StatusSaverHomeActivity statusSaverHomeActivity = this.homeActivity;
        TabLayout.Tab firstTab = statusSaverHomeActivity.getBinding().tabLayout.getTabAt(0);
        // A missing tab at either index makes the whole callback do nothing, including the menu
        // updates.
        if (firstTab != null) {
            TabLayout.Tab secondTab = statusSaverHomeActivity.getBinding().tabLayout.getTabAt(1);
            if (secondTab != null) {
                View customView = firstTab.getCustomView();
                int unselectedColor = this.unselectedColor;
                int selectedColor = this.selectedColor;
                // Only position 0 selects the first tab; 1 and any higher index fall to the else
                // branch.
                if (i == 0) {
                    // A tab without a custom view, or whose view lacks tabContent, is skipped
                    // without error while the rest still updates.
                    if (customView != null) {
                        TextView textView = (TextView) customView.findViewById(R.id.tabContent);
                        if (textView != null) {
                            textView.setTextColor(selectedColor);
                            textView.setCompoundDrawablesWithIntrinsicBounds(this.selectedIcon, null, null, null);
                        }
                    }
                    View secondCustomView = secondTab.getCustomView();
                    if (secondCustomView != null) {
                        TextView textView = (TextView) secondCustomView.findViewById(R.id.tabContent);
                        if (textView != null) {
                            textView.setTextColor(unselectedColor);
                            // Resource-id overload: sets the left icon and clears the other three
                            // sides, where 0 means no drawable.
                            textView.setCompoundDrawablesWithIntrinsicBounds(2131231364, 0, 0, 0);
                        }
                    }
                    // Either menu item may be null, in which case its visibility is left alone;
                    // per page exactly one of the two is made visible.
                    MenuItem firstMenuItem = statusSaverHomeActivity.firstMenuItem;
                    if (firstMenuItem != null) {
                        firstMenuItem.setVisible(true);
                    }
                    MenuItem secondMenuItem = statusSaverHomeActivity.secondMenuItem;
                    if (secondMenuItem != null) {
                        secondMenuItem.setVisible(false);
                    }
                } else {
                    if (customView != null) {
                        TextView textView = (TextView) customView.findViewById(R.id.tabContent);
                        if (textView != null) {
                            textView.setTextColor(unselectedColor);
                            // The inactive first tab gets its own fixed icon, a different resource
                            // from the one used for the inactive second tab.
                            textView.setCompoundDrawablesWithIntrinsicBounds(2131231387, 0, 0, 0);
                        }
                    }
                    View secondCustomView = secondTab.getCustomView();
                    if (secondCustomView != null) {
                        TextView textView = (TextView) secondCustomView.findViewById(R.id.tabContent);
                        if (textView != null) {
                            textView.setTextColor(selectedColor);
                            // Passing null for top, right and bottom clears those sides, so only
                            // the left icon remains.
                            textView.setCompoundDrawablesWithIntrinsicBounds(this.unselectedIcon, null, null, null);
                        }
                    }
                    MenuItem firstMenuItem = statusSaverHomeActivity.firstMenuItem;
                    if (firstMenuItem != null) {
                        firstMenuItem.setVisible(false);
                    }
                    MenuItem secondMenuItem = statusSaverHomeActivity.secondMenuItem;
                    if (secondMenuItem != null) {
                        secondMenuItem.setVisible(true);
                    }
                }
            }
        }
    }
}
