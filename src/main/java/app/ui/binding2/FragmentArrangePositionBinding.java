/*
 * Inflates the arrange-position layout, looks up its four buttons by id and exposes them as
 * fields, throwing if any of them is absent.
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

/**
 * Binds the four layer-order buttons of R.layout.fragment_arrange_position: one step backward,
 * one step forward, to the back and to the front.
 */
public final class FragmentArrangePositionBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Holds btnBackward; the next three fields hold btnForward, btnToBack and btnToFront in that
   * order.
   */
  @NonNull public final MaterialButton firstButton;

  @NonNull public final MaterialButton secondButton;

  @NonNull public final MaterialButton thirdButton;

  @NonNull public final MaterialButton fourthButton;

  private FragmentArrangePositionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static FragmentArrangePositionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the layout's own root is returned rather than the
    // parent; it is then added by hand, which needs a non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.fragment_arrange_position, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing button,
    // and the later buttons are not checked.
    missingId: {
      id = R.id.btnBackward;
      MaterialButton btnBackward = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }
      id = R.id.btnForward;
      MaterialButton btnForward = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }
      id = R.id.btnToBack;
      MaterialButton btnToBack = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToBack == null) {
        break missingId;
      }
      id = R.id.btnToFront;
      MaterialButton btnToFront = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToFront == null) {
        break missingId;
      }
      // The cast relies on the layout's root view being a ConstraintLayout.
      return new FragmentArrangePositionBinding((ConstraintLayout) rootView, btnBackward, btnForward, btnToBack, btnToFront);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
