/*
 * Binds the seekbar fragment layout to typed fields: a titled panel with cancel and done icons,
 * and an opacity row holding a seek bar and its value text. inflate inflates and optionally
 * attaches the tree, then finds six children by id in order. The first absent child stops the
 * search and is named in a thrown exception; otherwise the constructor keeps five of the children
 * and the root for callers.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralatro.particle.ly.lyrical.status.maker.R;


public final class FragmentSeekbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView elementTitle;

  @NonNull
  public final AppCompatImageView layoutElementCancel;

  @NonNull
  public final AppCompatImageView layoutElementDone;

  @NonNull
  public final AppCompatSeekBar opacitySeekbar;

  @NonNull
  public final AppCompatTextView opacityValueText;

  /**
   * opacityLayout and rootLayout arrive as arguments but are not kept, so only the seek bar and
   * value text of the opacity row are reachable from the binding.
   */
  private FragmentSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView elementTitle, @NonNull AppCompatImageView layoutElementCancel,
      @NonNull AppCompatImageView layoutElementDone, @NonNull LinearLayoutCompat opacityLayout,
      @NonNull AppCompatSeekBar opacitySeekbar, @NonNull AppCompatTextView opacityValueText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.elementTitle = elementTitle;
    this.layoutElementCancel = layoutElementCancel;
    this.layoutElementDone = layoutElementDone;
    this.opacitySeekbar = opacitySeekbar;
    this.opacityValueText = opacityValueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static FragmentSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container is given for layout parameters only; attaching happens in the next step when
    // asked, which dereferences parent, so a null parent works only with attachToParent false.
    View rootView = inflater.inflate(R.layout.fragment_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every step sets id before its lookup, so a break leaves id on the view that was missing; for
    // example, if opacityLayout is absent, id is R.id.opacityLayout and the seek bar is never
    // searched.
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

      // opacityLayout must exist even though no field holds it, so a layout without this container
      // fails here.
      id = R.id.opacityLayout;
      LinearLayoutCompat opacityLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (opacityLayout == null) {
        break missingId;
      }

      id = R.id.opacitySeekbar;
      AppCompatSeekBar opacitySeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekbar == null) {
        break missingId;
      }

      id = R.id.opacityValueText;
      AppCompatTextView opacityValueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (opacityValueText == null) {
        break missingId;
      }

      // Unlike the color binding, this cast comes after all lookups, so every child is checked
      // before a wrong root type throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentSeekbarBinding((ConstraintLayout) rootView, elementTitle,
          layoutElementCancel, layoutElementDone, opacityLayout, opacitySeekbar, opacityValueText,
          rootLayout);
    }
    // Maps the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
