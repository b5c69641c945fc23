/*
 * Binds an inflated staggered-grid cell and exposes its image and text views. bind checks three
 * child ids in order and builds the holder only when all are present. Otherwise it reports the
 * first absent id by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.PView;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class StaggeredItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final DHImageView imageView;

  @NonNull
  public final AppCompatTextView proText;

  private StaggeredItemBinding(@NonNull FrameLayout root, @NonNull DHImageView imageView,
      @NonNull PView pViewCC, @NonNull AppCompatTextView proText) {
    this.root = root;
    this.imageView = imageView;
    this.proText = proText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Takes a view inflated elsewhere, which must be a FrameLayout because the success path casts
   * rootView to one.
   */
  public static StaggeredItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.imageView;
      DHImageView imageView = (DHImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pViewCC;
      PView pViewCC = (PView) ViewFinder.findChildViewById(id, rootView);
      if (pViewCC == null) {
        break missingId;
      }

      // The proText field is read from the view with id txtPro. If only this view is missing, id
      // stays R.id.txtPro and the message names it.
      id = R.id.txtPro;
      AppCompatTextView proText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (proText == null) {
        break missingId;
      }

      return new StaggeredItemBinding((FrameLayout) rootView, imageView, pViewCC, proText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if Errors.fail returns, in which case the cell has no binding.
    return null;
  }
}
