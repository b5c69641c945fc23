/*
 * Inflates the re-edit option dialog layout and gathers its four icon-text buttons into a holder.
 * inflate builds a detached tree, looks up five ids in order, and constructs the binding only when
 * every one is found. Otherwise the first missing id is reported by name through Errors.fail.
 * getRoot returns the top ConstraintLayout for the caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconTextView;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class ReEditOptionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final IconTextView btnCancel;

  @NonNull
  public final IconTextView btnReCreate;

  @NonNull
  public final IconTextView btnReEdit;

  @NonNull
  public final IconTextView btnVE;

  private ReEditOptionDialogBinding(@NonNull ConstraintLayout root, @NonNull IconTextView btnCancel,
      @NonNull IconTextView btnReCreate, @NonNull IconTextView btnReEdit,
      @NonNull IconTextView btnVE, @NonNull LinearLayout linearLayout3) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnReCreate = btnReCreate;
    this.btnReEdit = btnReEdit;
    this.btnVE = btnVE;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static ReEditOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree belongs to no window yet. Its
    // root must be a ConstraintLayout for the cast at the end to succeed.
    View rootView = inflater.inflate(R.layout.dialog_reslt_edit_option, null, false);
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btnCancel;
      IconTextView btnCancel = (IconTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReCreate;
      IconTextView btnReCreate = (IconTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnReCreate == null) {
        break missingId;
      }

      id = R.id.btnReEdit;
      IconTextView btnReEdit = (IconTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnReEdit == null) {
        break missingId;
      }

      id = R.id.btnVE;
      IconTextView btnVE = (IconTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnVE == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both btnVE and linearLayout3 reports btnVE, the earlier
      // of the two.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (linearLayout3 == null) {
        break missingId;
      }

      return new ReEditOptionDialogBinding((ConstraintLayout) rootView, btnCancel, btnReCreate,
          btnReEdit, btnVE, linearLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when Errors.fail returns, in which case the caller gets null.
    return null;
  }
}
