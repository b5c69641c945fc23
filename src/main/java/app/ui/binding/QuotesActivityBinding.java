/*
 * Binds the activity_quotes screen, whose layout root is a CoordinatorLayout. inflate looks up
 * sixteen required children by ID in a fixed order and stops at the first null, sending that ID's
 * resource name to Errors.fail. When all sixteen are present, it passes them with the root to the
 * private constructor, which copies the views the screen uses into public final fields. getRoot
 * returns the coordinator root for the caller to install as its content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class QuotesActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This is the same object as rootView, because inflate passes the cast root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout flSaved;

  @NonNull
  public final FrameLayout lView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final LinearLayout niView;

  @NonNull
  public final LottieAnimationView noInternetLottieAnimation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * No field holds appBarLayout, bar, txtnc or txtncDesc, so code that needs them must find them
   * under getRoot(). The ltext view is stored as textLabel and txtTitle as titleText.
   */
  private QuotesActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomAppBar bar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout flSaved, @NonNull FrameLayout lView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextView ltext,
      @NonNull LinearLayout niView, @NonNull LottieAnimationView noInternetLottieAnimation,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView txtTitle,
      @NonNull TextView txtnc, @NonNull TextView txtncDesc, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.fab = fab;
    this.flSaved = flSaved;
    this.lView = lView;
    this.lottieAnimation = lottieAnimation;
    this.textLabel = ltext;
    this.niView = niView;
    this.noInternetLottieAnimation = noInternetLottieAnimation;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static QuotesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent with attachToRoot false leaves the tree detached until the caller installs
    // it.
    View rootView = inflater.inflate(R.layout.activity_quotes, null, false);
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor. Because id
    // is set before each lookup, after a break it names the first view in lookup order that was
    // missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bar;
      BottomAppBar bar = (BottomAppBar) ViewBindings.findChildViewById(id, rootView);
      if (bar == null) {
        break missingId;
      }

      // The layout ID is bottomNavigationView while the field is bottomNavigation; renaming either
      // side must keep this mapping.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigation =
          (BottomNavigationView) ViewBindings.findChildViewById(id, rootView);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This line casts the root and does no lookup, so id is unchanged. A root that is not a
      // CoordinatorLayout throws ClassCastException here rather than producing the missing-view
      // message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.flSaved;
      FrameLayout flSaved = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (flSaved == null) {
        break missingId;
      }

      id = R.id.lView;
      FrameLayout lView = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (lView == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.ltext;
      TextView ltext = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (ltext == null) {
        break missingId;
      }

      id = R.id.niView;
      LinearLayout niView = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (niView == null) {
        break missingId;
      }

      id = R.id.noInternetLottieAnimation;
      LottieAnimationView noInternetLottieAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (noInternetLottieAnimation == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtnc;
      TextView txtnc = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtnc == null) {
        break missingId;
      }

      id = R.id.txtnc_desc;
      TextView txtncDesc = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtncDesc == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // coordinator is passed twice, once as the root and once as the coordinator field.
      return new QuotesActivityBinding(coordinator, appBarLayout, bar,
          bottomNavigation, coordinator, fab, flSaved, lView, lottieAnimation, ltext, niView,
          noInternetLottieAnimation, tabLayout, toolbar, txtTitle, txtnc, txtncDesc, viewPager);
    }
    // Example: if the toolbar and viewPager are both absent, the search stops at toolbar, which
    // comes first in the order, and only that name appears in the message, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Errors.fail returns, in which case callers get null rather than a binding.
    return null;
  }
}
