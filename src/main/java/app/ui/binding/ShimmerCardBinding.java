/*
 * Binds an inflated shimmer placeholder card. It finds the card, an inner frame, an aspect-ratio
 * layout and the shimmer container under a FrameLayout root, and exposes them under shorter names.
 * Lookups run in a fixed order, and the first missing id is reported and makes bind return null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AspectRatioLayout;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import app.ui.binding.Reporter;

public final class ShimmerCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialCardView card;

  public final FrameLayout frame;

  public final AspectRatioLayout ratioLayout;

  public final ShimmerFrameLayout shimmer;

  /**
   * The parameters keep the layout id names, while the fields rename them: flayout becomes frame,
   * flayout1 becomes ratioLayout and mShimmerViewContainer becomes shimmer.
   */
  private ShimmerCardBinding(FrameLayout rootView, MaterialCardView cardView,
      FrameLayout flayout, AspectRatioLayout flayout1,
      ShimmerFrameLayout mShimmerViewContainer) {
    this.rootView = rootView;
    this.card = cardView;
    this.frame = flayout;
    this.ratioLayout = flayout1;
    this.shimmer = mShimmerViewContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated here. rootView must come from a layout that holds these four ids and has a
   * FrameLayout at its top, or the final cast throws.
   */
  public static ShimmerCardBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flayout;
      FrameLayout flayout = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (flayout == null) {
        break missingId;
      }

      id = R.id.flayout1;
      AspectRatioLayout flayout1 = (AspectRatioLayout) ViewBindings.findChildViewById(id, rootView);
      if (flayout1 == null) {
        break missingId;
      }

      id = R.id.mShimmerViewContainer;
      ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (mShimmerViewContainer == null) {
        break missingId;
      }

      return new ShimmerCardBinding((FrameLayout) rootView, cardView, flayout, flayout1,
          mShimmerViewContainer);
    }
    // id is set before each lookup, so it names whichever of the four came back null first, for
    // example flayout1 when the card and the frame were both found.
    String missingId = rootView.getResources().getResourceName(id);
    Reporter.reportMissingView("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
