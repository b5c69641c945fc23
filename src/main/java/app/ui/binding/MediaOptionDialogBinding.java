/*
 * Inflates the media option dialog layout and wraps its root and four child views in a view
 * binding. The static inflate method looks up each required child by ID in a fixed order. It
 * builds the binding only when every lookup succeeds; otherwise it reports the first missing ID
 * and returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconTextView;

import util.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class MediaOptionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView btnCancel;

  @NonNull
  public final IconTextView btnChange;

  @NonNull
  public final IconTextView btnEdit;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Only four of the five looked-up children become fields; linearLayout3 is taken here, but
   * inflate only needs it to exist.
   */
  private MediaOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView btnCancel, @NonNull IconTextView btnChange,
      @NonNull IconTextView btnEdit, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnEdit = btnEdit;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static MediaOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is not attached anywhere and the caller must place
    // it.
    View rootView = inflater.inflate(R.layout.dialog_media_option, null, false);
    int id;
    // Any break from this labeled block skips the return and falls through to the reporting code.
    // At that point id still holds the lookup that failed, so if btnCancel is found but btnChange
    // is not, the report names btnChange.
    missingId: {
      id = R.id.btnCancel;
      IconTextView btnCancel = (IconTextView) ViewBindings.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChange;
      IconTextView btnChange = (IconTextView) ViewBindings.findChildViewById(id, rootView);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      IconTextView btnEdit = (IconTextView) ViewBindings.findChildViewById(id, rootView);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a layout whose root is another type fails with
      // a ClassCastException, not with a report.
      return new MediaOptionDialogBinding((ConstraintLayout) rootView, btnCancel, btnChange,
          btnEdit, ivImage, linearLayout3);
    }
    // A required child view is missing: report it and hand back no binding
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
