/*
 * Inflates the video compression screen and checks that all of its required child views are
 * present before wrapping them in a view binding. inflate looks up thirty-three children by ID,
 * one after another, and stops at the first one that is absent. When all are found, the
 * constructor receives every view but keeps only the root, the video preview, a frame container
 * and the cancel and confirm images as public fields. A missing view is reported through
 * ErrorReporter, and inflate returns null instead of a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class VideoCompressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because inflate passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the view with ID epvPreviewHori, so the field name and the layout ID differ.
   */
  @NonNull
  public final VirtualVideoView previewView;

  /**
   * Holds the child found under frameLayout7. cancelImage and sureImage likewise come from
   * ivCancel and ivSure.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView cancelImage;

  @NonNull
  public final AppCompatImageView sureImage;

  /**
   * Takes all thirty-five views in the order inflate found them but stores only six. The rest are
   * accepted so the parameter list matches the lookup list, and are then dropped.
   */
  private VideoCompressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bitTxt,
      @NonNull ImageView btnPlay, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout customizeBit, @NonNull VirtualVideoView previewView,
      @NonNull RadioButton frame20, @NonNull RadioButton frame24, @NonNull RadioButton frame30,
      @NonNull FrameLayout frameContainer, @NonNull RadioButton frameOriginal,
      @NonNull LinearLayout infoLayout, @NonNull AppCompatImageView cancelImage,
      @NonNull AppCompatImageView sureImage, @NonNull LinearLayout mCustom,
      @NonNull RadioGroup rgCompressFrame, @NonNull RadioGroup rgCompressSize,
      @NonNull RelativeLayout rlBottomMenu, @NonNull PreviewFrameLayout rlPreviewPlayerHori,
      @NonNull RelativeLayout rlTime, @NonNull SeekBar sbCompressBit, @NonNull SeekBar seekBarTime,
      @NonNull RadioButton size1080p, @NonNull RadioButton size480p, @NonNull RadioButton size720p,
      @NonNull RadioButton sizeOriginal, @NonNull TextView srcBitRate, @NonNull TextView srcFrame,
      @NonNull TextView srcSize, @NonNull TextView tvBottomTitle, @NonNull TextView tvCompressBit,
      @NonNull TextView tvCompressNewSize, @NonNull TextView tvCompressOldSize,
      @NonNull TextView tvPlayTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.previewView = previewView;
    this.frameContainer = frameContainer;
    this.cancelImage = cancelImage;
    this.sureImage = sureImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static VideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must attach or set it as
    // content.
    View rootView = inflater.inflate(R.layout.activity_video_compress, null, false);
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it tried. The code
    // after the block turns that ID back into its resource name for the report.
    missingId: {
      id = R.id.bit_txt;
      TextView bitTxt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (bitTxt == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnPlay == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a looked-up child, so id is not changed here.
      // If the root is not a ConstraintLayout, the cast throws before any report can be made.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.customize_bit;
      RelativeLayout customizeBit = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (customizeBit == null) {
        break missingId;
      }

      id = R.id.epvPreviewHori;
      VirtualVideoView previewView = (VirtualVideoView) ViewBindings.findChildViewById(id, rootView);
      if (previewView == null) {
        break missingId;
      }

      // The four frame rate buttons and, further on, the four size buttons are each required
      // separately. A layout that omits any one of them fails the whole inflate, even though none
      // of them is kept as a field.
      id = R.id.frame_20;
      RadioButton frame20 = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (frame20 == null) {
        break missingId;
      }

      id = R.id.frame_24;
      RadioButton frame24 = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (frame24 == null) {
        break missingId;
      }

      id = R.id.frame_30;
      RadioButton frame30 = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (frame30 == null) {
        break missingId;
      }

      // Looked up under frameLayout7 but later passed where the constructor expects
      // frameContainer.
      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.frame_original;
      RadioButton frameOriginal = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (frameOriginal == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (infoLayout == null) {
        break missingId;
      }

      // ivCancel and ivSure are passed to the constructor parameters cancelImage and sureImage.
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

      id = R.id.mCustom;
      LinearLayout mCustom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (mCustom == null) {
        break missingId;
      }

      id = R.id.rg_compress_frame;
      RadioGroup rgCompressFrame = (RadioGroup) ViewBindings.findChildViewById(id, rootView);
      if (rgCompressFrame == null) {
        break missingId;
      }

      id = R.id.rg_compress_size;
      RadioGroup rgCompressSize = (RadioGroup) ViewBindings.findChildViewById(id, rootView);
      if (rgCompressSize == null) {
        break missingId;
      }

      id = R.id.rlBottomMenu;
      RelativeLayout rlBottomMenu = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBottomMenu == null) {
        break missingId;
      }

      // Cast to PreviewFrameLayout, so a different view type under this ID throws
      // ClassCastException instead of being treated as missing.
      id = R.id.rlPreview_playerHori;
      PreviewFrameLayout rlPreviewPlayerHori = (PreviewFrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlPreviewPlayerHori == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.sb_compress_bit;
      SeekBar sbCompressBit = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (sbCompressBit == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      SeekBar seekBarTime = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.size_1080p;
      RadioButton size1080p = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (size1080p == null) {
        break missingId;
      }

      id = R.id.size_480p;
      RadioButton size480p = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (size480p == null) {
        break missingId;
      }

      id = R.id.size_720p;
      RadioButton size720p = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (size720p == null) {
        break missingId;
      }

      id = R.id.size_original;
      RadioButton sizeOriginal = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (sizeOriginal == null) {
        break missingId;
      }

      id = R.id.srcBitRate;
      TextView srcBitRate = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (srcBitRate == null) {
        break missingId;
      }

      id = R.id.srcFrame;
      TextView srcFrame = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (srcFrame == null) {
        break missingId;
      }

      id = R.id.srcSize;
      TextView srcSize = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (srcSize == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_compress_bit;
      TextView tvCompressBit = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCompressBit == null) {
        break missingId;
      }

      id = R.id.tv_compress_new_size;
      TextView tvCompressNewSize = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCompressNewSize == null) {
        break missingId;
      }

      id = R.id.tv_compress_old_size;
      TextView tvCompressOldSize = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCompressOldSize == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPlayTime == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all thirty-three lookups returned
      // non-null views.
      id = R.id.tvTotalTime;
      TextView tvTotalTime = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because many
      // neighbouring parameters share a type. Swapping two RadioButtons or TextViews would still
      // compile but would bind the wrong views.
      return new VideoCompressBinding(contentLayout, bitTxt, btnPlay, contentLayout,
          customizeBit, previewView, frame20, frame24, frame30, frameLayout7, frameOriginal,
          infoLayout, ivCancel, ivSure, mCustom, rgCompressFrame, rgCompressSize, rlBottomMenu,
          rlPreviewPlayerHori, rlTime, sbCompressBit, seekBarTime, size1080p, size480p, size720p,
          sizeOriginal, srcBitRate, srcFrame, srcSize, tvBottomTitle, tvCompressBit,
          tvCompressNewSize, tvCompressOldSize, tvPlayTime, tvTotalTime);
    }
    // A required child view is missing: report it and hand back no binding
    String missingId = rootView.getResources().getResourceName(id);
    // Hands a message naming the missing resource to ErrorReporter. For example, if
    // sb_compress_bit is absent, the report names that ID and none of the later lookups run.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive null here rather than an exception, so they must check the result before
    // using getRoot or any field.
    return null;
  }
}
