/*
 * Inflates the tint panel and binds its cancel and done icons and its RecyclerView. inflate
 * optionally adds the inflated root to the parent, then looks up the title, both icons and the
 * list in that order. It stops at the first one that is absent and throws with that view's
 * resource name; otherwise it returns a binding whose getRoot is the ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class TintBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView cancelIcon;

  @NonNull public final AppCompatImageView doneIcon;

  @NonNull public final RecyclerView recyclerView;

  private TintBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView elementTitle,
      @NonNull AppCompatImageView layoutElementCancel, @NonNull AppCompatImageView layoutElementDone,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelIcon = layoutElementCancel;
    this.doneIcon = layoutElementDone;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static TintBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the root, not the parent, is returned; attachment is done
    // separately when attachToParent is true.
    View rootView = inflater.inflate(R.layout.fragment_tint, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each break jumps past the return to the throw, carrying the last ID assigned.
    missingId: {
      id = R.id.elementTitle;
      AppCompatTextView elementTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (elementTitle == null) {
        break missingId;
      }

      id = R.id.layoutElementCancel;
      AppCompatImageView layoutElementCancel =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutElementCancel == null) {
        break missingId;
      }

      id = R.id.layoutElementDone;
      AppCompatImageView layoutElementDone =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutElementDone == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout; a missing
      // title or icon is reported first, since those lookups come before this cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TintBinding(root, elementTitle, layoutElementCancel,
          layoutElementDone, root, recyclerView);
    }
    // A required child view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view; the message is the fixed prefix followed by
    // the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
