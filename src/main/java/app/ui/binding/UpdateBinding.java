/*
 * Inflates the update screen layout and checks that eleven named children exist before it returns
 * a binding. The lookups run in a fixed order and stop at the first miss, whose resource name is
 * put in the failure message. On success the private constructor keeps only the root, the update
 * button and the message text. The progress bar, both groups, the image, the card and the other
 * text views are checked but get no field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.dralatro.core.common.view.AnimateHorizontalProgressBar;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class UpdateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatButton mbtnUpdate;

  public final TextView tvMessage;

  /**
   * Twelve views are passed in but only three are stored. The others can be reached only by
   * searching from getRoot().
   */
  private UpdateBinding(FrameLayout rootView, AnimateHorizontalProgressBar ahProgressBar,
      Group groupDownload, Group groupUpdate, ImageView ivApplication, CardView mCardView,
      AppCompatButton mbtnUpdate, TextView tvMessage, TextView tvTitle, TextView tvTitleDownload,
      AppCompatTextView txtLeft, AppCompatTextView txtRight) {
    this.rootView = rootView;
    this.mbtnUpdate = mbtnUpdate;
    this.tvMessage = tvMessage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent or attachment, and it is cast to FrameLayout on success.
   * The layout's top element must therefore be a FrameLayout, or the method throws after every
   * lookup has passed.
   */
  public static UpdateBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_update, null, false);
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = R.id.ahProgressBar;
      AnimateHorizontalProgressBar ahProgressBar = ViewBindings.findChildViewById(id, rootView);
      if (ahProgressBar == null) {
        break missingId;
      }

      id = R.id.groupDownload;
      // A ConstraintLayout Group is itself a View with an ID, so it is found and null-checked like
      // the ordinary children.
      Group groupDownload = ViewBindings.findChildViewById(id, rootView);
      if (groupDownload == null) {
        break missingId;
      }

      id = R.id.groupUpdate;
      Group groupUpdate = ViewBindings.findChildViewById(id, rootView);
      if (groupUpdate == null) {
        break missingId;
      }

      id = R.id.ivApplication;
      ImageView ivApplication = ViewBindings.findChildViewById(id, rootView);
      if (ivApplication == null) {
        break missingId;
      }

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(id, rootView);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.mbtnUpdate;
      AppCompatButton mbtnUpdate = ViewBindings.findChildViewById(id, rootView);
      if (mbtnUpdate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDownload;
      TextView tvTitleDownload = ViewBindings.findChildViewById(id, rootView);
      if (tvTitleDownload == null) {
        break missingId;
      }

      id = R.id.txtLeft;
      AppCompatTextView txtLeft = ViewBindings.findChildViewById(id, rootView);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.txtRight;
      AppCompatTextView txtRight = ViewBindings.findChildViewById(id, rootView);
      if (txtRight == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups have returned non-null views.
      return new UpdateBinding((FrameLayout) rootView, ahProgressBar, groupDownload, groupUpdate,
          ivApplication, mCardView, mbtnUpdate, tvMessage, tvTitle, tvTitleDownload, txtLeft,
          txtRight);
    }
    // For example, if every view up to mbtnUpdate is present but tvMessage is missing, id was last
    // set to R.id.tvMessage. That name is reported, and tvTitle and the IDs after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // This line runs only if Errors.fail returns, and then inflate yields null.
    return null;
  }
}
