/*
 * Inflates the editor option layout and binds its bottom-sheet drag handle, two buttons, a text
 * view and four switches to typed fields, so callers never look views up by id. The static inflate
 * method is the only way to get an instance, because the constructor is private. It finds each
 * view by id in a fixed order and returns a binding only when all of them exist. Otherwise it
 * throws with the resource name of the first missing id. The root view is then available through
 * getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * Holds one final reference per bound view, all set once at construction and never reassigned.
 */
public final class EditorOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAt1;

  @NonNull
  public final TextView reportView;

  @NonNull
  public final MaterialButton saveProjectButton;

  @NonNull
  public final MaterialSwitch autoSelectSwitch;

  @NonNull
  public final MaterialSwitch autoUnSelectSwitch;

  @NonNull
  public final MaterialSwitch elementSnapSwitch;

  @NonNull
  public final MaterialSwitch overlapSelectSwitch;

  /**
   * Receives views already checked for null by inflate, which is the only caller.
   */
  private EditorOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialButton buttonAt1,
      @NonNull TextView reportView, @NonNull MaterialButton saveProjectButton,
      @NonNull MaterialSwitch autoSelectSwitch, @NonNull MaterialSwitch autoUnSelectSwitch,
      @NonNull MaterialSwitch elementSnapSwitch, @NonNull MaterialSwitch overlapSelectSwitch) {
    this.rootView = rootView;
    this.buttonAt1 = buttonAt1;
    this.reportView = reportView;
    this.saveProjectButton = saveProjectButton;
    this.autoSelectSwitch = autoSelectSwitch;
    this.autoUnSelectSwitch = autoUnSelectSwitch;
    this.elementSnapSwitch = elementSnapSwitch;
    this.overlapSelectSwitch = overlapSelectSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters for the inflated root, so null is accepted and the
   * returned view is not attached to anything.
   */
  public static EditorOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false leaves attaching the root to the caller, which is how fragments and bottom
    // sheets expect it.
    View rootView = inflater.inflate(R.layout.layout_editor_option, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return and falling through to the
    // error path with id still holding the failed lookup.
    missingId: {
      // The drag handle is checked first, so if several views are missing the error names this one
      // before the others.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.mbtnAT1;
      MaterialButton buttonAt1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAt1 == null) {
        break missingId;
      }

      id = R.id.mbtnReport;
      TextView reportView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.mbtnSaveProject;
      MaterialButton saveProjectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveProjectButton == null) {
        break missingId;
      }

      id = R.id.msAutoSelect;
      MaterialSwitch autoSelectSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (autoSelectSwitch == null) {
        break missingId;
      }

      id = R.id.msAutoUnSelect;
      MaterialSwitch autoUnSelectSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (autoUnSelectSwitch == null) {
        break missingId;
      }

      id = R.id.msElementSnap;
      MaterialSwitch elementSnapSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (elementSnapSwitch == null) {
        break missingId;
      }

      id = R.id.msOverlapSelect;
      MaterialSwitch overlapSelectSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (overlapSelectSwitch == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout, or a ClassCastException
      // is thrown here.
      return new EditorOptionBinding((ConstraintLayout) rootView, dragHandle, buttonAt1, reportView,
          saveProjectButton, autoSelectSwitch, autoUnSelectSwitch, elementSnapSwitch,
          overlapSelectSwitch);
    }
    // Reached only through a break, so id is the first missing view's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
