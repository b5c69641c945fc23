/*
 * Page-change callback that shows the view activity's title as a one-based position over the item
 * count.
 */
package app.statussaver;

import androidx.viewpager2.widget.ViewPager2;

import com.dralatro.ui.screen.ws.StatusSaverViewActivity;

public final class PageCounterCallback extends ViewPager2.OnPageChangeCallback {
    public final StatusSaverViewActivity activity;

    public PageCounterCallback(StatusSaverViewActivity statusSaverViewActivity) {
        this.activity = statusSaverViewActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        StatusSaverViewActivity activity = this.activity;
        // Index 2 in a five-item list reads "3/5"; the size is read again on every selection, so
        // it tracks the list's current length.
        activity.getBinding().txtTitle
                .setText((i + 1) + "/" + activity.statusItems.size());
    }
}
