/*
 * Runs the quotes screen, where bottom navigation switches between two modes. The latest-quotes
 * mode is a tabbed view pager with one page per language item from a remote config.json. The
 * saved-quotes mode is a fragment placed in flSaved. The binding and the pager adapter are both
 * lazy, and both are shared by every method. onCreate prepares the toolbar and the create button.
 * onPostCreate wires navigation, then either shows the no-network view or calls loadConfig. The
 * config callback adds pages to the adapter and then attaches it. onNetworkChanged retries
 * loadConfig while the adapter is still empty, and the loaded flag tells showLatestQuotes which
 * view to show.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.q;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config.QuoteLanguageItem;
import com.dralatro.particle.ly.lyrical.status.maker.model.quotes.config.QuotesConfigResponse;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ContextCompatHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import unnamed.HttpResult;
import unnamed.ItemCatalog;
import unnamed.LambdaBase;
import unnamed.LazyFactory;
import kotlin.Lazy;
import unnamed.Navigator;
import unnamed.ObjectChecks;
import unnamed.QuotesBinding;
import unnamed.ThemedActivity;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;
import unnamed.ViewPagerAdapter;

public final class QuotesActivity extends BaseActivity {

    /**
     * Built on the first getPagerAdapter call over the support fragment manager. The config
     * callback adds one page per language to this same adapter, and setupViewPager later attaches
     * it. Its page count decides whether the tabs are shown and whether a reconnect triggers
     * another load.
     */
    public final Lazy pagerAdapter;
    /**
     * Null until showSavedQuotes first runs. It is kept so later switches to saved quotes reuse
     * the same fragment instead of adding another one.
     */
    public ItemCatalog savedFragment;
    /**
     * Starts true and is set to false by the config callback on its first response, whether or not
     * that response succeeded. showLatestQuotes reads it to choose between the loading area and
     * the no-network view.
     */
    public boolean loaded;
    /**
     * Inflated on the first getBinding call, which is setContentView in onCreate, so every later
     * view access sees those same views.
     */
    public final Lazy binding;

    public QuotesActivity() {
        final class PagerAdapterProvider extends LambdaBase implements Function0 {
            PagerAdapterProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return pagerAdapter();
            }

            public final ViewPagerAdapter pagerAdapter() {
                return new ViewPagerAdapter(QuotesActivity.this.getSupportFragmentManager());
            }
        }
        pagerAdapter = LazyFactory.create(new PagerAdapterProvider());
        loaded = true;
        final class BindingProvider extends LambdaBase implements Function0 {
            BindingProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return binding();
            }

            public final QuotesBinding binding() {
                return QuotesBinding.inflate(QuotesActivity.this.getLayoutInflater());
            }
        }
        binding = LazyFactory.create(new BindingProvider());
    }

    /**
     * Called by the config callback to run setupViewPager once all pages have been added.
     */
    public static final void refreshViewPager(QuotesActivity this$0) {
        this$0.setupViewPager();
    }

    /**
     * navLatest and navSaved switch the visible mode and any other id changes nothing. True is
     * returned for every id, so the tapped item is still shown as selected.
     */
    public static final boolean onNavItemSelected(QuotesActivity quotesActivity, MenuItem menuItem) {
        ObjectChecks.checkNotNullParameter(quotesActivity, "this$0");
        ObjectChecks.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navLatest) {
            quotesActivity.showLatestQuotes();
        } else if (itemId == R.id.navSaved) {
            quotesActivity.showSavedQuotes();
        }
        return true;
    }

    /**
     * Attaches the adapter only after pages exist. Example: a config with two languages gives a
     * count of 2, so the tabs are shown; with one language or none, the tab strip is hidden.
     */
    private final void setupViewPager() {
        getBinding().viewPager.setAdapter(getPagerAdapter());
        // TabLayout builds its tabs from the adapter's page titles, so this call must follow
        // setAdapter.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().viewPager.setPagingEnabled(true);
        TabLayout tabLayout = getBinding().tabLayout;
        ObjectChecks.checkNotNullExpressionValue(tabLayout, "tabLayout");
        ViewExtensionsKt.showIf(tabLayout, getPagerAdapter().getCount() > 1);
    }

    /**
     * Opens QuoteCreateActivity from the create button.
     */
    public static final void onCreateQuoteClick(QuotesActivity quotesActivity, View view) {
        ObjectChecks.checkNotNullParameter(quotesActivity, "this$0");
        Navigator.start(quotesActivity, QuoteCreateActivity.class);
    }

    /**
     * Shows the saved fragment and hides both the tab strip and the latest-quotes loading area.
     */
    public final void showSavedQuotes() {
        // The fragment is built and committed into flSaved only on the first call; later calls
        // find the stored instance already in place.
        if (savedFragment == null) {
            savedFragment = ItemCatalog.Companion.create$default(ItemCatalog.companion, 19, null, 2, null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int id = getBinding().flSaved.getId();
            ItemCatalog itemCatalog = savedFragment;
            ObjectChecks.checkNotNull(itemCatalog);
            transaction.p(id, itemCatalog).g();
        }
        FrameLayout frameLayout = getBinding().flSaved;
        ObjectChecks.checkNotNullExpressionValue(frameLayout, "flSaved");
        ViewExtensionsKt.show(frameLayout);
        TabLayout tabLayout = getBinding().tabLayout;
        ObjectChecks.checkNotNullExpressionValue(tabLayout, "tabLayout");
        ViewExtensionsKt.hide(tabLayout);
        FrameLayout frameLayout2 = getBinding().lView;
        ObjectChecks.checkNotNullExpressionValue(frameLayout2, "lView");
        ViewExtensionsKt.hide(frameLayout2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Default system bar styles are applied before super.onCreate.
        ThemedActivity.setSystemBarStyles$default(this, null, null, 3, null);
        super.onCreate(bundle);
        // This first getBinding call inflates the layout, and all later binding reads return these
        // same views.
        setContentView(getBinding().getRoot());
        getBinding().tvTitle.setText(getString(R.string.quotes));
        Drawable backIcon = ContextCompatHelper.getDrawable(this, R.drawable.ic_back_black);
        ObjectChecks.checkNotNull(backIcon);
        Drawable wrappedIcon = DrawableCompat.wrap(backIcon);
        DrawableCompat.setTint(wrappedIcon, ContextCompatHelper.getColor(this, R.color.textColor));
        getBinding().toolbar.setNavigationIcon(wrappedIcon);
        // bringToFront keeps the toolbar, and then the tab strip, drawn above their sibling views.
        getBinding().toolbar.bringToFront();
        getBinding().tabLayout.bringToFront();
        Toolbar toolbar = getBinding().toolbar;
        ObjectChecks.checkNotNullExpressionValue(toolbar, "toolbar");
        // The visible title comes from tvTitle above, so the toolbar itself gets an empty string.
        setupToolbar(toolbar, "");
        getBinding().btnCreate.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuotesActivity.onCreateQuoteClick(QuotesActivity.this, view);
            }
        });
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Skips all setup when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        // Navigation is wired before the network check, so switching to saved quotes also works
        // offline.
        setupBottomNavigation();
        // When offline, the no-network view is shown and the loading area hidden. No request is
        // made until onNetworkChanged reports that connectivity is back.
        if (!isNetworkAvailable()) {
            LinearLayout linearLayout = getBinding().niView;
            ObjectChecks.checkNotNullExpressionValue(linearLayout, "niView");
            ViewExtensionsKt.show(linearLayout);
            getBinding().lottieAnimation.q();
            FrameLayout frameLayout = getBinding().lView;
            ObjectChecks.checkNotNullExpressionValue(frameLayout, "lView");
            ViewExtensionsKt.hide(frameLayout);
            getBinding().niAnimation.r();
            return;
        }
        loadConfig();
    }

    public final QuotesBinding getBinding() {
        return (QuotesBinding) binding.getValue();
    }

    /**
     * Swaps the no-network view for the loading area, then requests config.json from the
     * configured base URL. The response arrives in ConfigCallback.
     */
    public final void loadConfig() {
        LinearLayout linearLayout = getBinding().niView;
        ObjectChecks.checkNotNullExpressionValue(linearLayout, "niView");
        ViewExtensionsKt.hide(linearLayout);
        getBinding().niAnimation.q();
        getBinding().lottieAnimation.r();
        FrameLayout frameLayout = getBinding().lView;
        ObjectChecks.checkNotNullExpressionValue(frameLayout, "lView");
        ViewExtensionsKt.show(frameLayout);
        // Adds one tab per quote language listed in the downloaded config.
        final class ConfigCallback extends LambdaBase implements Function3 {
            ConfigCallback() {
                super(3);
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                onConfigLoaded(((Boolean) obj).booleanValue(), (HttpResult.StatusCode) obj2, (String) obj3);
                return Unit.INSTANCE;
            }

            /**
             * Runs on every response, success or not. The loading UI is hidden and loaded is
             * cleared before success is checked. A failure therefore leaves the pager empty and
             * without an adapter, and onNetworkChanged retries later because the count is still 0.
             */
            public final void onConfigLoaded(boolean success, HttpResult.StatusCode statusCode, String str) {
                ObjectChecks.checkNotNullParameter(statusCode, "status_code");
                setLoaded(false);
                getBinding().lottieAnimation.q();
                LottieAnimationView lottieAnimationView = getBinding().lottieAnimation;
                ObjectChecks.checkNotNullExpressionValue(lottieAnimationView, "lottieAnimation");
                ViewExtensionsKt.hide(lottieAnimationView);
                TextView textView = getBinding().ltext;
                ObjectChecks.checkNotNullExpressionValue(textView, "ltext");
                ViewExtensionsKt.hide(textView);
                // Nothing is parsed after a failure or once the activity is destroyed.
                if (!success || isDestroyed()) {
                    return;
                }
                // Gson maps the body to QuotesConfigResponse. Each language item is then
                // serialized back to JSON and handed to a catalog created with 17.
                QuotesConfigResponse quotesConfigResponse = getApp().getGson().fromJson(str, QuotesConfigResponse.class);
                List configData = quotesConfigResponse.getData();
                ObjectChecks.checkNotNullExpressionValue(configData, "getData(...)");
                Iterator it = configData.iterator();
                while (it.hasNext()) {
                    QuoteLanguageItem quoteLanguageItem = (QuoteLanguageItem) it.next();
                    ViewPagerAdapter pagerAdapter = getPagerAdapter();
                    ItemCatalog.Companion companion = ItemCatalog.companion;
                    String json = getApp().getGson().toJson(quoteLanguageItem);
                    ObjectChecks.checkNotNullExpressionValue(json, "toJson(...)");
                    ItemCatalog itemCatalogCreate = companion.create(17, json);
                    String title = quoteLanguageItem.getTitle();
                    ObjectChecks.checkNotNullExpressionValue(title, "getTitle(...)");
                    // The item's title becomes the page title and therefore the tab label.
                    pagerAdapter.addPage(itemCatalogCreate, title);
                }
                // All pages are added before the adapter is attached, so the pager and the tabs
                // see the full list at once.
                QuotesActivity.refreshViewPager(QuotesActivity.this);
            }
        }
        getApp().getHttpClient().fetch(getApp(), getApp().getApiConfig().getBaseUrl() + "config.json", new RequestParams(), "qconfig", new ConfigCallback(), false);
    }

    public final ViewPagerAdapter getPagerAdapter() {
        return (ViewPagerAdapter) pagerAdapter.getValue();
    }

    /**
     * Hides saved quotes and chooses what to show in the latest area. Before any response (loaded
     * still true) and offline, the no-network view appears. Before a response but online, the
     * loading area shows. After a response, the loading area stays hidden.
     */
    public final void showLatestQuotes() {
        FrameLayout frameLayout = getBinding().flSaved;
        ObjectChecks.checkNotNullExpressionValue(frameLayout, "flSaved");
        ViewExtensionsKt.hide(frameLayout);
        if (!loaded || isNetworkAvailable()) {
            FrameLayout frameLayout2 = getBinding().lView;
            ObjectChecks.checkNotNullExpressionValue(frameLayout2, "lView");
            ViewExtensionsKt.showIf(frameLayout2, loaded);
        } else {
            getBinding().lottieAnimation.q();
            FrameLayout frameLayout3 = getBinding().lView;
            ObjectChecks.checkNotNullExpressionValue(frameLayout3, "lView");
            ViewExtensionsKt.hide(frameLayout3);
            LinearLayout linearLayout = getBinding().niView;
            ObjectChecks.checkNotNullExpressionValue(linearLayout, "niView");
            ViewExtensionsKt.show(linearLayout);
            getBinding().niAnimation.r();
        }
        TabLayout tabLayout = getBinding().tabLayout;
        ObjectChecks.checkNotNullExpressionValue(tabLayout, "tabLayout");
        // Tabs come back only when there is more than one language page.
        ViewExtensionsKt.showIf(tabLayout, getPagerAdapter().getCount() > 1);
    }

    @Override
    public void onNetworkChanged(Boolean bool) {
        super.onNetworkChanged(bool);
        if (ObjectChecks.areEqual(bool, Boolean.TRUE) && getPagerAdapter().getCount() == 0) {
            loadConfig();
        }
    }

    public final void setupBottomNavigation() {
        getBinding().bottomNavigation.setOnNavigationItemSelectedListener(menuItem -> QuotesActivity.onNavItemSelected(this, menuItem));
    }

    /**
     * Called from the config callback to clear loaded.
     */
    public final void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }
}
