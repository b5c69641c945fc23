/*
 * Inflates the share screen layout and resolves its child views into one holder object, so callers
 * reach each view through a typed field instead of repeated lookups. The static inflate method is
 * the only way to build an instance, because the constructor is private. It inflates the layout
 * and looks up each required id in turn. It then either passes every found view to the constructor
 * or stops at the first id it cannot find and raises a null-pointer error naming that id. The
 * fields are final and set once, and getRoot hands back the layout's top-level view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

/**
 * Holds references to views of the inflated share layout; every field is assigned once in the
 * constructor from a lookup that inflate has already checked for null.
 */
public final class ShareBinding implements ViewBinding {
    /**
     * The top-level view of the inflated layout, which inflate casts to ConstraintLayout; getRoot
     * returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Field names differ from the layout ids they come from; here cardViewCaptureSave becomes
     * captureSaveCard, and the constructor body shows the full mapping from parameters to fields.
     */
    @NonNull
    public final RelativeLayout captureSaveCard;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final FrameLayout flOwnAds;

    /**
     * Filled from the flPlayer id, while contentFrame below is filled from the frameLayout id.
     */
    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView facebookImage;

    @NonNull
    public final AppCompatImageView instagramImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView snapchatImage;

    @NonNull
    public final ShapeableImageView previewImage;

    @NonNull
    public final AppCompatImageView whatsAppImage;

    @NonNull
    public final ImageView bannerAdImage;

    @NonNull
    public final AppCompatImageView playImage;

    @NonNull
    public final AppCompatImageView ivVideoPlaceHolder;

    /**
     * Always the same object as rootView, since inflate passes the root in both the first and the
     * constraintLayout constructor positions.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final TextView afterSaveTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View viewLine;

    /**
     * Takes one argument per view that inflate looks up, plus the root twice, for twenty-nine in
     * all, but keeps only the twenty-one views assigned below; the others must still exist, since
     * inflate stops before reaching here if any of them is missing.
     */
    private ShareBinding(@NonNull ConstraintLayout rootView,  @NonNull TextView adAttribution,
                        @NonNull AppBarLayout appbarSaveTemplate, @NonNull ConstraintLayout bannerContainerAfterSave,
                        @NonNull MaterialCardView cardAdview, @NonNull RelativeLayout cardViewCaptureSave,
                        @NonNull FrameLayout flOwnAds, @NonNull FrameLayout flPlayer,
                        @NonNull FrameLayout frameLayout, @NonNull Guideline guideLine115,
                        @NonNull AppCompatImageView imageViewFacebook,
                        @NonNull AppCompatImageView imageViewInstagram,
                        @NonNull AppCompatImageView imageViewShare,
                        @NonNull AppCompatImageView imageViewSnapchat,
                        @NonNull ShapeableImageView imageViewTemplateSave,
                        @NonNull AppCompatImageView imageViewWhatsApp,
                        @NonNull ImageView ivBannerAd, @NonNull AppCompatImageView ivPlay,
                        @NonNull AppCompatImageView ivVideoPlaceHolder,
                        @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout layoutShareOptions,
                        @NonNull LottieAnimationView lottieAnimation,
                        @NonNull ShimmerFrameLayout mShimmerViewContainer,
                        @NonNull MaterialCardView materialCardView,
                        @NonNull ConstraintLayout nsvSaveTemplate, @NonNull StyledPlayerView playerView,
                        @NonNull TextView textViewAfterSaveTitle, @NonNull Toolbar toolBarSaveTemplate,
                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.captureSaveCard = cardViewCaptureSave;
        this.flOwnAds = flOwnAds;
        this.playerContainer = flPlayer;
        this.contentFrame = frameLayout;
        this.facebookImage = imageViewFacebook;
        this.instagramImage = imageViewInstagram;
        this.shareImage = imageViewShare;
        this.snapchatImage = imageViewSnapchat;
        this.previewImage = imageViewTemplateSave;
        this.whatsAppImage = imageViewWhatsApp;
        this.bannerAdImage = ivBannerAd;
        this.playImage = ivPlay;
        this.ivVideoPlaceHolder = ivVideoPlaceHolder;
        this.constraintLayout = constraintLayout;
        // The animation and shimmer fields take the views found under lottieAnimation and
        // mShimmerViewContainer.
        this.animationView = lottieAnimation;
        this.shimmerContainer = mShimmerViewContainer;
        this.playerView = playerView;
        this.afterSaveTitle = textViewAfterSaveTitle;
        this.toolbar = toolBarSaveTemplate;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout that inflate produced, not a copy or a child.
        return rootView;
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the layout's own root unattached;
        // layout parameters declared on that root are not resolved against any parent here.
        View root = inflater.inflate(R.layout.activity_share, null, false);
        // Holds the id of the lookup in progress, so after a failed lookup it still names the view
        // that was missing when the error message is built below the block.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and
        // the constructor call; only a run where all twenty-seven lookups succeed reaches the
        // return inside.
        missingId: {
            id = R.id.ad_attribution;
            // The casts rely on the layout's view types: a view found under this id but of another
            // class raises ClassCastException rather than the missing-view error.
            TextView adAttribution = (TextView) ViewFinder.findChildViewById(id, root);
            if (adAttribution == null) break missingId;

            id = R.id.appbarSaveTemplate;
            AppBarLayout appbarSaveTemplate = (AppBarLayout) ViewFinder.findChildViewById(id, root);
            if (appbarSaveTemplate == null) break missingId;

            id = R.id.banner_container_after_save;
            ConstraintLayout bannerContainerAfterSave = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
            if (bannerContainerAfterSave == null) break missingId;

            id = R.id.cardAdview;
            MaterialCardView cardAdview = (MaterialCardView) ViewFinder.findChildViewById(id, root);
            if (cardAdview == null) break missingId;

            id = R.id.cardViewCaptureSave;
            RelativeLayout cardViewCaptureSave = (RelativeLayout) ViewFinder.findChildViewById(id, root);
            if (cardViewCaptureSave == null) break missingId;

            id = R.id.flOwnAds;
            FrameLayout flOwnAds = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (flOwnAds == null) break missingId;

            id = R.id.flPlayer;
            FrameLayout flPlayer = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (flPlayer == null) break missingId;

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (frameLayout == null) break missingId;

            id = R.id.guideLine115;
            Guideline guideLine115 = (Guideline) ViewFinder.findChildViewById(id, root);
            if (guideLine115 == null) break missingId;

            id = R.id.imageViewFacebook;
            AppCompatImageView imageViewFacebook = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (imageViewFacebook == null) break missingId;

            id = R.id.imageViewInstagram;
            AppCompatImageView imageViewInstagram = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (imageViewInstagram == null) break missingId;

            id = R.id.imageViewShare;
            AppCompatImageView imageViewShare = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (imageViewShare == null) break missingId;

            id = R.id.imageViewSnapchat;
            AppCompatImageView imageViewSnapchat = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (imageViewSnapchat == null) break missingId;

            id = R.id.imageView_template_save;
            ShapeableImageView imageViewTemplateSave = (ShapeableImageView) ViewFinder.findChildViewById(id, root);
            if (imageViewTemplateSave == null) break missingId;

            id = R.id.imageViewWhatsApp;
            AppCompatImageView imageViewWhatsApp = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (imageViewWhatsApp == null) break missingId;

            id = R.id.ivBannerAd;
            ImageView ivBannerAd = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivBannerAd == null) break missingId;

            id = R.id.ivPlay;
            AppCompatImageView ivPlay = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (ivPlay == null) break missingId;

            id = R.id.ivVideoPlaceHolder;
            AppCompatImageView ivVideoPlaceHolder = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (ivVideoPlaceHolder == null) break missingId;

            // The root is not looked up by id but cast directly, which fails with
            // ClassCastException if the layout's top-level element is not a ConstraintLayout;
            // because it sits after the earlier lookups, a missing view among them is reported
            // before this cast runs.
            ConstraintLayout rootView = (ConstraintLayout) root;

            id = R.id.layoutShareOptions;
            ConstraintLayout layoutShareOptions = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
            if (layoutShareOptions == null) break missingId;

            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, root);
            if (lottieAnimation == null) break missingId;

            id = R.id.mShimmerViewContainer;
            ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) ViewFinder.findChildViewById(id, root);
            if (mShimmerViewContainer == null) break missingId;

            id = R.id.materialCardView;
            MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(id, root);
            if (materialCardView == null) break missingId;

            id = R.id.nsvSaveTemplate;
            ConstraintLayout nsvSaveTemplate = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
            if (nsvSaveTemplate == null) break missingId;

            id = R.id.playerView;
            StyledPlayerView playerView = (StyledPlayerView) ViewFinder.findChildViewById(id, root);
            if (playerView == null) break missingId;

            id = R.id.textViewAfterSaveTitle;
            TextView textViewAfterSaveTitle = (TextView) ViewFinder.findChildViewById(id, root);
            if (textViewAfterSaveTitle == null) break missingId;

            id = R.id.toolBarSaveTemplate;
            Toolbar toolBarSaveTemplate = (Toolbar) ViewFinder.findChildViewById(id, root);
            if (toolBarSaveTemplate == null) break missingId;

            id = R.id.viewLine;
            // No cast here because the field is typed as a plain View, so a view of any class
            // under this id is accepted.
            View viewLine = ViewFinder.findChildViewById(id, root);
            if (viewLine == null) break missingId;

            // rootView appears twice in this argument list, first as the root and again in the
            // constraintLayout position, which is why that field refers to the root itself.
            return new ShareBinding(rootView, adAttribution, appbarSaveTemplate, bannerContainerAfterSave, cardAdview, cardViewCaptureSave, flOwnAds, flPlayer, frameLayout, guideLine115, imageViewFacebook, imageViewInstagram, imageViewShare, imageViewSnapchat, imageViewTemplateSave, imageViewWhatsApp, ivBannerAd, ivPlay, ivVideoPlaceHolder, rootView, layoutShareOptions, lottieAnimation, mShimmerViewContainer, materialCardView, nsvSaveTemplate, playerView, textViewAfterSaveTitle, toolBarSaveTemplate, viewLine);
        }
        // Example: if the flPlayer lookup returned null, id still equals R.id.flPlayer, so
        // getResourceName yields that id's full resource name and the message ends with it.
        String missingId = root.getResources().getResourceName(id);
        Errors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Java requires a return on this path because the compiler treats the call above as one
        // that may complete normally.
        return null;
    }
}
