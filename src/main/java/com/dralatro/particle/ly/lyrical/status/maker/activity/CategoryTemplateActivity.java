/*
 * Shows the templates for one category passed in as JSON, with the category name as title, a
 * single pager page and an ad slot that starts behind a shimmer placeholder. Other screens open it
 * through Companion.openCategory, whose callback serializes the category with Gson under the data
 * extra; onCreate reads that extra back and finishes at once if it is absent or empty. The
 * binding, pager adapter and view model come from delegates set up in the constructor and read
 * with getValue. onCreate registers its observer on the view model's data before calling loadAd,
 * and each non-null value goes to showAd, which swaps the shimmer for the bound ad.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem;

import unnamed.ActionGate;
import unnamed.AdConfig;
import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.AnimationType;
import unnamed.AnimatorBuilder;
import unnamed.ContextCompatHelper;
import unnamed.CreationViewModelFactory;
import unnamed.EdgeToEdgeKt;
import unnamed.ItemCatalog;
import unnamed.LambdaBase;
import unnamed.LazyFactory;
import unnamed.MyCreationBinding;
import unnamed.MyCreationViewModel;
import unnamed.NativeAdBinder;
import unnamed.NativeAdLoader;
import unnamed.ThemeProvider;
import unnamed.ThemeUtils;
import unnamed.ViewExtensionsKt;
import unnamed.ViewPagerAdapter;
import unnamed.b21;
import unnamed.d74;
import unnamed.fx5;
import unnamed.il5;
import unnamed.j42;
import unnamed.l42;
import unnamed.rc1;
import unnamed.up0;
import unnamed.xu2;

public final class CategoryTemplateActivity extends EdgeToEdgeKt {

   public static final Companion COMPANION = new Companion(null);
   public static final String EXTRA_DATA;
   public final xu2 binding$delegate;
   public CategoryDataItem categoryDataItem;
   public final xu2 pagerAdapter$delegate;
   public final xu2 viewModel$delegate;

   static {
      EXTRA_DATA = "data";
   }

   /**
    * Only factories are set up here. getLayoutInflater, getSupportFragmentManager and
    * getAppContainer are called inside the j42 bodies, not in the constructor itself.
    */
   public CategoryTemplateActivity() {
      pagerAdapter$delegate = LazyFactory.create(new j42() {
         public final ViewPagerAdapter invoke() {
            return new ViewPagerAdapter(CategoryTemplateActivity.this.getSupportFragmentManager());
         }
      });
      binding$delegate = LazyFactory.create(new j42() {
         public final MyCreationBinding invoke() {
            return MyCreationBinding.inflate(CategoryTemplateActivity.this.getLayoutInflater());
         }
      });
      j42 factoryProducer = new j42() {
         public final ViewModelProvider.Factory invoke() {
            return new CreationViewModelFactory(CategoryTemplateActivity.this.getAppContainer().getRepository());
         }
      };
      // The view model is kept in this activity's ViewModelStore and built by
      // CreationViewModelFactory. The extras provider gets a null producer, so it always falls
      // back to the activity's default creation extras.
      this.viewModel$delegate = new ViewModelLazy(d74.b(MyCreationViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new ViewModelCreationExtrasProvider(null, this));
   }

   public static final String getExtraKey() {
      return EXTRA_DATA;
   }

   /**
    * Does nothing for a null ad. Otherwise it calls d on the shimmer, hides the shimmer, shows the
    * ad card and binds the ad into that card. If the card then has at least one child, it plays a
    * 500 ms SlideInUp animation on the first child; a bind that adds no view skips the animation.
    */
   public static final void showAd(CategoryTemplateActivity activity, Object ad) {
      if (ad != null) {
         activity.getBinding().mShimmerViewContainer.d();
         ShimmerFrameLayout shimmer = activity.getBinding().mShimmerViewContainer;
         ViewExtensionsKt.hide(shimmer);
         MaterialCardView adCard = activity.getBinding().cardAdview;
         ViewExtensionsKt.show(adCard);
         NativeAdBinder adBinder = new NativeAdBinder(activity);
         MaterialCardView adContainer = activity.getBinding().cardAdview;
         adBinder.bind(ad, adContainer);
         if (activity.getBinding().cardAdview.getChildCount() >= 1) {
            View adView = activity.getBinding().cardAdview.getChildAt(0);
            AnimationType animationType = AnimationType.SlideInUp;
            AnimatorBuilder.create(animationType).duration(500L).playOn(adView);
         }
      }
   }

   public final MyCreationBinding getBinding() {
      return (MyCreationBinding)this.binding$delegate.getValue();
   }

   public final ViewPagerAdapter getPagerAdapter() {
      return (ViewPagerAdapter)this.pagerAdapter$delegate.getValue();
   }

   public final MyCreationViewModel getViewModel() {
      return (MyCreationViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * Adds one fragment from ItemCatalog with an empty title, sets the adapter on the pager, links
    * the tab layout to the pager, and tints both the tabs and the title with the theme's primary
    * color. onCreate hides the tab layout afterwards, so only the title shows.
    */
   public final void setupTabs() {
      ViewPagerAdapter adapter = this.getPagerAdapter();
      ItemCatalog.Companion companion = ItemCatalog.Companion;
      adapter.addFragment(ItemCatalog.Companion.getItems$default(companion, 2, null, 2, null), "");
      this.getBinding().viewPager.setAdapter(this.getPagerAdapter());
      this.getBinding().tabLayout.setupWithViewPager(this.getBinding().viewPager);
      TabLayout tabLayout = this.getBinding().tabLayout;
      int tabColor = ThemeProvider.of(this).getPrimaryColor();
      ViewExtensionsKt.applyTabColor(tabLayout, tabColor);
      TextView titleView = this.getBinding().txtTitle;
      int titleColor = ThemeProvider.of(this).getPrimaryColor();
      ViewExtensionsKt.applyTextColor(titleView, titleColor);
   }

   public final CategoryDataItem getCategoryDataItem() {
      return this.categoryDataItem;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The theme and bar styles are chosen and applied before super.onCreate runs and before the
      // layout is set.
      EdgeToEdgeKt.ThemeStyle themeStyle;
      EdgeToEdgeKt.BarStyle barStyle;
      if (ThemeUtils.isDarkTheme(this)) {
         themeStyle = EdgeToEdgeKt.ThemeStyle.NIGHT;
         barStyle = EdgeToEdgeKt.BarStyle.NIGHT;
         this.setThemes(themeStyle, barStyle);
      } else {
         themeStyle = EdgeToEdgeKt.ThemeStyle.WHITE;
         barStyle = EdgeToEdgeKt.BarStyle.WHITE;
         this.setThemes(themeStyle, barStyle);
      }

      super.onCreate(savedInstanceState);
      this.setContentView(this.getBinding().getRoot());
      // keep the soft keyboard hidden when the screen opens
      this.getWindow().setSoftInputMode(2);
      // A null or empty extra sets extraMissing to 1, and the activity then finishes without
      // setting categoryDataItem or starting the ad load.
      String extra = this.getIntent().getStringExtra(EXTRA_DATA);
      byte extraMissing;
      if (extra != null && extra.length() != 0) {
         extraMissing = 0;
      } else {
         extraMissing = 1;
      }

      if (extraMissing != 0) {
         this.finish();
         return;
      } else {
         // Gson turns the JSON back into a CategoryDataItem. A null item or null name leaves the
         // title empty rather than throwing.
         this.categoryDataItem = this.getAppContainer().getGson().fromJson(extra, CategoryDataItem.class);
         TextView titleView = this.getBinding().txtTitle;
         CategoryDataItem item = this.categoryDataItem;
         String name;
         if (item == null || (name = item.getName()) == null) {
            name = "";
         }

         titleView.setText(name);
         // The drawable returned by rc1.r, not the original, is the one passed to rc1.n and set as
         // the navigation icon. Its color is white in the dark theme and textColor otherwise.
         Drawable backIcon = ContextCompatHelper.getDrawable(this, R.drawable.ic_back_black);
         Drawable wrappedIcon = rc1.r(backIcon);
         int tintColorRes;
         if (ThemeUtils.isDarkTheme(this)) {
            tintColorRes = R.color.white;
         } else {
            tintColorRes = R.color.textColor;
         }

         rc1.n(wrappedIcon, ContextCompatHelper.getColor(this, tintColorRes));
         this.getBinding().toolbar.setNavigationIcon(wrappedIcon);
         this.getBinding().toolbar.bringToFront();
         Toolbar toolbar = this.getBinding().toolbar;
         this.setupToolbar(toolbar, "");
         this.setupTabs();
         TextView title = this.getBinding().txtTitle;
         ViewExtensionsKt.show(title);
         TabLayout tabLayout = this.getBinding().tabLayout;
         ViewExtensionsKt.hide(tabLayout);
         Analytics analytics = Analytics.INSTANCE;
         // The screen name is Cat_ followed by the title text set above, so a category named Love
         // logs Cat_Love, and an empty name logs just Cat_.
         StringBuilder screenName = new StringBuilder();
         screenName.append("Cat_");
         screenName.append(this.getBinding().txtTitle.getText());
         analytics.logScreen(screenName.toString(), "Category Template");
         CategoryTemplateActivity activity = this;
         this.getViewModel().getData().observe(this, ad -> showAd(activity, ad));
         // The view model is used here as the NativeAdLoader. loadAd receives the frame layout,
         // the shimmer and the cat label, and the observer registered just above is already in
         // place.
         NativeAdLoader adLoader = this.getViewModel();
         FrameLayout frameLayout = this.getBinding().frameLayout;
         ShimmerFrameLayout shimmer = this.getBinding().mShimmerViewContainer;
         adLoader.loadAd(this, frameLayout, shimmer, "cat");
      }
   }

   /**
    * Calls d on the shimmer only while the shimmer is visible, and does so before super.onPause.
    * Once showAd has hidden the shimmer, pausing and resuming no longer touch it.
    */
   @Override
   public void onPause() {
      ShimmerFrameLayout shimmer = this.getBinding().mShimmerViewContainer;
      if (ViewExtensionsKt.isVisible(shimmer)) {
         this.getBinding().mShimmerViewContainer.d();
      }

      super.onPause();
   }

   /**
    * Mirrors onPause with c, called after super.onResume and again only while the shimmer is
    * visible.
    */
   @Override
   public void onResume() {
      super.onResume();
      ShimmerFrameLayout shimmer = this.getBinding().mShimmerViewContainer;
      if (ViewExtensionsKt.isVisible(shimmer)) {
         this.getBinding().mShimmerViewContainer.c();
      }

   }

   public static final class Companion {

      public Companion() {
      }

      public Companion(b21 marker) {
         this();
      }

      public final String getExtraKey() {
         return CategoryTemplateActivity.getExtraKey();
      }

      /**
       * Passes the opening through ActionGate.runAction with the CAT_OPEN event and the ad policy.
       * The activity is started only from the callback's invoke.
       */
      public final void openCategory(EdgeToEdgeKt activity, CategoryDataItem categoryDataItem) {
         ActionGate.runAction(activity, AnalyticsEvent.CAT_OPEN, AdConfig.INSTANCE.getPolicy(), new OpenCategoryCallback(activity, categoryDataItem));
      }

      public static final class OpenCategoryCallback extends LambdaBase implements l42 {

         public final CategoryDataItem categoryDataItem;
         public final EdgeToEdgeKt activity;

         public OpenCategoryCallback(EdgeToEdgeKt activity, CategoryDataItem categoryDataItem) {
            super(1);
            this.activity = activity;
            this.categoryDataItem = categoryDataItem;
         }

         /**
          * The boolean is not used. Each call serializes the category with the caller's Gson and
          * starts this activity from the calling activity.
          */
         public final void launchActivity(boolean result) {
            Context context = this.activity;
            Intent intent = (new Intent(this.activity, CategoryTemplateActivity.class))
                    .putExtra(CategoryTemplateActivity.COMPANION.getExtraKey(), this.activity
                    .getAppContainer().getGson().toJson(this.categoryDataItem));
            context.startActivity(intent);
         }

         @Override
         public Object invoke(Object result) {
            this.launchActivity(((Boolean)result).booleanValue());
            return il5.a;
         }
      }
   }

   /**
    * Returns the producer's extras when the producer is set and gives a non-null value, and
    * otherwise the activity's default extras.
    */
   public static final class ViewModelCreationExtrasProvider extends LambdaBase implements j42 {

      public final j42 provider;
      public final ComponentActivity activity;

      public ViewModelCreationExtrasProvider(j42 provider, ComponentActivity activity) {
         super(0);
         this.provider = provider;
         this.activity = activity;
      }

      @Override
      public final up0 invoke() {
         j42 extrasProducer = this.provider;
         up0 extras;
         if (extrasProducer != null) {
            extras = (up0)extrasProducer.invoke();
            if (extras != null) {
               return extras;
            }
         }
         // fall back to the activity's own creation extras
         extras = this.activity.getDefaultViewModelCreationExtras();
         return extras;
      }
   }

   public static final class ViewModelStoreProvider extends LambdaBase implements j42 {

      public final ComponentActivity activity;

      public ViewModelStoreProvider(ComponentActivity activity) {
         super(0);
         this.activity = activity;
      }

      /**
       * Returns the activity's own ViewModelStore, so the view model lives as long as that store,
       * which for a ComponentActivity survives configuration changes.
       */
      @Override
      public final fx5 invoke() {
         return this.activity.getViewModelStore();
      }
   }
}
