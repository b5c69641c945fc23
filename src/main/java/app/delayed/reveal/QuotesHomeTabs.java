/*
 * Bundles three callbacks for the quotes home screen around one host activity. Tab titles come
 * from the host's view model by position. The insets listener pads the content's top and zeroes
 * the bottom navigation's padding. Bottom navigation selection swaps between the categories view
 * and a saved-quotes container, whose fragment is created lazily and kept on the host.
 */
package app.delayed.reveal;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.navigation.NavigationBarView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.quotes.QuotesListFragment;

import app.ui.binding.QuotesActivityBinding;




public final class QuotesHomeTabs implements NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    public final QuotesHomeActivity host;
    public QuotesHomeTabs(QuotesHomeActivity quotesHomeActivity) {
        this.host = quotesHomeActivity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int forPosition) {
        tab.setText(this.host.getViewModel().getTitle(forPosition));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View panelSelectView, WindowInsetsCompat consumedInsets) {
        panelSelectView.getClass();
        // Top padding comes from the insets of type mask 519, while left, right and bottom padding
        // stay zero.
        Insets mergedInsets = consumedInsets.getInsets(519);
        mergedInsets.getClass();
        panelSelectView.setPadding(0, mergedInsets.top, 0, 0);
        View bottomNavigationView = ((QuotesActivityBinding) this.host.getBinding()).bottomNavigation;
        bottomNavigationView.getClass();
        bottomNavigationView.setPadding(0, 0, 0, 0);
        // Returned unchanged, so nothing is marked consumed and the same insets stay available to
        // other views.
        return consumedInsets;
    }

    /**
     * The first bottom item shows the quote categories, any other the saved quotes, whose list is
     * made the first time it is shown.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        QuotesActivityBinding binding = (QuotesActivityBinding) this.host.getBinding();
        // Any item whose id differs from the first menu item counts as saved, so with three items
        // both the second and the third show the saved list.
        boolean saved = item.getItemId() != binding.bottomNavigation.getMenu().getItem(0).getItemId();
        binding.lView.setVisibility(saved ? View.GONE : View.VISIBLE);
        binding.flSaved.setVisibility(saved ? View.VISIBLE : View.GONE);
        if (saved && this.host.getQuotesListFragment() == null) {
            QuotesListFragment fragment = new QuotesListFragment();
            this.host.setQuotesListFragment(fragment);
            this.host.getSupportFragmentManager().beginTransaction().replace(binding.flSaved.getId(), fragment).commit();
        }
        return true;
    }
}
