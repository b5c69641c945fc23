/*
 * Supplies two callbacks for the quotes fragment host. One is an insets listener that places the
 * scroll-to-top button above the bottom inset, and the other is an item action listener that
 * inspects the tapped adapter entry.
 */
package app.delayed.reveal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;


import app.ui.binding.TemplateFragmentBinding;

import com.dralatro.ui.screen.quotes.QuotesFragment;

import items.AdItem;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.photo.PhotoTemplateInfoItem;


import app.util.DimensionUtils;

public final class QuotesPageMargins implements OnApplyWindowInsetsListener, ItemActionListener {
    public final QuotesFragment host;
    public QuotesPageMargins(QuotesFragment quotesFragment) {
        this.host = quotesFragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View panelView, WindowInsetsCompat displayCutoutInsets) {
        panelView.getClass();
        Insets mergedInsets = displayCutoutInsets.getInsets(519);
        mergedInsets.getClass();
        // These layout params are cast to FrameLayout.LayoutParams below, so if the button's
        // parent is any other layout type the cast throws ClassCastException.
        ViewGroup.LayoutParams layoutParams = ((TemplateFragmentBinding) this.host.getBinding()).scrollTopButton.getLayoutParams();
        layoutParams.getClass();
        // Margins are 16dp on the left, top and right, and 64dp plus the bottom inset below. At
        // density 2 with a 48px bottom inset that gives 32, 32, 32 and 128+48=176 px.
        int dp16 = DimensionUtils.dpToPx(panelView.getContext(), 16);
        ((FrameLayout.LayoutParams) layoutParams).setMargins(dp16, dp16, dp16, DimensionUtils.dpToPx(panelView.getContext(), 64) + mergedInsets.bottom);
        return displayCutoutInsets;
    }

    @Override
    public void onItemAction(AdapterBase adapter, View view, int forPosition) {
        QuotesFragment quotesFragment = this.host;
        AdapterBase adapterBase = quotesFragment.adapter;
        Object item = null;
        AdItem adItem2;
        // With no adapter the entry stays null and nothing more happens; otherwise the entry at
        // the position must be an AdItem or the cast throws.
        if (adapterBase != null) {
            adItem2 = (AdItem) adapterBase.getItem(forPosition);
        } else {
            adItem2 = null;
        }
        if (adItem2 != null) {
            int type = adItem2.type;
            if (type == AdItem.TYPE_NATIVE_AD) {
                AdapterBase adapterBase2 = quotesFragment.adapter;
                if (adapterBase2 != null) {
                    AdItem adItem = (AdItem) adapterBase2.getItem(forPosition);
                    if (adItem != null) {
                        item = adItem.data;
                    }
                }
                // Only native ad entries get this far; their data is fetched from the adapter
                // again and cast to PhotoTemplateInfoItem, and it stays null when the entry or its
                // data is null.
                PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) item;
            }
        }
    }
}
