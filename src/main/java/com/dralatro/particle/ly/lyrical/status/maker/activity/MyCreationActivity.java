/*
 * Builds a screen with a toolbar, a pager holding one catalog page, and a native ad slot with a
 * shimmer placeholder. The binding, pager adapter and view model are created lazily on first
 * access, so the calls in onCreate are what create them. onCreate observes the view model's ad
 * LiveData before asking it to load an ad, and swaps the placeholder for the ad card when an ad
 * arrives. onPause and onResume stop and restart the shimmer only while the placeholder is still
 * visible.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.Objects;

import unnamed.BaseActivity;
import kotlin.jvm.internal.Reflection;
import unnamed.AnimatorBuilder;
import unnamed.LazyFactory;
import unnamed.MyCreationBinding;
import kotlin.jvm.functions.Function0;
import unnamed.ViewPagerAdapter;
import unnamed.ItemCatalog;
import unnamed.ContextCompatHelper;
import unnamed.AnimationType;
import unnamed.ThemeProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.MyCreationViewModel;
import unnamed.CreationViewModelFactory;
import unnamed.EdgeToEdgeKt;
import kotlin.Lazy;
import unnamed.ViewExtensionsKt;
import unnamed.NativeAdBinder;

public final class MyCreationActivity extends BaseActivity {

    /**
     * The constructor only records these lazies; the fragment manager and the layout inflater are
     * first read when getValue runs.
     */
    public final Lazy pagerAdapterLazy;
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;

    public MyCreationActivity() {
        pagerAdapterLazy = LazyFactory.lazy(() -> new ViewPagerAdapter(getSupportFragmentManager()));
        bindingLazy = LazyFactory.lazy(() -> MyCreationBinding.inflate(getLayoutInflater()));
        Function0 factoryProducer = () -> new CreationViewModelFactory(getAppModule().getRepository());
        // The view model lives in this activity's own store. The extras lookup gets no producer,
        // so it always uses the activity's default creation extras.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MyCreationViewModel.class),
                new ViewModelStoreLookup(this), factoryProducer, new CreationExtrasLookup(null, this));
    }

    private final MyCreationViewModel getViewModel() {
        return (MyCreationViewModel) viewModelLazy.getValue();
    }

    private final void setupTabs() {
        getPagerAdapter().add(ItemCatalog.Companion.newInstance(ItemCatalog.Companion, 11, null, 2, null), "For You");
        getBinding().viewPager.setAdapter(getPagerAdapter());
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        ViewExtensionsKt.applyTabTheme(getBinding().tabLayout, ThemeProvider.get(this).isDarkTheme());
        ViewExtensionsKt.applyTextTheme(getBinding().txtTitle, ThemeProvider.get(this).isDarkTheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // both system bar styles left at their defaults
        EdgeToEdgeKt.enableEdgeToEdge(this, null, null, 3, null);
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        getBinding().txtTitle.setText(getString(R.string.my_creation));
        Drawable backIcon = ContextCompatHelper.getDrawable(this, R.drawable.ic_back_black);
        // Fails at once if the back icon resource can't be loaded, before it is tinted with the
        // text colour.
        Objects.requireNonNull(backIcon);
        DrawableCompat.setTint(DrawableCompat.wrap(backIcon), ContextCompatHelper.getColor(this, R.color.textColor));
        getBinding().toolbar.setNavigationIcon(backIcon);
        getBinding().toolbar.bringToFront();

        setupToolbar(getBinding().toolbar, "");

        setupTabs();
        // The tab strip is wired to the pager and then hidden, so the single page shows without
        // tabs.
        ViewExtensionsKt.gone(getBinding().tabLayout);

        // Registered before loadNativeAd so that an ad the load delivers is handled here. A null
        // value is ignored and leaves the shimmer running.
        getViewModel().getAdLiveData().observe(this, ad -> {
            if (ad != null) {
                getBinding().mShimmerViewContainer.stopShimmer();
                ViewExtensionsKt.gone(getBinding().mShimmerViewContainer);
                ViewExtensionsKt.visible(getBinding().cardAdview);
                new NativeAdBinder(MyCreationActivity.this).bind(ad, getBinding().cardAdview);
                // The slide-in targets the card's first child, so it is skipped when binding added
                // no child.
                if (getBinding().cardAdview.getChildCount() >= 1) {
                    AnimatorBuilder.with(AnimationType.SlideInUp)
                            .duration(500L).playOn(getBinding().cardAdview.getChildAt(0));
                }
            }
        });

        // With ads off, no load is requested and the divider and ad frame are hidden.
        if (isAdEnabled()) {
            getViewModel().loadNativeAd(this, getBinding().frameLayout, getBinding().mShimmerViewContainer, "mc");
        } else {
            ViewExtensionsKt.gone(getBinding().divider);
            ViewExtensionsKt.gone(getBinding().frameLayout);
        }
    }

    @Override
    public void onPause() {
        // The visibility check leaves the shimmer alone once an ad has replaced the placeholder.
        if (ViewExtensionsKt.isVisible(getBinding().mShimmerViewContainer)) {
            getBinding().mShimmerViewContainer.stopShimmer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ViewExtensionsKt.isVisible(getBinding().mShimmerViewContainer)) {
            getBinding().mShimmerViewContainer.startShimmer();
        }
    }

    public final MyCreationBinding getBinding() {
        return (MyCreationBinding) bindingLazy.getValue();
    }

    public final ViewPagerAdapter getPagerAdapter() {
        return (ViewPagerAdapter) pagerAdapterLazy.getValue();
    }
}
