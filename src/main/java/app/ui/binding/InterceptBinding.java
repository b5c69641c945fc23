/*
 * Inflates the activity_intercept layout and keeps typed references to its views, so callers use
 * fields instead of repeated id lookups. The static inflate method does all the work: it inflates
 * the layout and checks 25 child ids in a fixed order. If each one resolves, it passes them to the
 * private constructor, which keeps a subset as public final fields. On the first missing id it
 * reports that id's resource name through Errors.fail. getRoot then hands back the root
 * LinearLayout for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.core.base.lib.ui.VButton;
import com.dralatro.maker.publik.ui.VideoThumbNailAlterView;
import com.dralatro.maker.publik.ui.extrangseekbar.InterceptToolTrimRangeSeekbarPlus;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Instances come only from inflate, since the constructor is private, and every field is final and
 * set once, so a binding never changes which views it points to.
 */
public final class InterceptBinding implements ViewBinding {
  /**
   * Holds the same object as llRoot, because inflate passes the cast root view for both arguments.
   */
  public final LinearLayout rootView;

  public final TextView btnAdjustLeft;

  public final TextView btnAdjustRight;

  public final VButton btnConstruct;

  public final VButton btnCutoff;

  public final ImageView btnPlay;

  /**
   * Filled from the view with id epvPreviewHori; the field name differs from the id, so search by
   * id when tracing it to the layout.
   */
  public final VirtualVideoView previewHori;

  /**
   * Holds the view with id ivCancel, an AppCompatImageView rather than a VButton, despite the btn
   * prefix.
   */
  public final AppCompatImageView btnCancel;

  public final AppCompatImageView ivSure;

  public final LinearLayout llRoot;

  public final FrameLayout llmenu;

  public final LinearLayout mAdjustLayout;

  /**
   * Backed by the view whose id is m_extRangeSeekBar, not extRangeSeekBar.
   */
  public final InterceptToolTrimRangeSeekbarPlus extRangeSeekBar;

  public final FrameLayout rlSeekbarplus;

  public final VideoThumbNailAlterView splitVideoView;

  public final TextView tvInterceptBehindTime;

  public final TextView tvInterceptFrontTime;

  public final TextView tvRemainDuration;

  /**
   * Takes one argument per looked-up view, but stores only 17 of them. ebtnCancel, ebtnSure,
   * flParent, llFeatures, menuTrim, progresslayout, publicMenuCancel, publicMenuSure and
   * rlBottomMenu are accepted but kept in no field. Adding a field for one of them means adding
   * its assignment here too.
   */
  private InterceptBinding(LinearLayout rootView, TextView btnAdjustLeft,
      TextView btnAdjustRight, VButton btnConstruct,
      VButton btnCutoff, ImageView btnPlay, VButton ebtnCancel,
      VButton ebtnSure, VirtualVideoView epvPreviewHori,
      PreviewFrameLayout flParent, AppCompatImageView ivCancel,
      AppCompatImageView ivSure, LinearLayout llFeatures,
      LinearLayout llRoot, FrameLayout llmenu,
      LinearLayout mAdjustLayout,
      InterceptToolTrimRangeSeekbarPlus extRangeSeekBar,
      LinearLayout menuTrim, RelativeLayout progresslayout,
      RelativeLayout publicMenuCancel, RelativeLayout publicMenuSure,
      RelativeLayout rlBottomMenu, FrameLayout rlSeekbarplus,
      VideoThumbNailAlterView splitVideoView,
      TextView tvInterceptBehindTime, TextView tvInterceptFrontTime,
      TextView tvRemainDuration) {
    this.rootView = rootView;
    this.btnAdjustLeft = btnAdjustLeft;
    this.btnAdjustRight = btnAdjustRight;
    this.btnConstruct = btnConstruct;
    this.btnCutoff = btnCutoff;
    this.btnPlay = btnPlay;
    // Renaming happens here: the epvPreviewHori argument becomes the previewHori field.
    this.previewHori = epvPreviewHori;
    // The ivCancel argument is stored under the name btnCancel.
    this.btnCancel = ivCancel;
    this.ivSure = ivSure;
    this.llRoot = llRoot;
    this.llmenu = llmenu;
    this.mAdjustLayout = mAdjustLayout;
    this.extRangeSeekBar = extRangeSeekBar;
    this.rlSeekbarplus = rlSeekbarplus;
    this.splitVideoView = splitVideoView;
    this.tvInterceptBehindTime = tvInterceptBehindTime;
    this.tvInterceptFrontTime = tvInterceptFrontTime;
    this.tvRemainDuration = tvRemainDuration;
  }

  /**
   * Meets the ViewBinding contract by returning the inflated root, which is the LinearLayout also
   * held in llRoot.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only if all 25 ids resolve. Otherwise control goes to Errors.fail, and null
   * comes back if that call returns.
   */
  public static InterceptBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the inflated tree detached. The caller must
    // attach getRoot() itself, for example with setContentView. The root's XML layout params are
    // also not resolved against any parent here.
    View rootView = inflater.inflate(R.layout.activity_intercept, null, false);
    // Looks up every required child view; the first one missing ends the lookup.
    int id;
    // A break out of this labeled block skips the return below and lands on the error path. id
    // still holds the last id tried, so the report names exactly the view that was missing.
    missingId: {
      id = R.id.btnAdjustLeft;
      // Each cast assumes the layout declares that id with a compatible type. A view with the
      // right id but another class passes the null check and fails right here with a
      // ClassCastException.
      TextView btnAdjustLeft = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnAdjustLeft == null) {
        break missingId;
      }

      id = R.id.btnAdjustRight;
      TextView btnAdjustRight = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnAdjustRight == null) {
        break missingId;
      }

      id = R.id.btnConstruct;
      VButton btnConstruct = (VButton) ViewBindings.findChildViewById(id, rootView);
      if (btnConstruct == null) {
        break missingId;
      }

      id = R.id.btnCutoff;
      VButton btnCutoff = (VButton) ViewBindings.findChildViewById(id, rootView);
      if (btnCutoff == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.ebtnCancel;
      VButton ebtnCancel = (VButton) ViewBindings.findChildViewById(id, rootView);
      if (ebtnCancel == null) {
        break missingId;
      }

      id = R.id.ebtnSure;
      VButton ebtnSure = (VButton) ViewBindings.findChildViewById(id, rootView);
      if (ebtnSure == null) {
        break missingId;
      }

      id = R.id.epvPreviewHori;
      VirtualVideoView epvPreviewHori = (VirtualVideoView) ViewBindings.findChildViewById(id, rootView);
      if (epvPreviewHori == null) {
        break missingId;
      }

      id = R.id.flParent;
      PreviewFrameLayout flParent = (PreviewFrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSure;
      AppCompatImageView ivSure = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.llFeatures;
      LinearLayout llFeatures = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llFeatures == null) {
        break missingId;
      }

      // The root is not looked up by id, so it cannot trigger the missing-view path. It must still
      // be a LinearLayout in the layout, or this cast throws.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llmenu;
      FrameLayout llmenu = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (llmenu == null) {
        break missingId;
      }

      id = R.id.mAdjustLayout;
      LinearLayout mAdjustLayout = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (mAdjustLayout == null) {
        break missingId;
      }

      // The resource id m_extRangeSeekBar maps to the local and field named extRangeSeekBar.
      id = R.id.m_extRangeSeekBar;
      InterceptToolTrimRangeSeekbarPlus extRangeSeekBar = (InterceptToolTrimRangeSeekbarPlus) ViewBindings.findChildViewById(id, rootView);
      if (extRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.menuTrim;
      LinearLayout menuTrim = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (menuTrim == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      RelativeLayout progresslayout = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (progresslayout == null) {
        break missingId;
      }

      id = R.id.public_menu_cancel;
      RelativeLayout publicMenuCancel = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (publicMenuCancel == null) {
        break missingId;
      }

      id = R.id.public_menu_sure;
      RelativeLayout publicMenuSure = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (publicMenuSure == null) {
        break missingId;
      }

      id = R.id.rlBottomMenu;
      RelativeLayout rlBottomMenu = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBottomMenu == null) {
        break missingId;
      }

      id = R.id.rlSeekbarplus;
      FrameLayout rlSeekbarplus = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlSeekbarplus == null) {
        break missingId;
      }

      id = R.id.split_videoview;
      VideoThumbNailAlterView splitVideoView = (VideoThumbNailAlterView) ViewBindings.findChildViewById(id, rootView);
      if (splitVideoView == null) {
        break missingId;
      }

      id = R.id.tvInterceptBehindTime;
      TextView tvInterceptBehindTime = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvInterceptBehindTime == null) {
        break missingId;
      }

      id = R.id.tvInterceptFrontTime;
      TextView tvInterceptFrontTime = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvInterceptFrontTime == null) {
        break missingId;
      }

      id = R.id.tvRemainDuration;
      TextView tvRemainDuration = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRemainDuration == null) {
        break missingId;
      }

      // llRoot goes in twice, first as rootView and again as llRoot, so both fields refer to one
      // view.
      return new InterceptBinding(llRoot, btnAdjustLeft, btnAdjustRight,
          btnConstruct, btnCutoff, btnPlay, ebtnCancel, ebtnSure, epvPreviewHori, flParent,
          ivCancel, ivSure, llFeatures, llRoot, llmenu, mAdjustLayout, extRangeSeekBar, menuTrim,
          progresslayout, publicMenuCancel, publicMenuSure, rlBottomMenu, rlSeekbarplus,
          splitVideoView, tvInterceptBehindTime, tvInterceptFrontTime, tvRemainDuration);
    }
    // Turns the numeric id into its full name in package:type/entry form. For example, if
    // btnCutoff were absent, id would equal R.id.btnCutoff and its entry name would end with
    // btnCutoff.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Errors.fail returns normally, in which case callers receive null instead of
    // a binding.
    return null;
  }
}
