/*
 * Binds the activity_template_details layout to typed fields: inflate builds the view tree, looks
 * each required child up by id in a fixed order, and hands every found view to the private
 * constructor, which keeps twenty of them in public final fields. Any lookup that returns null
 * stops the chain at once, and the id held at that moment becomes the resource name in the failure
 * message. Instances come only from inflate, and getRoot exposes the ConstraintLayout root for the
 * caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconBottomTextView;
import com.dralatro.particle.ly.lyrical.status.maker.view.ImageButton;
import com.dralatro.particle.ly.lyrical.status.maker.view.ShadowLayout;
import util.Errors;
import viewkit.ChildViews;
import viewkit.HasRoot;


/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the single tree it was inflated from.
 */
public final class ActivityTemplateDetailsBinding implements HasRoot {
  /**
   * Top of the inflated tree; inflate casts it to ConstraintLayout, so a layout whose root is
   * another type throws ClassCastException before any binding exists.
   */
  public final ConstraintLayout rootView;

  public final AssetImageView aivPremium;

  public final MaterialCardView cardAdview;

  public final FrameLayout flPlayer;

  /**
   * Holds the view found under R.id.frameLayout; the field name differs from the id, so search by
   * id when editing the layout XML.
   */
  public final FrameLayout contentFrame;

  /**
   * Typed as plain View because inflate does no cast for this id, so any view class may sit there
   * in the layout.
   */
  public final View frameLayout3;

  /**
   * The ibCreate view, of the app's own ImageButton class from its view package, not
   * android.widget.ImageButton.
   */
  public final ImageButton createButton;

  /**
   * The five labels come from the ibtvCreated, ibtvDownload, ibtvReport, ibtvShare and ibtvView
   * ids, in field order.
   */
  public final IconBottomTextView createdLabel;

  public final IconBottomTextView downloadLabel;

  public final IconBottomTextView reportLabel;

  public final IconBottomTextView shareLabel;

  public final IconBottomTextView viewLabel;

  /**
   * Back button, play button and placeholder come from ivBack, ivPlay and ivVideoPlaceHolder
   * respectively.
   */
  public final AppCompatImageView backButton;

  public final AppCompatImageView playButton;

  public final AppCompatImageView videoPlaceholder;

  public final LottieAnimationView lottieView;

  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Only a reference to the ExoPlayer UI view is held; connecting a player to it is up to the code
   * using the binding.
   */
  public final StyledPlayerView playerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Takes all thirty looked-up views in lookup order but stores twenty; the share buttons, scroll
   * bar, ad image, hashtag text and shadow layout are passed in without being kept, so the fields
   * give no handle on them.
   */
  private ActivityTemplateDetailsBinding(ConstraintLayout rootView,
      AssetImageView aivPremium, MaterialCardView cardAdview,
      AppCompatImageView downloadBtn, AppCompatImageView facebookShareBtn,
      FrameLayout flPlayer, FrameLayout frameLayout, View frameLayout3,
      ImageButton ibCreate, IconBottomTextView ibtvCreated,
      IconBottomTextView ibtvDownload, IconBottomTextView ibtvReport,
      IconBottomTextView ibtvShare, IconBottomTextView ibtvView,
      AppCompatImageView insShareBtn, ImageView ivAds,
      AppCompatImageView ivBack, AppCompatImageView ivPlay,
      AppCompatImageView ivVideoPlaceHolder, LottieAnimationView lottieAnimation,
      ShimmerFrameLayout mShimmerViewContainer,
      AppCompatImageView moreShareBtn, StyledPlayerView playerView,
      ShadowLayout shadowLayout, HorizontalScrollView shareScrollBar,
      AppCompatImageView tiktokShareBtn, AppCompatTextView txtHashTag,
      TextView txtSubTitle, TextView txtTitle,
      AppCompatImageView whatsappShareBtn) {
    this.rootView = rootView;
    this.aivPremium = aivPremium;
    this.cardAdview = cardAdview;
    this.flPlayer = flPlayer;
    this.contentFrame = frameLayout;
    this.frameLayout3 = frameLayout3;
    this.createButton = ibCreate;
    this.createdLabel = ibtvCreated;
    this.downloadLabel = ibtvDownload;
    this.reportLabel = ibtvReport;
    this.shareLabel = ibtvShare;
    this.viewLabel = ibtvView;
    this.backButton = ivBack;
    this.playButton = ivPlay;
    this.videoPlaceholder = ivVideoPlaceHolder;
    this.lottieView = lottieAnimation;
    this.shimmerContainer = mShimmerViewContainer;
    this.playerView = playerView;
    this.subtitleText = txtSubTitle;
    this.titleText = txtTitle;
  }

  @Override
  public final View getRoot() {
    // Returns the same root instance on every call, the one inflate cast and stored.
    return rootView;
  }

  /**
   * Returns a binding whose fields are all non-null, or reports the first missing id; a view that
   * is present but of the wrong class makes its cast throw ClassCastException instead of reaching
   * the failure report.
   */
  public static ActivityTemplateDetailsBinding inflate(LayoutInflater inflater) {
    // No parent and attachToRoot false: the tree comes back unattached and the root element's
    // layout params are not applied, so the caller must add getRoot() to a window or container
    // itself.
    View rootView = inflater.inflate(R.layout.activity_template_details, null, false);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: each null lookup breaks here with id still holding the
    // failing id, skipping the return at the end, so only a complete set of views reaches the
    // constructor.
    missingId: {
      id = R.id.aivPremium;
      // Example: if aivPremium is absent, id stays R.id.aivPremium, the break skips every later
      // lookup, and the message names aivPremium even when other views are missing too.
      AssetImageView aivPremium = (AssetImageView) ChildViews.findById(id, rootView);
      if (aivPremium == null) {
        break missingId;
      }

      id = R.id.cardAdview;
      MaterialCardView cardAdview = (MaterialCardView) ChildViews.findById(id, rootView);
      if (cardAdview == null) {
        break missingId;
      }

      id = R.id.download_btn;
      AppCompatImageView downloadBtn = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.facebook_share_btn;
      AppCompatImageView facebookShareBtn = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (facebookShareBtn == null) {
        break missingId;
      }

      id = R.id.flPlayer;
      FrameLayout flPlayer = (FrameLayout) ChildViews.findById(id, rootView);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ChildViews.findById(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      // No cast here, matching the View-typed field, so the null check is the only condition for
      // this id.
      View frameLayout3 = ChildViews.findById(id, rootView);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.ibCreate;
      ImageButton ibCreate = (ImageButton) ChildViews.findById(id, rootView);
      if (ibCreate == null) {
        break missingId;
      }

      id = R.id.ibtvCreated;
      IconBottomTextView ibtvCreated = (IconBottomTextView) ChildViews.findById(id, rootView);
      if (ibtvCreated == null) {
        break missingId;
      }

      id = R.id.ibtvDownload;
      IconBottomTextView ibtvDownload = (IconBottomTextView) ChildViews.findById(id, rootView);
      if (ibtvDownload == null) {
        break missingId;
      }

      id = R.id.ibtvReport;
      IconBottomTextView ibtvReport = (IconBottomTextView) ChildViews.findById(id, rootView);
      if (ibtvReport == null) {
        break missingId;
      }

      id = R.id.ibtvShare;
      IconBottomTextView ibtvShare = (IconBottomTextView) ChildViews.findById(id, rootView);
      if (ibtvShare == null) {
        break missingId;
      }

      id = R.id.ibtvView;
      IconBottomTextView ibtvView = (IconBottomTextView) ChildViews.findById(id, rootView);
      if (ibtvView == null) {
        break missingId;
      }

      id = R.id.ins_share_btn;
      AppCompatImageView insShareBtn = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (insShareBtn == null) {
        break missingId;
      }

      // Required like the rest even though the binding keeps no field for it: removing ivAds, or
      // any other id without a field, from the layout makes inflate fail.
      id = R.id.ivAds;
      ImageView ivAds = (ImageView) ChildViews.findById(id, rootView);
      if (ivAds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideoPlaceHolder;
      AppCompatImageView ivVideoPlaceHolder = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (ivVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ChildViews.findById(id, rootView);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.mShimmerViewContainer;
      ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) ChildViews.findById(id, rootView);
      if (mShimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.more_share_btn;
      AppCompatImageView moreShareBtn = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (moreShareBtn == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = (StyledPlayerView) ChildViews.findById(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = (ShadowLayout) ChildViews.findById(id, rootView);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.share_scroll_bar;
      HorizontalScrollView shareScrollBar = (HorizontalScrollView) ChildViews.findById(id, rootView);
      if (shareScrollBar == null) {
        break missingId;
      }

      id = R.id.tiktok_share_btn;
      AppCompatImageView tiktokShareBtn = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (tiktokShareBtn == null) {
        break missingId;
      }

      id = R.id.txtHashTag;
      AppCompatTextView txtHashTag = (AppCompatTextView) ChildViews.findById(id, rootView);
      if (txtHashTag == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = (TextView) ChildViews.findById(id, rootView);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ChildViews.findById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.whatsapp_share_btn;
      AppCompatImageView whatsappShareBtn = (AppCompatImageView) ChildViews.findById(id, rootView);
      if (whatsappShareBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; neighbours share types
      // (nine AppCompatImageView, five IconBottomTextView), so a swap still compiles and binds the
      // wrong view.
      return new ActivityTemplateDetailsBinding((ConstraintLayout) rootView, aivPremium, cardAdview,
          downloadBtn, facebookShareBtn, flPlayer, frameLayout, frameLayout3, ibCreate,
          ibtvCreated, ibtvDownload, ibtvReport, ibtvShare, ibtvView, insShareBtn, ivAds, ivBack,
          ivPlay, ivVideoPlaceHolder, lottieAnimation, mShimmerViewContainer, moreShareBtn,
          playerView, shadowLayout, shareScrollBar, tiktokShareBtn, txtHashTag, txtSubTitle,
          txtTitle, whatsappShareBtn);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, for example one ending in id/txtTitle, and throws Resources.NotFoundException for an
    // id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when Errors.fail returns normally; the caller then gets null rather than a
    // binding.
    return null;
  }
}
