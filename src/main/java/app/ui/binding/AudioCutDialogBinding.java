/*
 * Wraps the dialog_audio_cut layout. inflate builds the view tree, then looks up seven required
 * children by ID in a fixed order. It constructs the binding only when every lookup succeeds; the
 * first lookup that comes back null ends the search, and that view's resource name goes into the
 * failure message. getRoot hands the inflated FrameLayout to the caller as the dialog content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.dralatro.maker.publik.ui.VRangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class AudioCutDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSelectMusicState;

  @NonNull
  public final FrameLayout llRangeSeekBar;

  @NonNull
  public final VRangeSeekBar mrangseekbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView txtCurrentTime;

  private AudioCutDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnSelect,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSelectMusicState,
      @NonNull FrameLayout llRangeSeekBar, @NonNull VRangeSeekBar mrangseekbar,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView txtCurrentTime) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivClose = ivClose;
    this.ivSelectMusicState = ivSelectMusicState;
    this.llRangeSeekBar = llRangeSeekBar;
    this.mrangseekbar = mrangseekbar;
    this.tvTitle = tvTitle;
    this.txtCurrentTime = txtCurrentTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static AudioCutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the tree stays detached until the caller
    // adds it somewhere.
    View rootView = inflater.inflate(R.layout.dialog_audio_cut, null, false);
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. id is
    // assigned before every lookup so that, after a break, it still names the view that was
    // missing.
    missingId: {
      id = R.id.btnSelect;
      MaterialButton btnSelect = (MaterialButton) ViewBindings.findChildViewById(id, rootView);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select_music_state;
      AppCompatImageView ivSelectMusicState =
          (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSelectMusicState == null) {
        break missingId;
      }

      id = R.id.llRangeSeekBar;
      FrameLayout llRangeSeekBar = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (llRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.mrangseekbar;
      VRangeSeekBar mrangseekbar = (VRangeSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (mrangseekbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtCurrentTime;
      AppCompatTextView txtCurrentTime =
          (AppCompatTextView) ViewBindings.findChildViewById(id, rootView);
      if (txtCurrentTime == null) {
        break missingId;
      }

      // The layout's top-level element must be a FrameLayout; any other type throws
      // ClassCastException here instead of producing the missing-view message.
      return new AudioCutDialogBinding((FrameLayout) rootView, btnSelect, ivClose,
          ivSelectMusicState, llRangeSeekBar, mrangseekbar, tvTitle, txtCurrentTime);
    }
    // Example: if btnSelect and ivClose are found but iv_select_music_state is not, the block
    // breaks at that check and the message names iv_select_music_state in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Errors.fail returns, in which case callers receive null rather than a
    // binding.
    return null;
  }
}
