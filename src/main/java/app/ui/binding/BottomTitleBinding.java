/*
 * Binds an already-inflated bottom title bar. It looks up the cancel icon, the confirm icon and
 * the title text under a given root and, when all three are found, returns one object holding
 * them. Otherwise it reports the missing id and returns null. The root itself must be a
 * RelativeLayout, and it is stored twice, as rootView and as rlBottomTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.ui.binding.Reporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class BottomTitleBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView ivCancel;

  public final AppCompatImageView ivSure;

  public final RelativeLayout rlBottomTitle;

  public final TextView tvBottomTitle;

  private BottomTitleBinding(RelativeLayout rootView,
      AppCompatImageView ivCancel, AppCompatImageView ivSure,
      RelativeLayout rlBottomTitle, TextView tvBottomTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSure = ivSure;
    this.rlBottomTitle = rlBottomTitle;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a view inflated elsewhere. Each cast throws ClassCastException if the view found under
   * that id has a different type.
   */
  public static BottomTitleBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSure;
      AppCompatImageView ivSure = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSure == null) {
        break missingId;
      }

      // The bar is the root itself, so it needs no lookup and cannot be missing.
      RelativeLayout rlBottomTitle = (RelativeLayout) rootView;

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvBottomTitle == null) {
        break missingId;
      }

      return new BottomTitleBinding(rlBottomTitle, ivCancel, ivSure, rlBottomTitle,
          tvBottomTitle);
    }
    // id still holds the last id tried, so if ivCancel was found but ivSure was not, this names
    // ivSure's entry rather than ivCancel's.
    String missingId = rootView.getResources().getResourceName(id);
    Reporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
