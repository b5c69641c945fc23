/*
 * Shows the templates of one category, which arrives as JSON in the "data" intent extra, and
 * finishes at once when that extra is null or empty. onCreate picks the bar themes before the base
 * onCreate, then parses the item, sets and tints the toolbar, fills the recycler view from the
 * lazy adapter, registers an ad listener and calls loadAd with the frame layout and shimmer
 * container. The adapter and view model are both lazy, so each is built on its first getValue.
 * onPause and onResume share shimmerWasRunning to pause and restart the shimmer.
 */
package com.dralatro.ui.screen.category;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import theme.ThemeUtils;

import ads.BaseAdViewModel;
import ads.AdViewModel;

import analytics.AnalyticsTracker;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem;

import basescreen.CompressTask;

import databinding.ActivityCategoryTemplateBinding;

import drawableutil.CompressPresenter;
import drawableutil.DrawableWrapper;

import listadapter.CategoryTemplateAdapter;

import res.ColorHelper;
import res.DrawableHelper;

import systembar.SystemBarTheme;
import systembar.ToolbarTheme;

import template.TemplateType;
import template.TemplateFactory;

import kotlin.jvm.internal.Intrinsics;
import runtime.RatioCheckListener;

import androidx.lifecycle.ViewModelLazy;

import viewutil.ViewHelper;

import category.SdkService;
import category.Companion;
import category.ViewModelExtras;
import category.CompressParams;
import category.Layouts;
import category.TemplateAdLoadListener;
import category.ViewModelFactoryProducer;

public final class CategoryTemplateActivity extends CompressTask {
  public static final Companion Companion = new Companion(null);
  public static final String EXTRA_DATA = "data";
  public CategoryDataItem categoryItem;
  /**
   * Created on first getValue in onCreate, which happens only after a non-empty extra has been
   * parsed.
   */
  public final Lazy adapter = LazyKt.lazy(new CompressParams(this));
  /**
   * Built in the constructor because its producers capture this activity; the AdViewModel itself
   * is resolved only on first getValue.
   */
  public final ViewModelLazy viewModel;
  /**
   * Set at each pause and read at the next resume; it starts false, so the first onResume does not
   * start the shimmer.
   */
  private boolean shimmerWasRunning;

  public CategoryTemplateActivity() {
    super(Layouts.CATEGORY_TEMPLATE);
    final ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
    viewModel = new ViewModelLazy(RatioCheckListener.toKClass(AdViewModel.class), new SdkService(this), factoryProducer, new ViewModelExtras(null, this));
  }

  @Override
  public final void onCreate(Bundle bundle) {
    // Night mode picks the NIGHT themes for both the system bar and the toolbar, otherwise WHITE;
    // this choice is made before super.onCreate.
    if (ThemeUtils.isNightMode(this)) {
      setUpUi(SystemBarTheme.NIGHT, ToolbarTheme.NIGHT);
    } else {
      setUpUi(SystemBarTheme.WHITE, ToolbarTheme.WHITE);
    }
    super.onCreate(bundle);

    // keep the soft keyboard hidden
    getWindow().setSoftInputMode(2);
    final String stringExtra = getIntent().getStringExtra(EXTRA_DATA);
    // A null or empty extra skips all setup and falls through to finish(), so the screen closes
    // with no content.
    if (stringExtra != null) {
      if (stringExtra.length() != 0) {
        // A JSON null literal makes Gson return null, which leaves categoryItem null; the title
        // code below handles that case.
        categoryItem = getApp().getGson().fromJson(stringExtra, CategoryDataItem.class);
        final ActivityCategoryTemplateBinding binding = (ActivityCategoryTemplateBinding) getBinding();
        final TextView textView = binding.txtTitle;
        final CategoryDataItem categoryItem = this.categoryItem;
        // The title falls back to an empty string when either the item or its name is null.
        String name = "";
        if (categoryItem != null) {
          final String name2 = categoryItem.getName();
          if (name2 != null) {
            name = name2;
          }
        }
        textView.setText(name);
        final Drawable drawable = DrawableHelper.loadDrawable(this, R.drawable.ic_back_black);
        // Throws if the back icon resource fails to load.
        Intrinsics.checkNotNull(drawable);
        final Drawable wrap = DrawableWrapper.wrap(drawable);
        // The tint is white in night mode and textColor otherwise.
        final int color = ColorHelper.loadColor(this, (ThemeUtils.isNightMode(this)) ? R.color.white : R.color.textColor);
        CompressPresenter.tintDrawable(wrap, color);
        ((ActivityCategoryTemplateBinding) getBinding()).toolbar.setNavigationIcon(drawable);
        ((ActivityCategoryTemplateBinding) getBinding()).toolbar.bringToFront();
        final Toolbar toolbar = ((ActivityCategoryTemplateBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // The back button is set up with an empty title.
        setUpBackButton(toolbar, "");
        final Lazy adapter = this.adapter;
        ((CategoryTemplateAdapter) adapter.getValue()).loadTemplates(TemplateFactory.createTemplates(TemplateType.CATEGORY, 2), "");
        ((ActivityCategoryTemplateBinding) getBinding()).recyclerView.setAdapter((CategoryTemplateAdapter) adapter.getValue());
        final TextView textView2 = ((ActivityCategoryTemplateBinding) getBinding()).txtTitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "txtTitle");
        // The marquee starts only after the title text has been set.
        ViewHelper.startMarquee(textView2);
        final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        // The screen name is "Cat_" plus the shown title; for example, a category named Love gives
        // "Cat_Love", and a null name gives just "Cat_".
        final StringBuilder sb = new StringBuilder();
        sb.append("Cat_");
        sb.append(((ActivityCategoryTemplateBinding) getBinding()).txtTitle.getText());
        final String screenName = sb.toString();
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        ((AdViewModel) this.viewModel.getValue()).sdkService.registerListener(this, new TemplateAdLoadListener(this));
        final BaseAdViewModel value = (AdViewModel) this.viewModel.getValue();
        final FrameLayout frameLayout = ((ActivityCategoryTemplateBinding) getBinding()).frameLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "frameLayout");
        final ShimmerFrameLayout shimmerFrameLayout = ((ActivityCategoryTemplateBinding) getBinding()).shimmerViewContainer;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
        value.loadAd(this, frameLayout, shimmerFrameLayout, "cat", null);
        return;
      }
    }

    // Reached only when the extra is null or empty.
    finish();
  }

  @Override
  public final void onPause() {
    // The shimmer is stopped only if it is running, and before super.onPause; onResume restarts
    // only a shimmer stopped here, not one the ad loader stopped.
    final ShimmerFrameLayout shimmerFrameLayout = ((ActivityCategoryTemplateBinding) getBinding()).shimmerViewContainer;
    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
    // The flag is overwritten at every pause, so it reflects only the latest pause.
    shimmerWasRunning = ViewHelper.isShimmerRunning(shimmerFrameLayout);
    if (shimmerWasRunning) {
      ((ActivityCategoryTemplateBinding) getBinding()).shimmerViewContainer.stopShimmer();
    }

    super.onPause();
  }

  @Override
  public final void onResume() {
    // super.onResume runs first, and the shimmer restarts only if it was running at the last
    // pause.
    super.onResume();
    final ShimmerFrameLayout shimmerFrameLayout = ((ActivityCategoryTemplateBinding) getBinding()).shimmerViewContainer;
    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
    if (shimmerWasRunning) {
      ((ActivityCategoryTemplateBinding) getBinding()).shimmerViewContainer.startShimmer();
    }

  }
}
