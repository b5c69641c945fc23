/*
 * Inflates the category template screen layout and gathers its required views into one holder of
 * public final fields. inflate looks up each child ID in a fixed order under the inflated root.
 * The first ID that is not found ends the lookups and is reported by resource name through
 * Errors.fail. When every ID is found, the private constructor receives all of the views and keeps
 * the root plus six of them as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class CategoryTemplateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialCardView cardAdview;

  public final FrameLayout frameLayout;

  public final ShimmerFrameLayout shimmerContainer;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final ViewPager viewPager;

  /**
   * Private, so instances come only from inflate, and only after every required lookup has
   * returned non-null.
   */
  private CategoryTemplateBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, MaterialCardView cardAdview,
      ConstraintLayout coordinator, ImageView divider,
      FrameLayout frameLayout, ShimmerFrameLayout mShimmerViewContainer,
      TabLayout tabLayout, Toolbar toolbar, TextView txtTitle,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.cardAdview = cardAdview;
    this.frameLayout = frameLayout;
    this.shimmerContainer = mShimmerViewContainer;
    this.toolbar = toolbar;
    this.titleText = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CategoryTemplateBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached and without
    // layout params from any parent, so the caller must add it to a window or parent itself.
    View view = inflater.inflate(R.layout.activity_category_template, null, false);
    int id;
    // Each missing view stores its ID in id and breaks out of this labeled block, which skips the
    // return and falls through to the error report below. Because the lookups run in order, if
    // both appBarLayout and toolbar are absent, appBarLayout is the one reported.
    missingId: {
      AppBarLayout appBarLayout =
          (AppBarLayout) ViewBindings.findChildViewById(R.id.appBarLayout, view);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      MaterialCardView cardAdview =
          (MaterialCardView) ViewBindings.findChildViewById(R.id.cardAdview, view);
      if (cardAdview == null) {
        id = R.id.cardAdview;
        break missingId;
      }

      // The coordinator is the inflated root itself rather than a child lookup, so it needs no
      // null check. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout coordinator = (ConstraintLayout) view;

      ImageView divider = (ImageView) ViewBindings.findChildViewById(R.id.divider, view);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      FrameLayout frameLayout =
          (FrameLayout) ViewBindings.findChildViewById(R.id.frameLayout, view);
      if (frameLayout == null) {
        id = R.id.frameLayout;
        break missingId;
      }

      ShimmerFrameLayout mShimmerViewContainer =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(R.id.mShimmerViewContainer, view);
      if (mShimmerViewContainer == null) {
        id = R.id.mShimmerViewContainer;
        break missingId;
      }

      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(R.id.tabLayout, view);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(R.id.toolbar, view);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView txtTitle = (TextView) ViewBindings.findChildViewById(R.id.txtTitle, view);
      if (txtTitle == null) {
        id = R.id.txtTitle;
        break missingId;
      }

      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(R.id.viewPager, view);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast again here for
      // rootView, so rootView and coordinator are one object.
      return new CategoryTemplateBinding((ConstraintLayout) view, appBarLayout, cardAdview,
          coordinator, divider, frameLayout, mShimmerViewContainer, tabLayout, toolbar, txtTitle,
          viewPager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view, for example ending in id/toolbar.
    String missingId = view.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Errors.fail returns normally, in which case the caller gets null instead of
    // a binding.
    return null;
  }
}
