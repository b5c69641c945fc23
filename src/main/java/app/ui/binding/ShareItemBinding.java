/*
 * Wraps a list-item view tree that was inflated elsewhere, so callers can reach its root, image
 * and delete and share containers through typed fields. bind is the only way to build one. It
 * looks up five children by ID, and it calls the private constructor only if every lookup returns
 * non-null. Otherwise it reports the first missing ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AspectRatioLayout;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ShareItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout deleteLayout;

  public final ImageView imageView;

  public final LinearLayout shareLayout;

  /**
   * bind checks that cardview and flayout exist, but the constructor does not keep them, so only
   * four of the six arguments end up in fields.
   */
  private ShareItemBinding(LinearLayout rootView, CardView cardview, LinearLayout deleteQ,
      AspectRatioLayout flayout, ImageView image, LinearLayout shareQ) {
    this.rootView = rootView;
    this.deleteLayout = deleteQ;
    this.imageView = image;
    this.shareLayout = shareQ;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be the item's LinearLayout root, because the return casts it. A root of another
   * type passes every lookup and then fails at that cast.
   */
  public static ShareItemBinding bind(View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(id, rootView);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.deleteQ;
      LinearLayout deleteQ = ViewBindings.findChildViewById(id, rootView);
      if (deleteQ == null) {
        break missingId;
      }

      id = R.id.flayout;
      AspectRatioLayout flayout = ViewBindings.findChildViewById(id, rootView);
      if (flayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.shareQ;
      LinearLayout shareQ = ViewBindings.findChildViewById(id, rootView);
      if (shareQ == null) {
        break missingId;
      }

      return new ShareItemBinding((LinearLayout) rootView, cardview, deleteQ, flayout, image,
          shareQ);
    }
    // This line is reached only through a break, so id holds the first ID whose lookup came back
    // null. getResourceName turns that ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // This line runs only if Errors.fail returns, and then bind yields null instead of a binding.
    return null;
  }
}
