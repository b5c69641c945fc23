/*
 * Inflates the blank-canvas bottom sheet and gathers its views into one object, so callers reach
 * the canvas option containers by field instead of looking them up again. Instances come only from
 * the static inflate method, because the constructor is private. inflate inflates the layout
 * without attaching it, finds each required child by id in a fixed order, and passes them to the
 * constructor. If any lookup returns null, the resource name of that id is reported and inflate
 * returns null, so callers must handle a null result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import binder.ViewFinder;
import checks.Checks;

/**
 * Holds the root and the eight option containers as public final fields, all set once in the
 * constructor.
 */
public final class BottomSheetBlankBinding implements ViewBinding {
  /**
   * Root of the inflated layout. inflate casts it to ConstraintLayout, so the layout's top element
   * must be one or a ClassCastException is thrown.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first of the eight option containers. Each is found by its own id under the root and is
   * non-null whenever inflate returns a binding.
   */
  @NonNull
  public final ConstraintLayout clBlank23;

  @NonNull
  public final ConstraintLayout clBlank34;

  @NonNull
  public final ConstraintLayout clBlank43;

  @NonNull
  public final ConstraintLayout clBlank54;

  @NonNull
  public final ConstraintLayout clBlankLandscape;

  @NonNull
  public final ConstraintLayout clBlankPortrait;

  @NonNull
  public final ConstraintLayout clBlankPortrait2;

  @NonNull
  public final ConstraintLayout clBlankSquare;

  /**
   * Private, so every instance comes from inflate, which has already null-checked each argument
   * before calling this.
   */
  private BottomSheetBlankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBlank23,
      @NonNull ConstraintLayout clBlank34, @NonNull ConstraintLayout clBlank43,
      @NonNull ConstraintLayout clBlank54, @NonNull ConstraintLayout clBlankLandscape,
      @NonNull ConstraintLayout clBlankPortrait, @NonNull ConstraintLayout clBlankPortrait2,
      @NonNull ConstraintLayout clBlankSquare, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull AppCompatImageView imgLandscape, @NonNull AppCompatImageView imgLandscape2,
      @NonNull AppCompatImageView imgPortrait, @NonNull AppCompatImageView imgPortrait1,
      @NonNull AppCompatImageView imgPortrait2, @NonNull AppCompatImageView imgPortrait22,
      @NonNull AppCompatImageView imgSquare, @NonNull AppCompatImageView imgSquare1,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView txtLandscape,
      @NonNull AppCompatTextView txtLandscape2, @NonNull TextView txtNewBlankCanvasTitle,
      @NonNull AppCompatTextView txtPortrait, @NonNull AppCompatTextView txtPortrait1,
      @NonNull AppCompatTextView txtPortrait2, @NonNull AppCompatTextView txtPortrait22,
      @NonNull AppCompatTextView txtSquare, @NonNull AppCompatTextView txtSquare1) {
    this.rootView = rootView;
    this.clBlank23 = clBlank23;
    this.clBlank34 = clBlank34;
    this.clBlank43 = clBlank43;
    this.clBlank54 = clBlank54;
    this.clBlankLandscape = clBlankLandscape;
    this.clBlankPortrait = clBlankPortrait;
    this.clBlankPortrait2 = clBlankPortrait2;
    this.clBlankSquare = clBlankSquare;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing false for attachToRoot means parent only supplies layout params, and the caller must
   * add getRoot() to a container itself. With a null parent, the root's layout params from XML
   * have no parent to resolve against.
   */
  public static BottomSheetBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.bottom_sheet_blank, parent, false);
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup breaks out of this block on the first null and jumps to the error report below.
    // Leaving the block any other way happens only through the return at its end.
    missingId: {
      id = R.id.clBlank23;
      // The cast assumes the view with this id is a ConstraintLayout. A view of another type
      // throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout clBlank23 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlank23 == null) {
        break missingId;
      }

      id = R.id.clBlank34;
      ConstraintLayout clBlank34 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlank34 == null) {
        break missingId;
      }

      id = R.id.clBlank43;
      ConstraintLayout clBlank43 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlank43 == null) {
        break missingId;
      }

      id = R.id.clBlank54;
      ConstraintLayout clBlank54 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlank54 == null) {
        break missingId;
      }

      id = R.id.clBlankLandscape;
      ConstraintLayout clBlankLandscape = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlankLandscape == null) {
        break missingId;
      }

      id = R.id.clBlankPortrait;
      ConstraintLayout clBlankPortrait = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlankPortrait == null) {
        break missingId;
      }

      id = R.id.clBlankPortrait2;
      ConstraintLayout clBlankPortrait2 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlankPortrait2 == null) {
        break missingId;
      }

      id = R.id.clBlankSquare;
      ConstraintLayout clBlankSquare = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBlankSquare == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ViewFinder.findChildViewById(id, rootView);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.imgLandscape;
      AppCompatImageView imgLandscape = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgLandscape == null) {
        break missingId;
      }

      id = R.id.imgLandscape2;
      AppCompatImageView imgLandscape2 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgLandscape2 == null) {
        break missingId;
      }

      id = R.id.imgPortrait;
      AppCompatImageView imgPortrait = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.imgPortrait1;
      AppCompatImageView imgPortrait1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgPortrait1 == null) {
        break missingId;
      }

      id = R.id.imgPortrait2;
      AppCompatImageView imgPortrait2 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgPortrait2 == null) {
        break missingId;
      }

      id = R.id.imgPortrait22;
      AppCompatImageView imgPortrait22 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgPortrait22 == null) {
        break missingId;
      }

      id = R.id.imgSquare;
      AppCompatImageView imgSquare = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgSquare == null) {
        break missingId;
      }

      id = R.id.imgSquare1;
      AppCompatImageView imgSquare1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgSquare1 == null) {
        break missingId;
      }

      // The root needs no lookup because it is the inflated view itself, cast to the same
      // ConstraintLayout type as rootView.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtLandscape;
      AppCompatTextView txtLandscape = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtLandscape == null) {
        break missingId;
      }

      id = R.id.txtLandscape2;
      AppCompatTextView txtLandscape2 = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtLandscape2 == null) {
        break missingId;
      }

      // Cast to plain TextView, so any TextView or subclass declared in the layout under this id
      // is accepted.
      id = R.id.txtNewBlankCanvasTitle;
      TextView txtNewBlankCanvasTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (txtNewBlankCanvasTitle == null) {
        break missingId;
      }

      id = R.id.txtPortrait;
      AppCompatTextView txtPortrait = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtPortrait == null) {
        break missingId;
      }

      id = R.id.txtPortrait1;
      AppCompatTextView txtPortrait1 = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtPortrait1 == null) {
        break missingId;
      }

      id = R.id.txtPortrait2;
      AppCompatTextView txtPortrait2 = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtPortrait2 == null) {
        break missingId;
      }

      id = R.id.txtPortrait22;
      AppCompatTextView txtPortrait22 = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtPortrait22 == null) {
        break missingId;
      }

      id = R.id.txtSquare;
      AppCompatTextView txtSquare = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtSquare == null) {
        break missingId;
      }

      id = R.id.txtSquare1;
      AppCompatTextView txtSquare1 = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtSquare1 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all constructor arguments are non-null
      // here.
      return new BottomSheetBlankBinding((ConstraintLayout) rootView, clBlank23, clBlank34, clBlank43, clBlank54,
          clBlankLandscape, clBlankPortrait, clBlankPortrait2, clBlankSquare, dragHandle, imgLandscape,
          imgLandscape2, imgPortrait, imgPortrait1, imgPortrait2, imgPortrait22, imgSquare,
          imgSquare1, root, txtLandscape, txtLandscape2, txtNewBlankCanvasTitle, txtPortrait,
          txtPortrait1, txtPortrait2, txtPortrait22, txtSquare, txtSquare1);
    }
    // Example: if imgSquare were absent, id still equals R.id.imgSquare, and getResourceName turns
    // it into its package:type/entry name, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    Checks.reportError("Missing required view with ID: ".concat(missingId));
    // After reporting, null is returned, so a caller that uses the result without checking it
    // fails later with a NullPointerException.
    return null;
  }
}
