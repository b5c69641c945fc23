package app.delayed.reveal;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;

import app.ui.binding.QuotesActivityBinding;

import geometry.InsetValues;

import bravotro.PanelSelectListener;

import insets.WindowInsetsListener;
import insets.InsetsWrapper;

/**
 * One instance supplies the tab titles and the window-insets handling for the quotes home screen.
 */
public final class QuotesHomeTabs implements PanelSelectListener, WindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    public final QuotesHomeActivity host;
    public QuotesHomeTabs(QuotesHomeActivity quotesHomeActivity) {
        this.host = quotesHomeActivity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int forPosition) {
        int defaultState = QuotesHomeActivity.defaultState;
        // Titles are looked up by position, so tab order must match the view model's title
        // indexing.
        tab.setText(this.host.getViewModel().getTabTitle(forPosition));
    }

    @Override
    public InsetsWrapper onApplyWindowInsets(View panelSelectView, InsetsWrapper consumedInsets) {
        int defaultState = QuotesHomeActivity.defaultState;
        panelSelectView.getClass();
        InsetValues mergedInsets = consumedInsets.data.getInsets(519);
        mergedInsets.getClass();
        // Only the top inset becomes padding, pushing the panel below it. Left, right and bottom
        // padding are reset to zero.
        panelSelectView.setPadding(0, mergedInsets.top, 0, 0);
        View bottomNavigationView = ((QuotesActivityBinding) this.host.getBinding()).bottomNavigation;
        bottomNavigationView.getClass();
        // Cleared on every insets pass, so any padding set elsewhere is overwritten.
        bottomNavigationView.setPadding(0, 0, 0, 0);
        // The same insets object is returned as received.
        return consumedInsets;
    }
}
