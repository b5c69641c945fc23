/*
 * Builds a typed holder for the color dialog layout. inflate expands the layout, fetches ten
 * required children by id and hands them with the root to a private constructor. The constructor
 * keeps seven of those children and the root as public final fields. imageView, materialCardView
 * and mcvColorPreviewBox are fetched only to prove they exist, so a layout lacking any of them
 * fails inside inflate. Callers show or attach getRoot and read the button, picker and text fields
 * directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.azeesoft.lib.colorpicker.HuePicker;
import com.azeesoft.lib.colorpicker.OpacityPicker;
import com.azeesoft.lib.colorpicker.SatValPicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * Instances come only from inflate, because the constructor is private, and each stored field is
 * set once there.
 */
public final class ColorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnPaste;

  @NonNull
  public final LinearLayout colorPreviewBox;

  @NonNull
  public final HuePicker huePicker;

  @NonNull
  public final OpacityPicker opacityPicker;

  @NonNull
  public final SatValPicker satValPicker;

  @NonNull
  public final TextView txtHex;

  /**
   * Receives eleven views in lookup order but stores eight; the image and both card views are
   * dropped once inflate has confirmed they are present.
   */
  private ColorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCopy,
      @NonNull MaterialButton btnPaste, @NonNull LinearLayout colorPreviewBox,
      @NonNull HuePicker huePicker, @NonNull ImageView imageView,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView mcvColorPreviewBox,
      @NonNull OpacityPicker opacityPicker, @NonNull SatValPicker satValPicker,
      @NonNull TextView txtHex) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnPaste = btnPaste;
    this.colorPreviewBox = colorPreviewBox;
    this.huePicker = huePicker;
    this.opacityPicker = opacityPicker;
    this.satValPicker = satValPicker;
    this.txtHex = txtHex;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no effect until it is attached.
   * If a required view is absent, a NullPointerException names the first missing one in lookup
   * order.
   */
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's top view, detached, and every
    // lookup below searches within it.
    View rootView = inflater.inflate(R.layout.dialog_color, null, false);
    // Every lookup leaves the block on the first missing view, keeping its id for the report.
    int id;
    missingId: {
      id = R.id.btnCopy;
      // Each cast assumes the layout gives this id that class; a view of another class under the
      // id throws ClassCastException here instead of reaching the missing-view report.
      MaterialButton btnCopy = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      MaterialButton btnPaste = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.colorPreviewBox;
      LinearLayout colorPreviewBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorPreviewBox == null) {
        break missingId;
      }

      id = R.id.huePicker;
      HuePicker huePicker = (HuePicker) ViewBindings.findChildViewById(rootView, id);
      if (huePicker == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mcvColorPreviewBox;
      MaterialCardView mcvColorPreviewBox = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mcvColorPreviewBox == null) {
        break missingId;
      }

      id = R.id.opacityPicker;
      OpacityPicker opacityPicker = (OpacityPicker) ViewBindings.findChildViewById(rootView, id);
      if (opacityPicker == null) {
        break missingId;
      }

      id = R.id.satValPicker;
      SatValPicker satValPicker = (SatValPicker) ViewBindings.findChildViewById(rootView, id);
      if (satValPicker == null) {
        break missingId;
      }

      id = R.id.txtHex;
      TextView txtHex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHex == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast comes last, so a root of the
      // wrong class surfaces only after every child was found.
      return new ColorDialogBinding((ConstraintLayout) rootView, btnCopy, btnPaste, colorPreviewBox,
          huePicker, imageView, materialCardView, mcvColorPreviewBox, opacityPicker, satValPicker,
          txtHex);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, a
    // layout without txtHex yields a message naming R.id.txtHex, and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
