/*
 * Inflates the pick dialog layout and exposes its toolbar, tabs, view pager, content frame and the
 * containers and Lottie animations for the loading, error, no-internet and no-data states as typed
 * fields. The static inflate method is the only way to build an instance, because the constructor
 * is private. It looks up every child id in a fixed order, including the app bar and the state
 * title, description and loading text views. It then hands them all to the constructor, which
 * keeps the containers, animations and navigation views as public final fields. If any lookup
 * returns null, no binding is made and a NullPointerException names the first id that was not
 * found. Callers reach the inflated tree through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * Each public field is final and non-null once inflate returns, so callers can toggle the state
 * containers without null checks.
 */
public final class PickDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final FrameLayout noDataContainer;

  @NonNull
  public final LinearLayout noInternetContainer;

  @NonNull
  public final LottieAnimationView noInternetAnimation;

  @NonNull
  public final LottieAnimationView noDataAnimation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes twenty views in the same order inflate finds them; a reordered argument list would
   * silently bind views of the same type to the wrong fields.
   */
  private PickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout errorContainer,
      @NonNull LottieAnimationView errorAnimation, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout loadingContainer, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextView loadingText, @NonNull FrameLayout noDataContainer,
      @NonNull LinearLayout noInternetContainer, @NonNull LottieAnimationView noInternetAnimation,
      @NonNull LottieAnimationView noDataAnimation, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView errorTitle, @NonNull TextView errorDesc,
      @NonNull TextView noInternetTitle, @NonNull TextView noInternetDesc,
      @NonNull TextView noDataTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorAnimation = errorAnimation;
    this.contentFrame = contentFrame;
    this.loadingContainer = loadingContainer;
    this.loadingAnimation = loadingAnimation;
    this.noDataContainer = noDataContainer;
    this.noInternetContainer = noInternetContainer;
    this.noInternetAnimation = noInternetAnimation;
    this.noDataAnimation = noDataAnimation;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Performs every lookup before constructing anything, so a partly bound instance can never
   * escape; the parent may be null because it is used only for layout parameters.
   */
  public static PickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is inflated detached from parent, so adding it to the hierarchy is the caller's
    // job.
    View rootView = inflater.inflate(R.layout.fragment_pick_dialog, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return, so control reaches the
    // exception with id set to the lookup that failed.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the view; for example, if
      // only the toolbar were missing, every lookup up to the toolbar succeeds and id holds
      // R.id.toolbar when the break happens.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.eView;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLottieAnimation;
      LottieAnimationView errorAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (errorAnimation == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.lView;
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The loading text is required just like the fields kept on the binding: a layout without it
      // makes inflate throw.
      id = R.id.ltext;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.nView;
      FrameLayout noDataContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.niView;
      LinearLayout noInternetContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.noInternetLottieAnimation;
      LottieAnimationView noInternetAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetAnimation == null) {
        break missingId;
      }

      id = R.id.nodataLottieAnimation;
      LottieAnimationView noDataAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (noDataAnimation == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.txterrorDesc;
      TextView errorDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.txtnc;
      TextView noInternetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetTitle == null) {
        break missingId;
      }

      id = R.id.txtnc_desc;
      TextView noInternetDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetDesc == null) {
        break missingId;
      }

      id = R.id.txtnd;
      TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      // The view pager is the last lookup, so it is named in an error only when every earlier view
      // was found.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new PickDialogBinding((ConstraintLayout) rootView, appBarLayout, errorContainer,
          errorAnimation, contentFrame, loadingContainer, loadingAnimation, loadingText,
          noDataContainer, noInternetContainer, noInternetAnimation, noDataAnimation, tabLayout,
          toolbar, errorTitle, errorDesc, noInternetTitle, noInternetDesc, noDataTitle, viewPager);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message
    // identifies the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whenever inflation cannot bind a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
