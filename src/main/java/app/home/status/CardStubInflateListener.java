/*
 * Sets up the home screen's tool menu when its ViewStub is inflated. It binds the inflated view
 * and stores the binding on the owning fragment. It then handles four cards: crop video, trim
 * video, compress video and crop image. For each card, visibility is set once from the remote
 * config's edit-feature flags, and a touch binder and a click listener carrying the card's index
 * are attached. Each later step reads the binding back from the fragment and checks it for null
 * first.
 */
package app.home.status;

import android.view.View;
import android.view.ViewStub;

import app.callback.ViewUtils;
import app.config4.AppConfig;
import app.settings2.AppData;
import app.settings2.EditFeatures;
import app.ui.binding.ToolMenuBinding;
import ui.touch.ViewTouchBinder;

import com.google.android.material.card.MaterialCardView;

import ConstructorHelper.StringUtils2;

/**
 * Fills the fragment's toolMenuBinding field and configures the cards, so it must run before the
 * fragment reads that field.
 */
public final class CardStubInflateListener implements ViewStub.OnInflateListener {

    /**
     * Supplies the remote config through mainActivity() and receives the binding; it is also
     * passed on to every click listener.
     */
    public final HomeStatusFragment fragment;

    public CardStubInflateListener(HomeStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        // Maps the inflated view's children to the card fields read below.
        ToolMenuBinding binding = ToolMenuBinding.bind(view);
        // Must be set before anything else, because every later step reads the binding back
        // through fragment.toolMenuBinding rather than the local.
        fragment.toolMenuBinding = binding;
        // Reused for all four visibility checks and reassigned before each one, so no card relies
        // on an earlier card's lookup.
        AppConfig captionTouchHelper;
        AppData captionData;
        EditFeatures editFeatures;

        // Each card is shown only when the matching edit feature is enabled
        MaterialCardView mcCropVideo = binding.mcCropVideo;
        // If remoteConfig, getAppData() or getEditFeatures() gives null, the && chain stops early
        // and the card is hidden; for example, a config with no edit features hides all four
        // cards.
        captionTouchHelper = fragment.mainActivity().getApp().remoteConfig;
        ViewUtils.setVisible(
                mcCropVideo,
                captionTouchHelper != null
                        && (captionData = captionTouchHelper.getAppData()) != null
                        && (editFeatures = captionData.getEditFeatures()) != null
                        && editFeatures.getCropVideo()
        );
        ToolMenuBinding binding2 = fragment.toolMenuBinding;
        // If the field is null, throwUninitialized is called with the field name. The throw null
        // that follows ends the method even if that helper returns.
        if (binding2 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        MaterialCardView mcTrimVideo = binding2.mcTrimVideo;
        captionTouchHelper = fragment.mainActivity().getApp().remoteConfig;
        ViewUtils.setVisible(
                mcTrimVideo,
                captionTouchHelper != null
                        && (captionData = captionTouchHelper.getAppData()) != null
                        && (editFeatures = captionData.getEditFeatures()) != null
                        && editFeatures.getTrimVideo()
        );
        ToolMenuBinding binding3 = fragment.toolMenuBinding;
        if (binding3 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        MaterialCardView mcCompressVideo = binding3.mcCompressVideo;
        captionTouchHelper = fragment.mainActivity().getApp().remoteConfig;
        ViewUtils.setVisible(
                mcCompressVideo,
                captionTouchHelper != null
                        && (captionData = captionTouchHelper.getAppData()) != null
                        && (editFeatures = captionData.getEditFeatures()) != null
                        && editFeatures.getCompressVideo()
        );
        ToolMenuBinding binding4 = fragment.toolMenuBinding;
        if (binding4 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        MaterialCardView mcCropImage = binding4.mcCropImage;
        captionTouchHelper = fragment.mainActivity().getApp().remoteConfig;
        ViewUtils.setVisible(
                mcCropImage,
                captionTouchHelper != null
                        && (captionData = captionTouchHelper.getAppData()) != null
                        && (editFeatures = captionData.getEditFeatures()) != null
                        && editFeatures.getCropImage()
        );

        // Indexes given to SelectMediaClickListener, so one listener class serves all four cards,
        // from crop video at 0 to crop image at 3.
        final int CROP_VIDEO = 0, TRIM_VIDEO = 1, COMPRESS_VIDEO = 2, CROP_IMAGE = 3;
        // Crop
        ToolMenuBinding binding5 = fragment.toolMenuBinding;
        if (binding5 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        // The instance is not kept, so anything it does to the card must happen inside its
        // constructor.
        new ViewTouchBinder(binding5.mcCropVideo);
        ToolMenuBinding binding6 = fragment.toolMenuBinding;
        if (binding6 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        // The listener gets the fragment and index 0. It is attached whether or not the card was
        // made visible above.
        binding6.mcCropVideo.setOnClickListener(new SelectMediaClickListener(fragment, CROP_VIDEO));
        // Trim
        ToolMenuBinding binding7 = fragment.toolMenuBinding;
        if (binding7 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        new ViewTouchBinder(binding7.mcTrimVideo);
        ToolMenuBinding binding8 = fragment.toolMenuBinding;
        if (binding8 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        binding8.mcTrimVideo.setOnClickListener(new SelectMediaClickListener(fragment, TRIM_VIDEO));
        // Compress
        ToolMenuBinding binding9 = fragment.toolMenuBinding;
        if (binding9 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        // Same pattern for the compress card: a touch binder first, then a click listener with
        // index 2.
        new ViewTouchBinder(binding9.mcCompressVideo);
        ToolMenuBinding binding10 = fragment.toolMenuBinding;
        if (binding10 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        binding10.mcCompressVideo.setOnClickListener(new SelectMediaClickListener(fragment, COMPRESS_VIDEO));
        // Image
        ToolMenuBinding binding11 = fragment.toolMenuBinding;
        if (binding11 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        new ViewTouchBinder(binding11.mcCropImage);
        ToolMenuBinding binding12 = fragment.toolMenuBinding;
        if (binding12 == null) {
            StringUtils2.throwUninitialized("stubBinding");
            throw null;
        }
        // Last step. All four cards now have listeners, including hidden ones, whose visibility is
        // not checked again here.
        binding12.mcCropImage.setOnClickListener(new SelectMediaClickListener(fragment, CROP_IMAGE));
    }
}
