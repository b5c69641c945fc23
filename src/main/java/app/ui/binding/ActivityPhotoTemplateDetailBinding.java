/*
 * Wraps the inflated activity_photo_template_detail layout and exposes its child views as final
 * fields, so callers reach them without repeated lookups. The static inflate method is the only
 * way to get an instance, because the constructor is private. It inflates the layout, looks up
 * each required id in turn and passes the found views to that constructor. If any lookup comes
 * back null, construction stops and the resource name of that id is reported through Checks.fail.
 * getRoot hands back the inflated root for whoever displays it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconBottomTextView;
import com.dralatro.particle.ly.lyrical.status.maker.view.ImageButton;
import errors.Checks;
import viewbinder.Binding;
import viewbinder.ViewLookup;


public final class ActivityPhotoTemplateDetailBinding implements Binding {
    /**
     * The inflated layout root itself, the same object that inflate casts and also passes in as
     * the linear argument.
     */
    public final LinearLayout rootView;

    public final AppCompatImageView btnSave;

    public final AppCompatImageView btnShare;

    public final MaterialCardView cardAdview;

    public final RelativeLayout cardViewCaptureSave;

    public final FrameLayout frameLayout;

    public final ImageButton ibCreate;

    public final IconBottomTextView ibtvReport;

    /**
     * Filled from the imageView_template_save id, so the field name differs from the id it was
     * found by.
     */
    public final GestureImageView templateSaveImage;

    public final AppCompatImageView ivGem;

    public final IconBottomTextView ivShareLink;

    public final ShimmerFrameLayout mShimmerViewContainer;

    public final ShimmerFrameLayout shimmerCreate;

    public final Toolbar toolBarSaveTemplate;

    /**
     * Arguments are matched by position in the order inflate looks them up. Several share a type:
     * three AppCompatImageView, two IconBottomTextView and two ShimmerFrameLayout. Reordering
     * either list without the other would still compile but put views into the wrong fields.
     */
    private ActivityPhotoTemplateDetailBinding(LinearLayout rootView,
            AppBarLayout appbarSaveTemplate,
            ConstraintLayout bannerContainerAfterSave, AppCompatImageView btnSave,
            AppCompatImageView btnShare, MaterialCardView cardAdview,
            RelativeLayout cardViewCaptureSave, FrameLayout frameLayout,
            ImageButton ibCreate, IconBottomTextView ibtvReport,
            GestureImageView imageViewTemplateSave, AppCompatImageView ivGem,
            IconBottomTextView ivShareLink, LinearLayout linear,
            ConstraintLayout layoutShareOptions,
            ShimmerFrameLayout mShimmerViewContainer,
            MaterialCardView materialCardView, ConstraintLayout nsvSaveTemplate,
            ShimmerFrameLayout shimmerCreate, TextView textViewAfterSaveTitle,
            Toolbar toolBarSaveTemplate) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.cardAdview = cardAdview;
        this.cardViewCaptureSave = cardViewCaptureSave;
        this.frameLayout = frameLayout;
        this.ibCreate = ibCreate;
        this.ibtvReport = ibtvReport;
        this.templateSaveImage = imageViewTemplateSave;
        this.ivGem = ivGem;
        this.ivShareLink = ivShareLink;
        this.mShimmerViewContainer = mShimmerViewContainer;
        this.shimmerCreate = shimmerCreate;
        this.toolBarSaveTemplate = toolBarSaveTemplate;
    }

    @Override
    public final View getRoot() {
        // Returns the root stored at construction; no lookup happens here.
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false. The root's own layout_ attributes are
     * therefore not resolved against any parent, and the caller decides where the view goes.
     */
    public static ActivityPhotoTemplateDetailBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_photo_template_detail, null, false);
        // Each lookup records its id first, so a missing view can be named below.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it; only
        // the return inside the block skips that path. Lookups run in this order and stop at the
        // first miss, so if both btn_save and btn_share were missing, only btn_save would be
        // reported.
        missingId: {
            id = R.id.appbarSaveTemplate;
            AppBarLayout appbarSaveTemplate = (AppBarLayout) ViewLookup.find(id, rootView);
            if (appbarSaveTemplate == null) {
                break missingId;
            }

            id = R.id.banner_container_after_save;
            ConstraintLayout bannerContainerAfterSave = (ConstraintLayout) ViewLookup.find(id, rootView);
            if (bannerContainerAfterSave == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AppCompatImageView btnSave = (AppCompatImageView) ViewLookup.find(id, rootView);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            AppCompatImageView btnShare = (AppCompatImageView) ViewLookup.find(id, rootView);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.cardAdview;
            MaterialCardView cardAdview = (MaterialCardView) ViewLookup.find(id, rootView);
            if (cardAdview == null) {
                break missingId;
            }

            id = R.id.cardViewCaptureSave;
            RelativeLayout cardViewCaptureSave = (RelativeLayout) ViewLookup.find(id, rootView);
            if (cardViewCaptureSave == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewLookup.find(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.ib_create;
            ImageButton ibCreate = (ImageButton) ViewLookup.find(id, rootView);
            if (ibCreate == null) {
                break missingId;
            }

            id = R.id.ibtv_report;
            IconBottomTextView ibtvReport = (IconBottomTextView) ViewLookup.find(id, rootView);
            if (ibtvReport == null) {
                break missingId;
            }

            id = R.id.imageView_template_save;
            GestureImageView imageViewTemplateSave = (GestureImageView) ViewLookup.find(id, rootView);
            if (imageViewTemplateSave == null) {
                break missingId;
            }

            id = R.id.iv_gem;
            AppCompatImageView ivGem = (AppCompatImageView) ViewLookup.find(id, rootView);
            if (ivGem == null) {
                break missingId;
            }

            id = R.id.iv_share_link;
            IconBottomTextView ivShareLink = (IconBottomTextView) ViewLookup.find(id, rootView);
            if (ivShareLink == null) {
                break missingId;
            }

            // The root itself serves as this view, taken by a cast rather than a lookup. If the
            // layout's root were not a LinearLayout, this line would fail with ClassCastException
            // instead of reaching the missing-view path.
            LinearLayout linear = (LinearLayout) rootView;

            id = R.id.layoutShareOptions;
            ConstraintLayout layoutShareOptions = (ConstraintLayout) ViewLookup.find(id, rootView);
            if (layoutShareOptions == null) {
                break missingId;
            }

            id = R.id.mShimmerViewContainer;
            ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) ViewLookup.find(id, rootView);
            if (mShimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.materialCardView;
            MaterialCardView materialCardView = (MaterialCardView) ViewLookup.find(id, rootView);
            if (materialCardView == null) {
                break missingId;
            }

            id = R.id.nsvSaveTemplate;
            ConstraintLayout nsvSaveTemplate = (ConstraintLayout) ViewLookup.find(id, rootView);
            if (nsvSaveTemplate == null) {
                break missingId;
            }

            id = R.id.shimmer_create;
            ShimmerFrameLayout shimmerCreate = (ShimmerFrameLayout) ViewLookup.find(id, rootView);
            if (shimmerCreate == null) {
                break missingId;
            }

            id = R.id.textViewAfterSaveTitle;
            TextView textViewAfterSaveTitle = (TextView) ViewLookup.find(id, rootView);
            if (textViewAfterSaveTitle == null) {
                break missingId;
            }

            id = R.id.toolBarSaveTemplate;
            Toolbar toolBarSaveTemplate = (Toolbar) ViewLookup.find(id, rootView);
            if (toolBarSaveTemplate == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null views.
            return new ActivityPhotoTemplateDetailBinding((LinearLayout) rootView, appbarSaveTemplate,
                    bannerContainerAfterSave, btnSave, btnShare, cardAdview, cardViewCaptureSave,
                    frameLayout, ibCreate, ibtvReport, imageViewTemplateSave, ivGem, ivShareLink,
                    linear, layoutShareOptions, mShimmerViewContainer, materialCardView,
                    nsvSaveTemplate, shimmerCreate, textViewAfterSaveTitle, toolBarSaveTemplate);
        }
        // Here id still holds the id whose lookup returned null. getResourceName turns it into the
        // full package:type/entry form, so a missing ib_create is reported with a name ending in
        // id/ib_create.
        String missingId = rootView.getResources().getResourceName(id);
        Checks.fail("Missing required view with ID: ".concat(missingId));
        // Only reached if Checks.fail returns normally, in which case the caller gets null instead
        // of a binding.
        return null;
    }
}
