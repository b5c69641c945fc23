/*
 * Binds the poster export dialog layout to typed fields, so callers reach its format buttons,
 * export-type group, quality slider and labels, checkboxes, close icon and export button without
 * repeated lookups. The static inflate builds the view tree and then looks up each required child
 * by id in a fixed order. Only when every child is found does it call the private constructor;
 * otherwise it throws, naming the first id that was absent. getRoot hands the inflated root to
 * whatever shows the dialog.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;


/**
 * Holds one reference per kept child; every field is final and set once in the constructor, so a
 * binding always reflects the single view tree it was built from.
 */
public final class DialogPosterExportBinding implements ViewBinding {
  /**
   * Root of the inflated layout; inflate casts it to ConstraintLayout, so the layout's top element
   * must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThemedButton btnJpg;

  @NonNull
  public final ThemedButton btnPdf;

  @NonNull
  public final ThemedButton btnPng;

  @NonNull
  public final ThemedButton btnWebp;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton mbtnExport;

  @NonNull
  public final MaterialCheckBox mcbSS;

  @NonNull
  public final MaterialCheckBox mcbTB;

  @NonNull
  public final Slider sliderQuality;

  @NonNull
  public final ThemedToggleButtonGroup ttbgExportType;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvQualityValue;

  /**
   * Takes fifteen views but stores thirteen: inflate checks that tvFt and tvTitle exist, but they
   * are not kept as fields.
   */
  private DialogPosterExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemedButton btnJpg, @NonNull ThemedButton btnPdf, @NonNull ThemedButton btnPng,
      @NonNull ThemedButton btnWebp, @NonNull AppCompatImageView ivClose,
      @NonNull MaterialButton mbtnExport, @NonNull MaterialCheckBox mcbSS,
      @NonNull MaterialCheckBox mcbTB, @NonNull Slider sliderQuality,
      @NonNull ThemedToggleButtonGroup ttbgExportType, @NonNull TextView tvFt,
      @NonNull TextView tvQuality, @NonNull TextView tvQualityValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnJpg = btnJpg;
    this.btnPdf = btnPdf;
    this.btnPng = btnPng;
    this.btnWebp = btnWebp;
    this.ivClose = ivClose;
    this.mbtnExport = mbtnExport;
    this.mcbSS = mcbSS;
    this.mcbTB = mcbTB;
    this.sliderQuality = sliderQuality;
    this.ttbgExportType = ttbgExportType;
    this.tvQuality = tvQuality;
    this.tvQualityValue = tvQualityValue;
  }

  /**
   * Returns the same root that every field was found under, so showing it shows exactly these
   * views.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so layout parameters declared on the root
   * element are not resolved against any container; the caller decides where the root goes.
   */
  public static DialogPosterExportBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_poster_export, null, false);
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so on any break id still holds the id that failed;
    // for example, if btnJpg exists but btnPdf does not, the second break leaves id equal to
    // R.id.btnPdf and no later lookup runs.
    missingId: {
      id = R.id.btnJpg;
      ThemedButton btnJpg = (ThemedButton) ViewBindings.findChildViewById(rootView, id);
      if (btnJpg == null) {
        break missingId;
      }

      id = R.id.btnPdf;
      ThemedButton btnPdf = (ThemedButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      id = R.id.btnPng;
      ThemedButton btnPng = (ThemedButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPng == null) {
        break missingId;
      }

      id = R.id.btnWebp;
      ThemedButton btnWebp = (ThemedButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWebp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbtnExport;
      MaterialButton mbtnExport = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbtnExport == null) {
        break missingId;
      }

      id = R.id.mcbSS;
      MaterialCheckBox mcbSS = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mcbSS == null) {
        break missingId;
      }

      id = R.id.mcbTB;
      MaterialCheckBox mcbTB = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mcbTB == null) {
        break missingId;
      }

      id = R.id.sliderQuality;
      Slider sliderQuality = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (sliderQuality == null) {
        break missingId;
      }

      id = R.id.ttbgExportType;
      ThemedToggleButtonGroup ttbgExportType = (ThemedToggleButtonGroup) ViewBindings.findChildViewById(rootView, id);
      if (ttbgExportType == null) {
        break missingId;
      }

      // tvFt and tvTitle are required here like the others, even though the binding keeps no field
      // for them.
      id = R.id.tvFt;
      TextView tvFt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFt == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvQualityValue;
      TextView tvQualityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQualityValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogPosterExportBinding((ConstraintLayout) rootView, btnJpg, btnPdf, btnPng,
          btnWebp, ivClose, mbtnExport, mcbSS, mcbTB, sliderQuality, ttbgExportType, tvFt,
          tvQuality, tvQualityValue, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between layout and binding at inflate time rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
