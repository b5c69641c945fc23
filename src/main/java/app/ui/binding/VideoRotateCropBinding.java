/*
 * Inflates the video rotate and crop screen layout with no parent, then looks up every required
 * child view by ID in a fixed order. Two included sections are found as plain views and handed to
 * their own nested binding classes. Only when all lookups succeed does inflate build the binding,
 * which exposes the buttons, crop view, seek bar, time labels, player view and nested bindings as
 * final fields. On the first absent ID it reports the resource name through Failures and returns
 * null, so callers must check the result before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import app.ui.binding.EditorModules.HeaderBarBinding;
import bindingbase.BindingViews;
import androidx.viewbinding.ViewBinding;
import errors.Failures;

public final class VideoRotateCropBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout btnFlipHorizontal;

  public final RelativeLayout btnFlipVertical;

  public final ImageView btnPlay;

  public final RelativeLayout btnReset;

  public final RelativeLayout btnRotate;

  public final CropView cvVideoCrop;

  /**
   * Holds a nested binding built from the included view, not the view itself; reach its children
   * through this object.
   */
  public final HeaderBarBinding incToolbar;

  public final BottomTitleBinding incbm;

  public final LinearLayout llRotateMirror;

  public final LinearLayout mProportionLayout;

  public final LinearLayout mRCLayout;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlTime;

  public final PreviewFrameLayout rlVideoCropFramePreview;

  public final SeekBar seekBarTime;

  public final TextView tvPlayTime;

  public final TextView tvTotalTime;

  public final VirtualVideoView vvMediaPlayer;

  /**
   * Only reached from inflate after every view argument has passed its null check.
   */
  private VideoRotateCropBinding(LinearLayout rootView,
      RelativeLayout btnFlipHorizontal, RelativeLayout btnFlipVertical,
      ImageView btnPlay, RelativeLayout btnReset,
      RelativeLayout btnRotate, CropView cvVideoCrop,
      AssetImageView iconFlip, AssetImageView iconFlipVertical,
      AssetImageView iconReset, AssetImageView iconRotate,
      HeaderBarBinding incToolbar, BottomTitleBinding incbm,
      LinearLayout llRotateMirror, LinearLayout llTitlebar,
      LinearLayout mProportionLayout, LinearLayout mRCLayout,
      RecyclerView recyclerView, RelativeLayout rlTime,
      PreviewFrameLayout rlVideoCropFramePreview, SeekBar seekBarTime,
      AppCompatTextView textFlip, AppCompatTextView textFlipVertical,
      AppCompatTextView textReset, AppCompatTextView textRotate,
      TextView tvPlayTime, TextView tvTotalTime,
      VirtualVideoView vvMediaPlayer) {
    this.rootView = rootView;
    this.btnFlipHorizontal = btnFlipHorizontal;
    this.btnFlipVertical = btnFlipVertical;
    this.btnPlay = btnPlay;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.cvVideoCrop = cvVideoCrop;
    this.incToolbar = incToolbar;
    this.incbm = incbm;
    this.llRotateMirror = llRotateMirror;
    this.mProportionLayout = mProportionLayout;
    this.mRCLayout = mRCLayout;
    this.recyclerView = recyclerView;
    this.rlTime = rlTime;
    this.rlVideoCropFramePreview = rlVideoCropFramePreview;
    this.seekBarTime = seekBarTime;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalTime = tvTotalTime;
    this.vvMediaPlayer = vvMediaPlayer;
  }

  /**
   * With a null parent, no LayoutParams are created for the root from its layout attributes. The
   * returned root has no parent and is not attached anywhere.
   */
  public static VideoRotateCropBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_video_rotate_crop, null, false);
    int id;
    // Lookups run in the order written and stop at the first failure. For example, if both btnPlay
    // and seekBarTime were absent, only btnPlay would be reported.
    missingId: {
      id = R.id.btn_flip_horizontal;
      RelativeLayout btnFlipHorizontal = (RelativeLayout) BindingViews.findChild(id, rootView);
      if (btnFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_flip_vertical;
      RelativeLayout btnFlipVertical = (RelativeLayout) BindingViews.findChild(id, rootView);
      if (btnFlipVertical == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = (ImageView) BindingViews.findChild(id, rootView);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      RelativeLayout btnReset = (RelativeLayout) BindingViews.findChild(id, rootView);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      RelativeLayout btnRotate = (RelativeLayout) BindingViews.findChild(id, rootView);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.cvVideoCrop;
      CropView cvVideoCrop = (CropView) BindingViews.findChild(id, rootView);
      if (cvVideoCrop == null) {
        break missingId;
      }

      // The icon and text views looked up here must exist for inflate to succeed, even though the
      // binding has no field for them.
      id = R.id.icon_flip;
      AssetImageView iconFlip = (AssetImageView) BindingViews.findChild(id, rootView);
      if (iconFlip == null) {
        break missingId;
      }

      id = R.id.icon_flip_vertical;
      AssetImageView iconFlipVertical = (AssetImageView) BindingViews.findChild(id, rootView);
      if (iconFlipVertical == null) {
        break missingId;
      }

      id = R.id.icon_reset;
      AssetImageView iconReset = (AssetImageView) BindingViews.findChild(id, rootView);
      if (iconReset == null) {
        break missingId;
      }

      id = R.id.icon_rotate;
      AssetImageView iconRotate = (AssetImageView) BindingViews.findChild(id, rootView);
      if (iconRotate == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The include is checked for presence as a plain View before bind is called, so bind never
      // receives null from this path.
      View incToolbar = BindingViews.findChild(id, rootView);
      if (incToolbar == null) {
        break missingId;
      }
      HeaderBarBinding binding_incToolbar = HeaderBarBinding.bind(incToolbar);

      // Same two-step pattern as the toolbar: confirm the included view exists, then wrap it in
      // its nested binding.
      id = R.id.incbm;
      View incbm = BindingViews.findChild(id, rootView);
      if (incbm == null) {
        break missingId;
      }
      BottomTitleBinding binding_incbm = BottomTitleBinding.bind(incbm);

      id = R.id.llRotateMirror;
      LinearLayout llRotateMirror = (LinearLayout) BindingViews.findChild(id, rootView);
      if (llRotateMirror == null) {
        break missingId;
      }

      // llTitlebar must also be present for inflate to succeed; the binding keeps no field for it.
      id = R.id.llTitlebar;
      LinearLayout llTitlebar = (LinearLayout) BindingViews.findChild(id, rootView);
      if (llTitlebar == null) {
        break missingId;
      }

      id = R.id.mProportionLayout;
      LinearLayout mProportionLayout = (LinearLayout) BindingViews.findChild(id, rootView);
      if (mProportionLayout == null) {
        break missingId;
      }

      id = R.id.mRCLayout;
      LinearLayout mRCLayout = (LinearLayout) BindingViews.findChild(id, rootView);
      if (mRCLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) BindingViews.findChild(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = (RelativeLayout) BindingViews.findChild(id, rootView);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rlVideoCropFramePreview;
      PreviewFrameLayout rlVideoCropFramePreview = (PreviewFrameLayout) BindingViews.findChild(id, rootView);
      if (rlVideoCropFramePreview == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      SeekBar seekBarTime = (SeekBar) BindingViews.findChild(id, rootView);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.text_flip;
      AppCompatTextView textFlip = (AppCompatTextView) BindingViews.findChild(id, rootView);
      if (textFlip == null) {
        break missingId;
      }

      id = R.id.text_flip_vertical;
      AppCompatTextView textFlipVertical = (AppCompatTextView) BindingViews.findChild(id, rootView);
      if (textFlipVertical == null) {
        break missingId;
      }

      id = R.id.text_reset;
      AppCompatTextView textReset = (AppCompatTextView) BindingViews.findChild(id, rootView);
      if (textReset == null) {
        break missingId;
      }

      id = R.id.text_rotate;
      AppCompatTextView textRotate = (AppCompatTextView) BindingViews.findChild(id, rootView);
      if (textRotate == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = (TextView) BindingViews.findChild(id, rootView);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = (TextView) BindingViews.findChild(id, rootView);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.vvMediaPlayer;
      VirtualVideoView vvMediaPlayer = (VirtualVideoView) BindingViews.findChild(id, rootView);
      if (vvMediaPlayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new VideoRotateCropBinding((LinearLayout) rootView, btnFlipHorizontal,
          btnFlipVertical, btnPlay, btnReset, btnRotate, cvVideoCrop, iconFlip, iconFlipVertical,
          iconReset, iconRotate, binding_incToolbar, binding_incbm, llRotateMirror, llTitlebar,
          mProportionLayout, mRCLayout, recyclerView, rlTime, rlVideoCropFramePreview, seekBarTime,
          textFlip, textFlipVertical, textReset, textRotate, tvPlayTime, tvTotalTime, vvMediaPlayer);
    }
    // getResourceName yields the package:type/entry form, so a missing play button gives a message
    // ending in id/btnPlay. An ID with no resource entry would throw Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.report("Missing required view with ID: ".concat(missingId));
    // Null here means the layout lacked a required view, and no binding object exists.
    return null;
  }

  /**
   * Returns the parentless root from inflate; the caller attaches it, for example through
   * setContentView.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
