/*
 * Builds a typed holder for the views of the crop screen's layout. inflate loads the layout and
 * looks up each required child by id in a fixed order. If all are found, it hands them to the
 * private constructor; otherwise it reports the first id it could not find and returns null. The
 * constructor keeps a subset of those views as public final fields, and getRoot exposes the
 * inflated top-level view. Callers must create instances through inflate and must handle a null
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.maker.l.crop.CropView;
import com.dralatro.maker.publik.ui.ParallaxRecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;
import bindings.BindingViews;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.Reporter;


/**
 * Instances are immutable once built, and every field refers to a view that inflate confirmed was
 * present.
 */
public final class CropActivityBinding implements ViewBinding {
   /**
    * Same object that getRoot returns: the inflated layout root, cast to ConstraintLayout in
    * inflate.
    */
   public final ConstraintLayout rootLayout;

   /**
    * Holds the ImageView found under R.id.btnPlay.
    */
   public final ImageView playIcon;

   public final ConstraintLayout clLoading;

   public final CropView cvVideoCrop;

   public final RecyclerView sortRecycler;

   public final FrameLayout frameLayout5;

   public final AppCompatImageView cancelView;

   public final AppCompatImageView sureView;

   public final LinearLayout llFilterData;

   public final ParallaxRecyclerView filterRecycler;

   public final PreviewFrameLayout previewFrame;

   public final RangeSeekBar filterStrengthBar;

   public final SeekBar seekBarTime;

   public final TextView seekbatText;

   public final TextView bottomTitleText;

   public final TextView tvPlayTime;

   public final TextView tvTotalTime;

   public final VEBMenuView flipHorizontalMenu;

   public final VEBMenuView flipVerticalMenu;

   public final VEBMenuView mirrorMenu;

   public final VEBMenuView rotateMenu;

   /**
    * Holds the VirtualVideoView found under R.id.vvMediaPlayer, not the view with id btnPlay,
    * which is stored in playIcon.
    */
   public final VirtualVideoView btnPlay;

   /**
    * Private, so inflate is the only way to build an instance, and inflate passes only views whose
    * lookup returned non-null.
    */
   private CropActivityBinding(ConstraintLayout rootView, ImageView btnPlay,
      ConstraintLayout clLoading, CropView cvVideoCrop,
      RecyclerView filterSort, FrameLayout frameLayout5,
      AppCompatImageView ivCancel, AppCompatImageView ivSure,
      LinearLayout llFilterData, LinearLayout llRotateMirror,
      LinearLayout llSbar, LottieAnimationView lottieAnimation,
      LinearLayout mRCLayout, ParallaxRecyclerView recyclerViewFilter,
      RelativeLayout relativeLayout2, RelativeLayout rlTime,
      PreviewFrameLayout rlVideoCropFramePreview, RangeSeekBar sbarStrength,
      SeekBar seekBarTime, TextView seekbatText, RelativeLayout tmpBar,
      TextView tvBottomTitle, TextView tvPlayTime,
      TextView tvTotalTime, TextView txtLoading,
      VEBMenuView vebmvFlipH, VEBMenuView vebmvFlipV,
      VEBMenuView vebmvReset, VEBMenuView vebmvRotate,
      VirtualVideoView vvMediaPlayer) {
    this.rootLayout = rootView;
    // Parameter and field names differ here: the btnPlay parameter is stored as playIcon.
    this.playIcon = btnPlay;
    this.clLoading = clLoading;
    this.cvVideoCrop = cvVideoCrop;
    this.sortRecycler = filterSort;
    this.frameLayout5 = frameLayout5;
    this.cancelView = ivCancel;
    this.sureView = ivSure;
    this.llFilterData = llFilterData;
    this.filterRecycler = recyclerViewFilter;
    this.previewFrame = rlVideoCropFramePreview;
    this.filterStrengthBar = sbarStrength;
    this.seekBarTime = seekBarTime;
    this.seekbatText = seekbatText;
    this.bottomTitleText = tvBottomTitle;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalTime = tvTotalTime;
    this.flipHorizontalMenu = vebmvFlipH;
    this.flipVerticalMenu = vebmvReset;
    this.mirrorMenu = vebmvFlipV;
    // The vvMediaPlayer parameter is stored in the field named btnPlay.
    this.rotateMenu = vebmvRotate;
    this.btnPlay = vvMediaPlayer;
  }

  @Override
  public final View getRoot() {
    // Returns the same instance on every call.
    return rootLayout;
  }

  /**
   * Returns a fully populated binding, or null if any required child id is absent from the
   * inflated tree.
   */
  public static CropActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is not attached anywhere, so the caller
    // must add getRoot to its window or container. Because there is no parent to generate
    // LayoutParams from, the root's own layout_ attributes are not applied here.
    View root = inflater.inflate(R.layout.activity_crop, null, false);
    // Declared outside the labeled block so that it survives a break. It always holds the id whose
    // lookup is being tried, which is the value the error path reports.
    int id;
    // Each break here skips the return and jumps to the reporting code after the block; a break is
    // the only way to reach that code.
    missingId: {
      id = R.id.btnPlay;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // instead of reaching the report path. Every lookup below carries the same risk for its own
      // type.
      ImageView btnPlay = (ImageView) BindingViews.findChildById(id, root);
      // Example: if btnPlay is found but clLoading is absent, id still equals R.id.clLoading when
      // the break fires, so that name is reported. No later lookups run, so only the first missing
      // id in this order is ever reported.
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.clLoading;
      ConstraintLayout clLoading = (ConstraintLayout) BindingViews.findChildById(id, root);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cvVideoCrop;
      CropView cvVideoCrop = (CropView) BindingViews.findChildById(id, root);
      if (cvVideoCrop == null) {
        break missingId;
      }

      // Resource ids mix naming styles, such as filter_sort and ll_sbar. Each must match the id in
      // the layout exactly, or the lookup returns null and inflate fails.
      id = R.id.filter_sort;
      RecyclerView filterSort = (RecyclerView) BindingViews.findChildById(id, root);
      if (filterSort == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = (FrameLayout) BindingViews.findChildById(id, root);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) BindingViews.findChildById(id, root);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSure;
      AppCompatImageView ivSure = (AppCompatImageView) BindingViews.findChildById(id, root);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.llFilterData;
      LinearLayout llFilterData = (LinearLayout) BindingViews.findChildById(id, root);
      if (llFilterData == null) {
        break missingId;
      }

      // Views such as this one are also checked and passed to the constructor, so their absence
      // from the layout makes inflate return null.
      id = R.id.llRotateMirror;
      LinearLayout llRotateMirror = (LinearLayout) BindingViews.findChildById(id, root);
      if (llRotateMirror == null) {
        break missingId;
      }

      id = R.id.ll_sbar;
      LinearLayout llSbar = (LinearLayout) BindingViews.findChildById(id, root);
      if (llSbar == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) BindingViews.findChildById(id, root);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.mRCLayout;
      LinearLayout mRCLayout = (LinearLayout) BindingViews.findChildById(id, root);
      if (mRCLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewFilter;
      ParallaxRecyclerView recyclerViewFilter = (ParallaxRecyclerView) BindingViews.findChildById(id, root);
      if (recyclerViewFilter == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = (RelativeLayout) BindingViews.findChildById(id, root);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = (RelativeLayout) BindingViews.findChildById(id, root);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rlVideoCropFramePreview;
      PreviewFrameLayout rlVideoCropFramePreview = (PreviewFrameLayout) BindingViews.findChildById(id, root);
      if (rlVideoCropFramePreview == null) {
        break missingId;
      }

      id = R.id.sbarStrength;
      RangeSeekBar sbarStrength = (RangeSeekBar) BindingViews.findChildById(id, root);
      if (sbarStrength == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      SeekBar seekBarTime = (SeekBar) BindingViews.findChildById(id, root);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.seekbatText;
      TextView seekbatText = (TextView) BindingViews.findChildById(id, root);
      if (seekbatText == null) {
        break missingId;
      }

      id = R.id.tmpBar;
      RelativeLayout tmpBar = (RelativeLayout) BindingViews.findChildById(id, root);
      if (tmpBar == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = (TextView) BindingViews.findChildById(id, root);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = (TextView) BindingViews.findChildById(id, root);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = (TextView) BindingViews.findChildById(id, root);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = (TextView) BindingViews.findChildById(id, root);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.vebmvFlipH;
      VEBMenuView vebmvFlipH = (VEBMenuView) BindingViews.findChildById(id, root);
      if (vebmvFlipH == null) {
        break missingId;
      }

      id = R.id.vebmvFlipV;
      VEBMenuView vebmvFlipV = (VEBMenuView) BindingViews.findChildById(id, root);
      if (vebmvFlipV == null) {
        break missingId;
      }

      id = R.id.vebmvReset;
      VEBMenuView vebmvReset = (VEBMenuView) BindingViews.findChildById(id, root);
      if (vebmvReset == null) {
        break missingId;
      }

      id = R.id.vebmvRotate;
      VEBMenuView vebmvRotate = (VEBMenuView) BindingViews.findChildById(id, root);
      if (vebmvRotate == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every lookup above produced a
      // non-null view.
      id = R.id.vvMediaPlayer;
      VirtualVideoView vvMediaPlayer = (VirtualVideoView) BindingViews.findChildById(id, root);
      if (vvMediaPlayer == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout requires the layout's top element to be a
      // ConstraintLayout. Arguments are matched by position, and many neighbours share a type
      // (LinearLayout, TextView, VEBMenuView), so reordering them would still compile but store
      // the wrong views.
      return new CropActivityBinding((ConstraintLayout) root, btnPlay, clLoading, cvVideoCrop,
          filterSort, frameLayout5, ivCancel, ivSure, llFilterData, llRotateMirror, llSbar,
          lottieAnimation, mRCLayout, recyclerViewFilter, relativeLayout2, rlTime,
          rlVideoCropFramePreview, sbarStrength, seekBarTime, seekbatText, tmpBar, tvBottomTitle,
          tvPlayTime, tvTotalTime, txtLoading, vebmvFlipH, vebmvFlipV, vebmvReset, vebmvRotate,
          vvMediaPlayer);
    }
    // getResourceName returns the full package:type/entry form of the id left by the failed
    // lookup.
    String missingId = root.getResources().getResourceName(id);
    // Builds the message by appending that name, then hands it to Reporter.report.
    Reporter.report("Missing required view with ID: ".concat(missingId));
    // Callers that use the result without a null check will throw NullPointerException on the
    // first field access.
    return null;
  }
}
