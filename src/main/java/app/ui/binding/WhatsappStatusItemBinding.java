/*
 * Binds the views of a status item whose tree already exists. bind takes that root, checks nine
 * child ids in a fixed order and builds the binding from them. The root also serves as the content
 * frame, so root and content refer to the same FrameLayout. As with the inflate-based bindings,
 * the first null lookup exits the labeled block to an error path, which names the missing id and
 * returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AspectRatioLayout;
import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewLookup;


/**
 * A view binding class for a status item, bound to an already inflated root view.
 */
public final class WhatsappStatusItemBinding implements ViewBinding {
  /** The root view. */
  public final FrameLayout root;

  public final AspectRatioLayout aspectRatioLayout;

  /**
   * The same object as root, because bind passes the root view for both parameters.
   */
  public final FrameLayout content;

  public final AppCompatImageView imageView;

  /**
   * Bound from the view with id ivDelete.
   */
  public final AppCompatImageView deleteIcon;

  /**
   * The arguments follow lookup order. From bind, the first and third parameters receive the same
   * root instance.
   */
  private WhatsappStatusItemBinding(FrameLayout root, AspectRatioLayout aspectRatioLayout,
      FrameLayout content, AppCompatImageView imageView, AppCompatImageView deleteIcon,
      AppCompatImageView ivTotalImage, LinearLayout llDuration, MaterialCardView mCardView,
      AppCompatTextView txtDuration, AppCompatTextView txtTitle, AppCompatTextView txtTotalImage) {
    this.root = root;
    this.aspectRatioLayout = aspectRatioLayout;
    this.content = content;
    this.imageView = imageView;
    this.deleteIcon = deleteIcon;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /** Binds the views of the given root; null if a required view is missing. */
  public static WhatsappStatusItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup. If llDuration is absent, for example, id is still
      // R.id.llDuration at the break, and the error message names it.
      id = R.id.aspectRatioLayout;
      AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) ViewLookup.findChildViewById(id, rootView);
      if (aspectRatioLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is left unchanged. A rootView that is not a
      // FrameLayout throws ClassCastException here, after aspectRatioLayout has already been
      // found.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView deleteIcon = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivTotalImage;
      AppCompatImageView ivTotalImage = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivTotalImage == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.mCardView;
      MaterialCardView mCardView = (MaterialCardView) ViewLookup.findChildViewById(id, rootView);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalImage;
      AppCompatTextView txtTotalImage = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
      if (txtTotalImage == null) {
        break missingId;
      }

      // content fills both the root and the content slots, so getRoot returns the same view that
      // was passed to bind.
      return new WhatsappStatusItemBinding(content, aspectRatioLayout, content,
          imageView, deleteIcon, ivTotalImage, llDuration, mCardView, txtDuration, txtTitle,
          txtTotalImage);
    }
    // Reached only through a break, so id is the last id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
