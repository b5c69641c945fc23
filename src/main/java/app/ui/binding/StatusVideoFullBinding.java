/*
 * Inflates the full-screen status video page against a parent without attaching it, then requires
 * seven children: an inner ConstraintLayout, thumbnail, play icon, native banner ad container,
 * overlay, player view and ad label. Only the thumbnail, play icon, overlay and player are kept as
 * fields, under shorter names; the other three are checked for presence and then dropped. The
 * first missing id is reported, and inflate returns null instead of a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import app.ui.binding.Reporter;

public final class StatusVideoFullBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView thumb;

  public final AppCompatImageView play;

  public final View overlay;

  /**
   * ExoPlayer UI view. This class only finds it and never sets a player on it.
   */
  public final PlayerView playerView;

  // Views that are only checked for presence are not kept.
  private StatusVideoFullBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout2, ImageView imgImageThumb,
      AppCompatImageView ivplay, RelativeLayout nativeBannerAdContainer,
      View overlay, PlayerView playerView, TextView txtAds) {
    this.rootView = rootView;
    this.thumb = imgImageThumb;
    this.play = ivplay;
    this.overlay = overlay;
    this.playerView = playerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is passed with attachToRoot false, so the root gets layout params suited to the
   * parent's type but is not added to it; adding it is left to the caller.
   */
  public static StatusVideoFullBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_status_video_full, parent, false);
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(id, rootView);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imgImageThumb;
      ImageView imgImageThumb = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgImageThumb == null) {
        break missingId;
      }

      id = R.id.ivplay;
      AppCompatImageView ivplay = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivplay == null) {
        break missingId;
      }

      id = R.id.native_banner_ad_container;
      RelativeLayout nativeBannerAdContainer = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (nativeBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Typed as a plain View, so no cast is applied and any view class with this id passes.
      View overlay = ViewBindings.findChildViewById(id, rootView);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.txtAds;
      TextView txtAds = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtAds == null) {
        break missingId;
      }

      return new StatusVideoFullBinding((ConstraintLayout) rootView, constraintLayout2,
          imgImageThumb, ivplay, nativeBannerAdContainer, overlay, playerView, txtAds);
    }
    // Example: with the player view absent but the five lookups before it successful, id is
    // R.id.playerView, and its resource name ends the reported message.
    String missingId = rootView.getResources().getResourceName(id);
    Reporter.reportMissingView("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
