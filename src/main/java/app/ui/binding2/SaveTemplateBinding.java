/*
 * Builds a typed holder for the save-template screen. inflate expands the layout, fetches fifteen
 * required children by id and passes them with the root to a private constructor. Only nine
 * children are kept as public final fields beside the root: the capture container, the template
 * image, the four share icons, the title, the toolbar and the divider view. adsearchDetail, the
 * app bar, the banner container, the guideline, layoutShareOptions and nsvSaveTemplate are looked
 * up only so that a layout missing them fails during inflate. Callers attach getRoot to a window
 * or container and then work with the stored fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * Like the color dialog holder, instances exist only through inflate, and every field is fixed
 * once the constructor returns.
 */
public final class SaveTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardViewCaptureSave;

  @NonNull
  public final AppCompatImageView imageViewFacebook;

  @NonNull
  public final AppCompatImageView imageViewInstagram;

  @NonNull
  public final AppCompatImageView imageViewShare;

  @NonNull
  public final ShapeableImageView imageViewTemplateSave;

  @NonNull
  public final AppCompatImageView imageViewWhatsApp;

  @NonNull
  public final TextView textViewAfterSaveTitle;

  @NonNull
  public final Toolbar toolBarSaveTemplate;

  /**
   * Declared as plain View, so any view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes seventeen arguments but stores ten. The first and twelfth are the same ConstraintLayout,
   * and the six other unstored children are dropped once inflate has shown they exist.
   */
  private SaveTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adsearchDetail, @NonNull AppBarLayout appbarSaveTemplate,
      @NonNull ConstraintLayout bannerContainerAfterSave,
      @NonNull RelativeLayout cardViewCaptureSave, @NonNull Guideline guideLine115,
      @NonNull AppCompatImageView imageViewFacebook,
      @NonNull AppCompatImageView imageViewInstagram, @NonNull AppCompatImageView imageViewShare,
      @NonNull ShapeableImageView imageViewTemplateSave,
      @NonNull AppCompatImageView imageViewWhatsApp, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layoutShareOptions,
      @NonNull ConstraintLayout nsvSaveTemplate, @NonNull TextView textViewAfterSaveTitle,
      @NonNull Toolbar toolBarSaveTemplate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cardViewCaptureSave = cardViewCaptureSave;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewInstagram = imageViewInstagram;
    this.imageViewShare = imageViewShare;
    this.imageViewTemplateSave = imageViewTemplateSave;
    this.imageViewWhatsApp = imageViewWhatsApp;
    this.textViewAfterSaveTitle = textViewAfterSaveTitle;
    this.toolBarSaveTemplate = toolBarSaveTemplate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no effect until the caller
   * attaches getRoot() to a container. If a required view is absent, a NullPointerException
   * names the first missing one in lookup order.
   */
  public static SaveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned view is the detached layout root, and it
    // is the base for every lookup below.
    View rootView = inflater.inflate(R.layout.activity_save_template, null, false);
    // Every lookup leaves the block on the first missing view, keeping its id for the report.
    int id;
    missingId: {
      // The ids mix underscore and camelCase spellings. Each R.id constant must match the layout
      // exactly, and renaming an id in the layout breaks compilation here rather than failing at
      // runtime.
      id = R.id.adsearch_detail;
      TextView adsearchDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adsearchDetail == null) {
        break missingId;
      }

      id = R.id.appbarSaveTemplate;
      AppBarLayout appbarSaveTemplate = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarSaveTemplate == null) {
        break missingId;
      }

      id = R.id.banner_container_after_save;
      ConstraintLayout bannerContainerAfterSave = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerAfterSave == null) {
        break missingId;
      }

      id = R.id.cardViewCaptureSave;
      RelativeLayout cardViewCaptureSave = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewCaptureSave == null) {
        break missingId;
      }

      id = R.id.guideLine115;
      Guideline guideLine115 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine115 == null) {
        break missingId;
      }

      id = R.id.imageViewFacebook;
      AppCompatImageView imageViewFacebook = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFacebook == null) {
        break missingId;
      }

      id = R.id.imageViewInstagram;
      AppCompatImageView imageViewInstagram = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewInstagram == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      AppCompatImageView imageViewShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageView_template_save;
      ShapeableImageView imageViewTemplateSave = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewTemplateSave == null) {
        break missingId;
      }

      id = R.id.imageViewWhatsApp;
      AppCompatImageView imageViewWhatsApp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhatsApp == null) {
        break missingId;
      }

      // The root cast sits between lookups. A top view that is not a ConstraintLayout throws
      // ClassCastException after the first ten children are found and before layoutShareOptions is
      // checked, so that error never becomes the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layoutShareOptions;
      ConstraintLayout layoutShareOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShareOptions == null) {
        break missingId;
      }

      id = R.id.nsvSaveTemplate;
      // The view carrying this id must be a ConstraintLayout or a subclass, or the cast throws
      // ClassCastException rather than the missing-view report.
      ConstraintLayout nsvSaveTemplate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nsvSaveTemplate == null) {
        break missingId;
      }

      id = R.id.textViewAfterSaveTitle;
      TextView textViewAfterSaveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAfterSaveTitle == null) {
        break missingId;
      }

      id = R.id.toolBarSaveTemplate;
      Toolbar toolBarSaveTemplate = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBarSaveTemplate == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Needs no cast because findChildViewById already returns View; a null still leaves the
      // block and reaches the report.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootLayout is passed twice, once for each of the constructor's root parameters, so both
      // hold the same view.
      return new SaveTemplateBinding(rootLayout, adsearchDetail, appbarSaveTemplate,
          bannerContainerAfterSave, cardViewCaptureSave, guideLine115, imageViewFacebook,
          imageViewInstagram, imageViewShare, imageViewTemplateSave, imageViewWhatsApp,
          rootLayout, layoutShareOptions, nsvSaveTemplate, textViewAfterSaveTitle,
          toolBarSaveTemplate, viewLine);
    }
    // Example: if imageViewShare is absent, id still holds R.id.imageViewShare when the block is
    // left, so the message names that resource and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
