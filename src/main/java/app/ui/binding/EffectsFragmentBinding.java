/*
 * Binds the fragment_effects layout to typed view references. inflate builds the layout without
 * attaching it, then looks up eleven child views by ID in a fixed order. If all eleven exist, it
 * builds a binding that keeps the root, the loading layout, the Lottie view and the data list. If
 * any is absent, it reports that view's resource name through ErrorReporter and returns null
 * instead of a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import errors.ErrorReporter;


public final class EffectsFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view. It must be a FrameLayout, because inflate casts the inflated root
   * to that type.
   */
  public final FrameLayout rootView;

  public final ConstraintLayout loadingLayout;

  public final LottieAnimationView lottieAnimation;

  public final RecyclerView rvData;

  /**
   * Only inflate calls this constructor. Every child view is checked before it runs, but only
   * clLoading, lottieAnimation and rvData are kept, under the field names shown.
   */
  private EffectsFragmentBinding(FrameLayout rootView,
      ConstraintLayout clLoading, AppCompatImageView ivCancel,
      AppCompatImageView ivSure, LinearLayout llAdd,
      LinearLayout llMenu, LottieAnimationView lottieAnimation,
      RelativeLayout rlBottomMenu, RecyclerView rvData,
      RecyclerView rvSort, TextView tvBottomTitle,
      TextView txtLoading) {
    this.rootView = rootView;
    this.loadingLayout = clLoading;
    this.lottieAnimation = lottieAnimation;
    this.rvData = rvData;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static EffectsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing false means the parent is used only for layout parameters, so the caller must add
    // getRoot to a container itself.
    final View root = inflater.inflate(R.layout.fragment_effects, parent, false);
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID. For
    // example, if ivSure is absent, id equals R.id.ivSure, and ll_add and the later views are
    // never looked up.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSure;
      AppCompatImageView ivSure = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.rlBottomMenu;
      RelativeLayout rlBottomMenu = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (rlBottomMenu == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = (TextView) ViewBindings.findChildViewById(root, id);
      if (txtLoading == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null views.
      return new EffectsFragmentBinding((FrameLayout) root, clLoading, ivCancel, ivSure, llAdd,
          llMenu, lottieAnimation, rlBottomMenu, rvData, rvSort, tvBottomTitle, txtLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the report names
    // the view.
    String missingId = root.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get null rather than an exception when a view is missing, so they must check the
    // result.
    return null;
  }
}
