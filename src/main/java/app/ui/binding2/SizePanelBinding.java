/*
 * Inflates the size panel and gathers its controls: cancel and done icons, minus and plus icons,
 * and a seek bar. inflate inflates without attaching, adds the view to the parent when asked, then
 * finds seven child views by ID in a fixed order. The first missing one aborts the binding with an
 * exception naming it. Only when all are found is a binding built, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class SizePanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView cancelIcon;

  @NonNull public final AppCompatImageView doneIcon;

  @NonNull public final AppCompatImageView minusIcon;

  @NonNull public final AppCompatImageView plusIcon;

  @NonNull public final AppCompatSeekBar sizeSeekBar;

  /**
   * Receives every looked-up view, including the title, root and size layout, but keeps only the
   * root, the four icons and the seek bar in fields.
   */
  private SizePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView elementTitle, @NonNull AppCompatImageView ivMinus,
      @NonNull AppCompatImageView ivPlus, @NonNull AppCompatImageView layoutElementCancel,
      @NonNull AppCompatImageView layoutElementDone, @NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat sizeLayout, @NonNull AppCompatSeekBar sizeSeekbar) {
    this.rootView = rootView;
    this.cancelIcon = layoutElementCancel;
    this.doneIcon = layoutElementDone;
    this.minusIcon = ivMinus;
    this.plusIcon = ivPlus;
    this.sizeSeekBar = sizeSeekbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static SizePanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_size, parent, false);
    // Attaching after inflation means the binding's root is the layout itself even when it is also
    // a child of parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Set before each lookup so that, after a break, getResourceName can turn it into the name of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.elementTitle;
      AppCompatTextView elementTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (elementTitle == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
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

      // The cast comes after five lookups, so a missing title or icon is reported before a wrong
      // root type would raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sizeLayout;
      LinearLayoutCompat sizeLayout =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      // A view found with this ID but of another type fails the cast with ClassCastException
      // instead of reaching the null check.
      id = R.id.sizeSeekbar;
      AppCompatSeekBar sizeSeekbar =
          (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbar == null) {
        break missingId;
      }

      return new SizePanelBinding(root, elementTitle, ivMinus, ivPlus,
          layoutElementCancel, layoutElementDone, root, sizeLayout, sizeSeekbar);
    }
    // A required child view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
