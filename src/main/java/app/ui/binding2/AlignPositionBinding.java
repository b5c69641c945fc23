/*
 * Inflates the align-position layout and resolves its six buttons into public final fields, so
 * callers can reach them without repeated lookups. The static inflate method is the only way to
 * build an instance. It inflates the layout, optionally attaches it, and looks up each button by
 * ID. It then either returns a binding or throws, naming the first ID it could not find. getRoot
 * hands back the inflated ConstraintLayout for placing in a view hierarchy.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class AlignPositionBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final MaterialButton bottomButton;

  @NonNull public final MaterialButton centerButton;

  @NonNull public final MaterialButton leftButton;

  @NonNull public final MaterialButton middleButton;

  @NonNull public final MaterialButton rightButton;

  @NonNull public final MaterialButton topButton;

  /**
   * Private so that every instance comes from inflate, which has already checked that each
   * argument is non-null.
   */
  private AlignPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBottom, @NonNull MaterialButton btnCenter,
      @NonNull MaterialButton btnLeft, @NonNull MaterialButton btnMiddle,
      @NonNull MaterialButton btnRight, @NonNull MaterialButton btnTop) {
    this.rootView = rootView;
    this.bottomButton = btnBottom;
    this.centerButton = btnCenter;
    this.leftButton = btnLeft;
    this.middleButton = btnMiddle;
    this.rightButton = btnRight;
    this.topButton = btnTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static AlignPositionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then adds the
    // view by hand below; passing true would make inflate return the parent instead of the layout
    // root.
    View rootView = inflater.inflate(R.layout.fragment_align_position, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID being looked up; it is set before each search so that a break leaves it naming
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.btnBottom;
      MaterialButton btnBottom = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnCenter;
      MaterialButton btnCenter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      MaterialButton btnLeft = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnMiddle;
      MaterialButton btnMiddle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btnRight;
      MaterialButton btnRight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnTop;
      MaterialButton btnTop = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AlignPositionBinding((ConstraintLayout) rootView, btnBottom, btnCenter, btnLeft,
          btnMiddle, btnRight, btnTop);
    }
    // A required child view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
