package app.delayed.reveal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;

import base.AdapterFragment;

import app.ui.binding.TemplateFragmentBinding;

import com.dralatro.ui.screen.quotes.QuotesFragment;

import ads.AdItem;

import geometry.InsetValues;

import app.photo.PhotoTemplateInfoItem;

import insets.WindowInsetsListener;
import insets.InsetsWrapper;

import util.DpConverter;

/**
 * Places the scroll-to-top button above the bottom inset and reacts to item taps in the quotes
 * list.
 */
public final class QuotesPageMargins implements WindowInsetsListener, ItemActionListener {
    public final QuotesFragment host;
    public QuotesPageMargins(QuotesFragment quotesFragment) {
        this.host = quotesFragment;
    }

    @Override
    public InsetsWrapper onApplyWindowInsets(View panelView, InsetsWrapper displayCutoutInsets) {
        QuotesFragment.Companion companion = QuotesFragment.Companion;
        // getClass() on null throws NullPointerException, so a null view or inset set fails before
        // any margin changes.
        panelView.getClass();
        InsetValues mergedInsets = displayCutoutInsets.data.getInsets(519);
        mergedInsets.getClass();
        // The cast below needs the button's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        ViewGroup.LayoutParams layoutParams = ((TemplateFragmentBinding) this.host.getBinding()).scrollTopButton.getLayoutParams();
        layoutParams.getClass();
        ((FrameLayout.LayoutParams) layoutParams).setMargins(DpConverter.toPx(16), DpConverter.toPx(16), DpConverter.toPx(16), DpConverter.toPx(64) + mergedInsets.bottom);
        return displayCutoutInsets;
    }

    @Override
    public void onItemAction(AdapterBase adapter, View view, int forPosition) {
        QuotesFragment.Companion companion = QuotesFragment.Companion;
        AdapterFragment quotesFragment = this.host;
        AdapterBase adapterBase = quotesFragment.adapter;
        Object item = null;
        AdItem adItem2;
        if (adapterBase != null) {
            // Any item that is not an AdItem throws ClassCastException here.
            adItem2 = (AdItem) adapterBase.getItem(forPosition);
        } else {
            adItem2 = null;
        }
        // A null adapter or a null item at this position ends the handler with no effect.
        if (adItem2 != null) {
            int type = adItem2.type;
            AdItem.TYPES.getClass();
            // Only items of type TYPE_AD go on to the name lookup.
            if (type == AdItem.TYPE_AD) {
                AdapterBase adapterBase2 = quotesFragment.adapter;
                if (adapterBase2 != null) {
                    AdItem adItem = (AdItem) adapterBase2.getItem(forPosition);
                    if (adItem != null) {
                        item = adItem.name;
                    }
                }
                // A null name passes this cast, but any other non-PhotoTemplateInfoItem value
                // throws ClassCastException.
                PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) item;
            }
        }
    }
}
