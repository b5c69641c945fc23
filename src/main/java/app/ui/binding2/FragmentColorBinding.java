/*
 * Binds the color fragment layout, which holds a title, cancel and done icons, a RecyclerView and
 * a slider, to typed fields. inflate builds the tree, optionally attaches it to the given parent,
 * then resolves each child by id in order, throwing with the name of the first missing id. On
 * success the private constructor stores the views and getRoot returns the layout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.dralatro.particle.ly.lyrical.status.maker.R;


public final class FragmentColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView elementTitle;

  @NonNull
  public final AppCompatImageView layoutElementCancel;

  @NonNull
  public final AppCompatImageView layoutElementDone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Slider slider;

  /**
   * rootLayout is the root itself seen as a ConstraintLayout; it is accepted but not stored, so
   * callers reach it through rootView.
   */
  private FragmentColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView elementTitle, @NonNull AppCompatImageView layoutElementCancel,
      @NonNull AppCompatImageView layoutElementDone, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull Slider slider) {
    this.rootView = rootView;
    this.elementTitle = elementTitle;
    this.layoutElementCancel = layoutElementCancel;
    this.layoutElementDone = layoutElementDone;
    this.recyclerView = recyclerView;
    this.slider = slider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be built for that container, while false
    // defers attaching; when attachToParent is true the parent is used directly, so it must not be
    // null in that case.
    View rootView = inflater.inflate(R.layout.fragment_color, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a failed lookup, id holds the id just searched for, and that id picks the name in the
    // exception.
    missingId: {
      id = R.id.elementTitle;
      AppCompatTextView elementTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (elementTitle == null) {
        break missingId;
      }

      id = R.id.layoutElementCancel;
      AppCompatImageView layoutElementCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutElementCancel == null) {
        break missingId;
      }

      id = R.id.layoutElementDone;
      AppCompatImageView layoutElementDone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutElementDone == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root; this cast runs before the later
      // lookups, so a root of another type throws ClassCastException before recyclerView is
      // searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // Both rootView and rootLayout name the same object here.
      return new FragmentColorBinding((ConstraintLayout) rootView, elementTitle, layoutElementCancel,
          layoutElementDone, rootLayout, recyclerView, slider);
    }
    // The resource name keeps the message readable; for example, a missing slider is reported by
    // its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
