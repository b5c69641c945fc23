/*
 * Binds a ratio item whose root is a FrameLayout holding one image view with ID ratio_imageView,
 * exposing both through fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class RatioItemBinding2 implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final AppCompatImageView ratioImageView;

  private RatioItemBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ratioImageView) {
    this.rootView = rootView;
    this.ratioImageView = ratioImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioItemBinding2 bind(@NonNull View rootView) {
    AppCompatImageView ratioImageView = (AppCompatImageView) ViewFinder.findOptionalView(R.id.ratio_imageView, rootView);
    if (ratioImageView != null) {
      // The root is cast only after the image is found; a root that is not a FrameLayout throws
      // ClassCastException rather than being reported.
      return new RatioItemBinding2((FrameLayout) rootView, ratioImageView);
    }
    // With a single lookup the failing ID is always ratio_imageView, so no tracking variable is
    // needed.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ratio_imageView)));
    return null;
  }
}
