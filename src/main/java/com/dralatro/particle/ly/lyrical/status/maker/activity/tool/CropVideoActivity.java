/*
 * Lets the user crop, rotate and flip the first media item of a Scene passed in through the
 * Intent, and returns either an updated Scene or a newly cropped copy. onCreate derives a starting
 * crop from the stored clip and the aspect extras, rotates it into the displayed orientation in
 * currentCrop, then clears the media's clip and show rects so the preview plays the whole frame
 * under the crop view. The button handlers change media, currentCrop and the preview, and saveCrop
 * maps the on-screen crop back into source coordinates. Video crops end in onExportVideo, image
 * crops in a background bitmap decode, and the non-copy path returns the Scene via setResult.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.tool;

import kotlin.Lazy;
import lazyinit.LazyProvider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mediautils.CropModeHelper;
import mediautils.PathUtils;
import mediautils.StorageDirs;

import com.core.CompressPresenter;
import com.core.models.AnimationGroup;
import com.core.models.AnimationObject;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VideoConfig;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.l.crop.CropView;
import com.dralatro.maker.l.crop.CropViewTool;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import cropvideo.BackClickListener;
import cropvideo.BackPressedAction;
import cropvideo.BaseCompressActivity;
import cropvideo.BindingFactory;
import cropvideo.CropAdapterFactory;
import cropvideo.CropCancelEvent;
import cropvideo.CropItemListener;
import cropvideo.CropVideoCompanion;
import cropvideo.DecodeCallback;
import cropvideo.ExportClickListener;
import cropvideo.ExportSource;
import cropvideo.PlayButtonListener;
import cropvideo.PlaybackInfoListener;
import cropvideo.PlaybackListener;
import cropvideo.SeekListener;
import cropvideo.TaskExecutor;

import databinding.CompressParams;

import metadata.MediaMetadataReader;

import dialogs.ProgressDialog;

import java.io.File;
import java.util.List;

import cropmode.CropOffset;

import appconfig.FeatureFlags;

import decoration.ItemSpacing;

import adapters.CropAdapter;

import systembars.NavBarColor;
import systembars.StatusBarColor;

import geometry.RectCalc;

import viewutils.ViewUtils;

import exporter.VideoExporter;

import presenter.PresenterException;

import overlay.CropBounds;
import overlay.CropOverlay;

public final class CropVideoActivity extends BaseCompressActivity {
    /**
     * Shared companion instance, created once with the class.
     */
    public static final CropVideoCompanion Companion = new CropVideoCompanion(null);
    public String title;
    /**
     * Cached decode limit for image crops; zero until saveCrop first needs it, then computed once
     * from the device.
     */
    public int maxBitmapSize;
    public CompressPresenter cropProcessor;
    public ExifInfo exifInfo;
    public String savedPath;
    public Scene scene;
    public Uri sourceUri;
    public Uri destUri;
    public MediaObject media;
    public double aspectRatio;
    /**
     * Copy of media that carries the saved clip rect; onExportVideo finishes with a cancelled
     * result while this is still null.
     */
    public MediaObject croppedMedia;
    /**
     * Crop in displayed coordinates captured at the end of onCreate; the reset button restores it,
     * and rotating empties it.
     */
    public RectF originalCropRect;
    public ProgressDialog progressDialog;
    public FlipType originalFlipType;
    public boolean rotated;
    public VideoOb videoObject;
    public int originalAngle;
    public boolean hideCropView;
    public String actionCode;
    /**
     * Set to 1 in onCreate; while it is 1, a rotation turns the current crop with the frame
     * instead of dropping it.
     */
    public int stage;
    /**
     * Playback position reapplied after rotate and flip refresh the video view; reset sets it back
     * to zero.
     */
    public float savedProgress;
    public float defaultScale;
    /**
     * Unmodified copy taken in onCreate, before the show angle is rounded and the animation list
     * is cleared.
     */
    public MediaObject originalMedia;
    /**
     * Working crop in displayed coordinates; an empty rect is replaced by the full frame in
     * applyCropMode.
     */
    public RectF currentCrop;
    /**
     * View binding built on first access; getBinding casts it, so every view lookup goes through
     * this one instance.
     */
    public final Lazy binding = LazyProvider.lazy(new BindingFactory(this));
    /**
     * -1 means the caller gave no media aspect; onCreate skips the aspect-based clip while it
     * holds that value.
     */
    public float mediaAspect = -1.0f;
    public final Lazy cropAdapter = LazyProvider.lazy(new CropAdapterFactory(this));
    /**
     * Always true, so saveCrop writes the clip into a copy of media rather than into the Scene's
     * own media.
     */
    public final boolean copyOnSave;
    /**
     * The constructor's 1.0 is replaced in onCreate by the Intent extra, which defaults to -1;
     * only a positive value selects a crop mode.
     */
    public float cropAspect;
    public final PlaybackInfoListener infoListener;
    public final int maxProgress;
    public final CropCancelEvent cropCancelEvent;

    public CropVideoActivity() {
        copyOnSave = true;
        cropAspect = 1.0f;
        infoListener = new PlaybackInfoListener();
        maxProgress = 50;
        cropCancelEvent = new CropCancelEvent(this);
    }

    /**
     * Static bridge that lets another object reach Activity.onBackPressed directly, skipping this
     * class's override, which routes through handleBack.
     */
    public static final void callSuperOnBackPressed(CropVideoActivity activity) {
        activity.super$onBackPressed();
    }

    /**
     * Converts the crop shown on screen into a clip in unrotated source pixels, then finishes
     * along one of three paths: a video export, a background image decode, or returning the edited
     * Scene. Playback is paused first so the exported position and frame stay fixed.
     */
    public final void saveCrop() {
        RectF crop = getBinding().cropView.getCrop();
        RectF clipRectF = null;
        // map the crop on the displayed (rotated) frame back to the source frame
        switch (this.media.getShowAngle()) {
            case 90:
                // Inverse of the 90 degree mapping in onCreate. With source width 1920 and a
                // displayed crop of (100,200,500,800), the clip becomes (1120,100,1720,500): its
                // width is the crop's height and its height is the crop's width.
                clipRectF = new RectF(this.media.getWidth() - crop.bottom, crop.left, this.media.getWidth() - crop.bottom + crop.height(), crop.left + crop.width());
                break;
            case 180:
                // Half turn: each edge is measured from the opposite side, so a crop at the top
                // left of the display lands at the bottom right of the source.
                clipRectF = new RectF(this.media.getWidth() - crop.right, this.media.getHeight() - crop.bottom, (this.media.getWidth() - crop.right) + crop.width(), (this.media.getHeight() - crop.bottom) + crop.height());
                break;
            case 270:
                // Quarter turn the other way: the displayed top becomes the source left, and the
                // displayed right is measured back from the source height.
                clipRectF = new RectF(crop.top, this.media.getHeight() - crop.right, crop.top + crop.height(), (this.media.getHeight() - crop.right) + crop.width());
                break;
            default:
                clipRectF = new RectF(crop.left, crop.top, crop.right, crop.bottom);
                break;
        }
        pausePlayback();
        if (this.copyOnSave) {
            this.croppedMedia = this.media.copy();
            MediaObject mediaObject = this.croppedMedia;
            mediaObject.setClipRectF(clipRectF);
            MediaObject mediaObject2 = this.croppedMedia;
            String mediaOrignalPath = mediaObject2.getMediaOrignalPath();
            // Video sources stop here after prepareExport; onExportVideo later reads croppedMedia.
            // Everything below handles still images only.
            if (PathUtils.isVideoPath(mediaOrignalPath)) {
                this.prepareExport(0);
                return;
            }
            RectF crop2 = getBinding().cropView.getCrop();
            RectF photo = getBinding().cropView.getPhoto();
            MediaObject mediaObject3 = this.media;
            float showAngle = mediaObject3.getShowAngle();
            // tolerance in pixels, grows with the image size
            int round = (Math.round(Math.max(Math.round(crop2.width() / 1.0f), Math.round(crop2.height() / 1.0f)) / 1000.0f) + 1);
            // The save is refused only when all four edges lie within the tolerance of the full
            // photo and the frame is unrotated. A rotation alone therefore still counts as a
            // change.
            if (Math.abs(crop2.left - photo.left) <= round && Math.abs(crop2.top - photo.top) <= round && Math.abs(crop2.bottom - photo.bottom) <= round && Math.abs(crop2.right - photo.right) <= round && showAngle == 0.0f) {
                Toast.makeText(this, "You have not made any changes.\nPlease select crop area and try again.", 0).show();
                return;
            }
            getLifecycle();
            ProgressDialog progressDialog = new ProgressDialog(this, "Saving....");
            this.progressDialog = progressDialog;
            progressDialog.show();
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, "crop");
            // mkdirs creates any missing parents, and the result is not checked; a failure would
            // show up later during the decode.
            if (!file.exists()) {
                file.mkdirs();
            }
            MediaObject mediaObject4 = this.croppedMedia;
            Uri parse = Uri.fromFile(new File(mediaObject4.getMediaOrignalPath()));
            MediaObject mediaObject5 = this.croppedMedia;
            String mediaOrignalPath2 = mediaObject5.getMediaOrignalPath();
            String stripExtension = PathUtils.stripExtension(mediaOrignalPath2);
            long currentTimeMillis = System.currentTimeMillis();
            MediaObject mediaObject6 = this.croppedMedia;
            String mediaOrignalPath3 = mediaObject6.getMediaOrignalPath();
            // The output name is the source name without its extension, an underscore, the current
            // time in milliseconds, and the source extension. The timestamp keeps repeated saves
            // from overwriting each other.
            Uri fromFile = Uri.fromFile(new File(StorageDirs.getDir("Image"), stripExtension + "_" + currentTimeMillis + "." + PathUtils.getExtension(mediaOrignalPath3)));
            if (this.maxBitmapSize <= 0) {
                this.maxBitmapSize = BitmapLoadUtils.calculateMaxBitmapSize(this);
            }
            // The decode runs off the main thread and is capped at maxBitmapSize on both sides;
            // DecodeCallback receives the result while the progress dialog is still showing.
            BitmapLoadUtils.decodeBitmapInBackground(this, parse, fromFile, this.maxBitmapSize, this.maxBitmapSize, new DecodeCallback(this));
            return;
        }
        // Returns the edit in place: the clip goes on the Scene's own media, and the Scene goes
        // back as the result.
        this.media.setClipRectF(clipRectF);
        MediaObject mediaObject7 = this.originalMedia;
        RectF showRectF = mediaObject7.getShowRectF();
        // A missing show rect, an empty clip, or a 1 by 1 show rect all clear the show rect
        // instead of adjusting it.
        if (clipRectF.isEmpty() || showRectF == null || (showRectF.width() == showRectF.height() && showRectF.width() == 1.0f)) {
            this.media.setShowRectF(null);
        } else {
            // keep the shown height and center, adapt the width to the new aspect
            float centerX = showRectF.centerX();
            float height = showRectF.height();
            // With a show rect centred at 540 and 960 high, and a 1080 by 1080 clip, the new width
            // is 960, so left is 60 and right is 1020.
            float width = (clipRectF.width() / clipRectF.height()) * height;
            showRectF.left = centerX - (width / 2);
            showRectF.right = showRectF.left + width;
            this.media.setShowRectF(showRectF);
        }
        // onCreate rounded the show angle down to a multiple of 90. This adds back the remainder
        // of the original angle, so an original angle of 95 keeps its extra 5 degrees.
        this.media.setShowAngle(this.media.getShowAngle() + (this.originalMedia.getAngle() % 90));
        Intent intent = new Intent();
        intent.putExtra("intent_extra_scene", this.scene);
        intent.putExtra("extra_v_progress", getBinding().videoView.getCurrentPosition());
        // RESULT_OK, with the Scene and the current playback position so the caller can resume at
        // the same point.
        setResult(-1, intent);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void clickView(View v) {
        // Cancel is handled before pausePlayback because the back flow decides for itself what to
        // do; every other button pauses playback first.
        int id = v.getId();
        if (id == R.id.ivCancel) {
            onBackPressed();
            return;
        }
        pausePlayback();
        if (id == R.id.btn_reset) {
            // A copy, so later edits to currentCrop cannot change the saved original. After a
            // rotation this copy is empty, and applyCropMode then falls back to the full frame.
            currentCrop = new RectF(this.originalCropRect);
            MediaObject mediaObject = this.media;
            mediaObject.setShowAngle(this.originalAngle);
            MediaObject mediaObject2 = this.media;
            mediaObject2.setFlipType(this.originalFlipType);
            // Mode 1 removes the grid; this matches the adapter's initial selection in onCreate.
            applyCropMode(1);
            MediaObject mediaObject3 = this.media;
            mediaObject3.setShowRectF(null);
            this.media.setClipRectF(null);
            getBinding().scaleView.setRatio(this.aspectRatio);
            setSaveEnabled(false);
            // The scene is rebuilt after the angle and flip are restored, so the preview shows the
            // restored settings. The position is then reset to the start.
            loadScene();
            getBinding().timeText.setText("00:00.0");
            getBinding().videoView.seekTo(0.0f, 5);
            getBinding().seekBar.setProgress(0);
            savedProgress = 0.0f;
        } else if (id == R.id.btn_rotate) {
            this.rotated = true;
            if (this.media != null) {
                // Every press adds 90 to the show angle; the total is not wrapped here.
                int showAngle = this.media.getShowAngle() + 90;
                this.media.setShowRectF(null);
                this.media.setClipRectF(null);
                // INVISIBLE keeps the crop view's layout while the frame is re-rendered in its new
                // orientation.
                getBinding().cropView.setVisibility(4);
                this.media.setShowAngle(showAngle);
                if (this.stage == 1) {
                    // The crop is rotated together with the frame, using the photo bounds from
                    // before the turn.
                    this.currentCrop = Utils.rotateClipRecF(getBinding().cropView.getCrop(), getBinding().cropView.getPhoto());
                } else {
                    RectF rectF = this.currentCrop;
                    rectF.setEmpty();
                }
                RectF rectF2 = this.originalCropRect;
                rectF2.setEmpty();
                // A landscape rotation swaps width and height. A 1920 by 1080 source turned a
                // quarter gives 1080 / 1920 = 0.5625, and the double numerator avoids integer
                // division.
                double width = this.media.checkIsLandRotate() ? this.media.getHeight() : this.media.getWidth();
                int height = this.media.checkIsLandRotate() ? this.media.getWidth() : this.media.getHeight();
                double ratio = width / height;
                getBinding().scaleView.setRatio(ratio);
                getBinding().videoView.refresh();
                getBinding().videoView.seekTo(this.savedProgress, 5);
            }
            setSaveEnabled(true);
        } else if (id == R.id.btn_flip_vertical) {
            RectF rectF3 = new RectF(getBinding().cropView.getCrop());
            RectF photo = getBinding().cropView.getPhoto();
            // mirror the crop rect along the horizontal axis
            float height2 = (int) (photo.height() - rectF3.top);
            int height3 = (int) (height2 - rectF3.height());
            RectF rectF4 = this.currentCrop;
            rectF4.set(rectF3.left, height3, rectF3.right, height2);
            applyFlip(true);
            setSaveEnabled(true);
        } else if (id == R.id.btn_flip_horizontal) {
            RectF rectF5 = new RectF(getBinding().cropView.getCrop());
            RectF photo2 = getBinding().cropView.getPhoto();
            // mirror the crop rect along the vertical axis
            float width2 = (int) (photo2.width() - rectF5.left);
            int width3 = (int) (width2 - rectF5.width());
            RectF rectF6 = this.currentCrop;
            rectF6.set(width3, rectF5.top, width2, rectF5.bottom);
            applyFlip(false);
            setSaveEnabled(true);
        } else {
            if (id == R.id.ivSure) {
                saveCrop();
            }
        }
    }

    /**
     * Toggles the flip state through Utils, then re-renders and returns to the saved position so
     * the preview shows the flipped frame at the same moment.
     */
    public final void applyFlip(boolean vertical) {
        if (vertical) {
            MediaObject mediaObject = this.media;
            mediaObject.setFlipType(Utils.onVerticalFlipType(this.media));
        } else {
            MediaObject mediaObject2 = this.media;
            mediaObject2.setFlipType(Utils.onHorizontalFlipType(this.media));
        }
        getBinding().videoView.refresh();
        getBinding().videoView.seekTo(this.savedProgress, 5);
    }

    @Override
    public final ExportConfiguration getExportConfig() {
        ExportConfiguration exportConfiguration = BaseSdkEntry.getSdkService().exportConfig;
        return exportConfiguration;
    }

    /**
     * The play icon is reset even when nothing was playing, which keeps the button in step after
     * seeks and resets.
     */
    public final void pausePlayback() {
        if (getBinding().videoView.player.isPlaying()) {
            getBinding().videoView.pause();
        }
        getBinding().playButton.setImageResource(R.drawable.btn_edit_play);
    }

    public final CompressParams getBinding() {
        return (CompressParams) this.binding.getValue();
    }

    @Override
    public final void onBackPressed() {
        // Back goes through the base class handler, which receives a BackPressedAction bound to
        // this activity.
        handleBack(new BackPressedAction(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpUi(StatusBarColor.BLACK, NavBarColor.BLACK);
        // Returns early, with no UI, when the feature flag is off or no Scene was passed; both
        // cases finish at once.
        this.pageTag = "ca";
        if (!FeatureFlags.enabled) {
            finish();
            return;
        }
        setContentView(getBinding().root);
        Intent intent = getIntent();
        this.scene = (Scene) intent.getParcelableExtra("intent_extra_scene");
        boolean booleanExtra = intent.getBooleanExtra("param_gone_bottom_menu", false);
        this.title = intent.getStringExtra("title");
        // When the bottom-menu flag is absent, the title bar is hidden and the bottom title shows
        // the given title, or the default string if the title is empty.
        if (!booleanExtra) {
            findViewById(R.id.titlebar_layout).setVisibility(View.GONE);
            TextView textView = (TextView) findViewById(R.id.tvBottomTitle);
            if (!TextUtils.isEmpty(this.title)) {
                textView.setText(this.title);
            } else {
                textView.setText(R.string.preview_edit_pic);
            }
        }
        getBinding().backButton.setOnClickListener(new BackClickListener(this));
        this.mediaAspect = intent.getFloatExtra("media_asp", -1.0f);
        this.cropAspect = intent.getFloatExtra("param_default_crop_asp", -1.0f);
        intent.getBooleanExtra("param_show_ae_replace", false);
        boolean booleanExtra2 = intent.getBooleanExtra("hide_mirror", false);
        this.hideCropView = intent.getBooleanExtra("hide_cropview", false);
        // Horizontal list of crop modes with 15 units of spacing; selecting an item reaches
        // CropItemListener.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ItemSpacing itemSpacing = new ItemSpacing(15, 0);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter((CropAdapter) this.cropAdapter.getValue());
        getBinding().recyclerView.addItemDecoration(itemSpacing);
        ((CropAdapter) this.cropAdapter.getValue()).setSelectedIndex(1);
        ((CropAdapter) this.cropAdapter.getValue()).itemListener = new CropItemListener(this);
        // The flip buttons are hidden one by one only when the whole mirror menu is not already
        // being hidden.
        if (!booleanExtra2 && intent.getBooleanExtra("hide_mirror_menu", false)) {
            findViewById(R.id.btn_flip_horizontal).setVisibility(8);
            findViewById(R.id.btn_flip_vertical).setVisibility(8);
        }
        if (this.scene == null) {
            finish();
            return;
        }
        // Only the first media item is edited. originalMedia is copied before the show angle is
        // rounded down to a multiple of 90, so a show angle of 135 becomes 90 while the copy keeps
        // 135.
        MediaObject mediaObject = (MediaObject) this.scene.getAllMedia().get(0);
        this.media = mediaObject;
        this.originalMedia = mediaObject.copy();
        MediaObject mediaObject2 = this.media;
        MediaObject mediaObject3 = this.originalMedia;
        mediaObject2.setShowAngle((mediaObject3.getShowAngle() / 90) * 90);
        MediaObject mediaObject4 = this.media;
        // The per-media state lives in the media tag. When the tag is empty, a new object is
        // created and stored there, so later reads see the same instance.
        this.videoObject = (VideoOb) (mediaObject4 != null ? mediaObject4.getTag() : null);
        if (this.videoObject == null) {
            MediaObject mediaObject5 = this.media;
            this.videoObject = VideoOb.createVideoOb(mediaObject5.getMediaPath());
            MediaObject mediaObject6 = this.media;
            mediaObject6.setTag(this.videoObject);
        }
        List<AnimationGroup> animGroupList = this.media.getAnimGroupList();
        if (animGroupList != null && animGroupList.size() == 1) {
            if (((AnimationGroup) this.media.getAnimGroupList().get(0)).isValid()) {
                AnimationObject firstAnimation = (AnimationObject) ((AnimationGroup) this.media.getAnimGroupList()
                        .get(0)).getAnimationObjectList().get(0);
            }
        }
        MediaObject mediaObject12 = this.media;
        // Animations are dropped so the preview plays the plain clip.
        mediaObject12.setAnimationList(null);
        defaultAspect:
        {
            // A requested crop aspect applies only when the current crop mode is 0 or 1 and the
            // stored clip is missing, empty, or covers the full frame in either orientation within
            // one pixel.
            if (this.cropAspect > 0.0f) {
                if (this.videoObject.getCropMode() != 1 && this.videoObject.getCropMode() != 0) {
                    break defaultAspect;
                }
                RectF clip = this.media.getClipRectF();
                // an existing clip that does not cover the whole frame is kept
                if (clip != null && !clip.isEmpty()
                        && !(Math.abs(clip.width() - this.media.getWidthInternal()) < 1.0f
                        && Math.abs(clip.height() - this.media.getHeightInternal()) < 1.0f)
                        && !(Math.abs(clip.width() - this.media.getHeightInternal()) < 1.0f
                        && Math.abs(clip.height() - this.media.getWidthInternal()) < 1.0f)) {
                    break defaultAspect;
                }
                // Aspects within 0.01 of 1, 9/16 or 16/9 map to fixed modes 2, -2 and -1; an
                // aspect matching the media's own ratio maps to 0.
                if (Math.abs(this.cropAspect - 1) < 0.01f) {
                    VideoOb videoOb3 = this.videoObject;
                    videoOb3.setCropMode(2);
                } else if (Math.abs(this.cropAspect - 0.5625f) < 0.01f) {
                    VideoOb videoOb4 = this.videoObject;
                    videoOb4.setCropMode(-2);
                } else if (Math.abs(this.cropAspect - 1.7777778f) < 0.01f) {
                    VideoOb videoOb5 = this.videoObject;
                    videoOb5.setCropMode(-1);
                } else if (Math.abs(this.cropAspect - ((float) this.media.getWidth() / this.media.getHeight())) < 0.01f) {
                    VideoOb videoOb6 = this.videoObject;
                    videoOb6.setCropMode(0);
                } else {
                    // Any other aspect uses mode 0 with an explicit clip computed from the aspect.
                    // The frame's sides are swapped first for a 90 or 270 degree angle.
                    VideoOb videoOb7 = this.videoObject;
                    videoOb7.setCropMode(0);
                    if (this.cropAspect > 0.0f) {
                        this.currentCrop = new RectF();
                        Rect rect = new Rect();
                        if (this.media.getAngle() != 270 && this.media.getAngle() != 90) {
                            float f = this.cropAspect;
                            int width = this.media.getWidth();
                            RectCalc.computeCrop(f, width, this.media.getHeight(), rect, false);
                        } else {
                            float f2 = this.cropAspect;
                            int height = this.media.getHeight();
                            RectCalc.computeCrop(f2, height, this.media.getWidth(), rect, false);
                        }
                        MediaObject mediaObject22 = this.media;
                        mediaObject22.setClipRectF(new RectF(rect));
                    }
                }
            }
        }
        RectF rectF = this.media.getClipRectF();
        // apply the media aspect only when there is no clip or it covers the whole frame
        if ((rectF == null || rectF.isEmpty() || (rectF.width() == this.media.getWidth() && rectF.height() == this.media.getHeight())) && -1.0f != this.mediaAspect) {
            Rect rect2 = new Rect();
            RectCalc.computeCrop(this.mediaAspect, this.media.getWidth(), this.media.getHeight(), rect2, false);
            this.media.setClipRect(rect2);
        }
        if (booleanExtra2) {
            getBinding().mirrorMenu.setVisibility(View.GONE);
        }
        // Hardware layer for the crop view, which redraws its overlay often while being dragged.
        getBinding().cropView.setLayerType(2, null);
        getBinding().cropView.setIcropListener(new TaskExecutor(this));

        double width = this.media.checkIsLandRotate() ? this.media.getHeight() : this.media.getWidth();
        int height = this.media.checkIsLandRotate() ? this.media.getWidth() : this.media.getHeight();
        aspectRatio = width / height;
        getBinding().scaleView.setRatio(aspectRatio);
        // The presenter must exist before loadScene, which releases and reuses it.
        this.stage = 1;
        this.cropProcessor = new CompressPresenter();

        getBinding().videoView.setOnPlaybackListener(new PlaybackListener(this));

        RectF rectF2 = this.media.getClipRectF() != null ? this.media.getClipRectF() : new RectF();
        // Rotates the stored source clip into the displayed orientation. Each branch inverts the
        // matching branch in saveCrop: the clip (1120,100,1720,500) at 90 degrees with width 1920
        // returns to (100,200,500,800).
        if (this.media.getShowAngle() != 0) {
            int width2 = this.media.getWidth();
            int height2 = this.media.getHeight();
            RectF rectF4 = new RectF();
            // rotate the stored clip into the displayed orientation
            if (this.media.getShowAngle() == 90) {
                float f3 = rectF2.top;
                float width3 = width2 - rectF2.right;
                rectF4.set(f3, width3, rectF2.height() + f3, rectF2.width() + width3);
            } else if (this.media.getShowAngle() == 180) {
                float width4 = width2 - rectF2.right;
                float height3 = height2 - rectF2.bottom;
                rectF4.set(width4, height3, rectF2.width() + width4, rectF2.height() + height3);
            } else if (this.media.getShowAngle() == 270) {
                float height4 = height2 - rectF2.bottom;
                float f4 = rectF2.left;
                rectF4.set(height4, f4, rectF2.height() + height4, rectF2.width() + f4);
            } else {
                rectF4.set(rectF2);
            }
            this.currentCrop = new RectF(rectF4);
        } else {
            this.currentCrop = new RectF(rectF2);
        }

        // Captured before the clip is cleared, so reset can return to the crop the screen opened
        // with.
        this.originalCropRect = new RectF(this.currentCrop);
        setSaveEnabled(false);
        MediaObject mediaObject27 = this.media;
        this.originalAngle = mediaObject27.getAngle();
        MediaObject mediaObject28 = this.media;
        this.originalFlipType = mediaObject28.getFlipType();
        // The clip and show rects are removed from the working media; the crop now lives only in
        // currentCrop until saveCrop writes it back.
        this.media.setClipRectF(null);
        this.media.setShowRectF(null);

        this.loadScene();
        // Resumes at the position the caller passed, or at the start.
        getBinding().videoView.seekTo(getIntent().getFloatExtra("extra_v_progress", 0.0f), 5);
        getBinding().videoView.setAutoRepeat(false);
        getBinding().videoView.setOnInfoListener(this.infoListener);

        // Play, seek and the time row are wired only when the bottom-menu flag is set.
        if (booleanExtra) {
            getBinding().cropView.setOverlayShadowColor(getResources().getColor(R.color.transparent_black));
            getBinding().rlTime.setVisibility(View.VISIBLE);
            getBinding().playButton.setOnClickListener(new PlayButtonListener(this));
            getBinding().seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        }

        getBinding().exportButton.setOnClickListener(new ExportClickListener(this));

        RelativeLayout relativeLayout = getBinding().rlTime;
        MediaObject mediaObject29 = this.media;
        String mediaOrignalPath = mediaObject29.getMediaOrignalPath();
        // The time row is shown only for video paths, so still images get no playback controls
        // whatever the flags say.
        ViewUtils.setVisible(relativeLayout, PathUtils.isVideoPath(mediaOrignalPath));
    }

    @Override
    public final void onDestroy() {
        // The video view is released before the base class tears down. The presenter is released
        // at most once and then nulled.
        getBinding().videoView.release();
        super.onDestroy();
        CompressPresenter compressPresenter = this.cropProcessor;
        if (compressPresenter != null) {
            compressPresenter.release();
            this.cropProcessor = null;
        }
    }

    /**
     * Exports croppedMedia at the crop view's pixel size. Frame rate and bit rate come from the
     * source file: the bit rate is the sum of two metadata values, and the frame rate is one
     * value.
     */
    @Override
    public final void onExportVideo() {
        MediaObject activeMedia = this.croppedMedia;
        this.pausePlayback();
        // Finishing with RESULT_CANCELED when saveCrop never produced a copy.
        if (activeMedia == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        VideoExporter whenMgr = new VideoExporter(this, new ExportSource(activeMedia));
        RectF rectF = activeMedia.getClipRectF();
        if (rectF != null && !rectF.isEmpty()) {
            if (activeMedia.checkIsLandRotate()) {
                rectF.height();
                rectF.width();
            } else {
                rectF.width();
                rectF.height();
            }
        }
        MediaMetadataReader mediaMetadataReader = new MediaMetadataReader();
        VideoConfig exportConfiguration = new VideoConfig();
        int parseInt;
        int parseInt2;
        try {
            mediaMetadataReader.setDataSource(this.media.getMediaPath());

            String extractMetadata = mediaMetadataReader.extractMetadata(4);
            // parseInt throws on missing or non-numeric metadata and the export is then not
            // started; finally still releases the reader.
            parseInt = Integer.parseInt(extractMetadata);
            String extractMetadata2 = mediaMetadataReader.extractMetadata(1);
            String extractMetadata3 = mediaMetadataReader.extractMetadata(6);
            parseInt2 = Integer.parseInt(extractMetadata2) + Integer.parseInt(extractMetadata3);
        } finally {
            mediaMetadataReader.release();
        }
        // Dividing by 1.0f leaves the value unchanged, so the size is the crop width and height
        // rounded to whole pixels.
        int round = Math.round(getBinding().cropView.getCrop().width() / 1.0f);
        exportConfiguration.setVideoSize(round, Math.round(getBinding().cropView.getCrop().height() / 1.0f));
        exportConfiguration.setVideoEncodingBitRate(parseInt2);
        exportConfiguration.setVideoFrameRate(parseInt);
        exportConfiguration.setBackgroundColor(-16777216);
        // Falls back to the SDK-wide export settings, whose save directory becomes the output
        // location.
        if (whenMgr.exportConfig == null) {
            whenMgr.exportConfig = BaseSdkEntry.getSdkService().exportConfig;
        }
        whenMgr.export(false, exportConfiguration, whenMgr.exportConfig.saveDir, 0.0f);
    }

    @Override
    public final void onPause() {
        pausePlayback();
        super.onPause();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Playback resumes with the pause icon only when the player still reports playing when
        // focus changes; otherwise the play state is reset.
        if (getBinding().videoView.player.isPlaying()) {
            getBinding().videoView.play();
            getBinding().playButton.setImageResource(R.drawable.btn_edit_pause);
        } else {
            pausePlayback();
        }
    }

    /**
     * Rebuilds the preview from a new single-item Scene holding the current media, so angle, flip
     * and clip changes show up. cropProcessor must be non-null, which holds between onCreate and
     * onDestroy.
     */
    public final void loadScene() {
        getBinding().videoView.stop();
        CompressPresenter compressPresenter = this.cropProcessor;
        compressPresenter.release();
        Scene scene = new Scene();
        scene.addMedia(this.media);
        CompressPresenter compressPresenter2 = this.cropProcessor;
        compressPresenter2.setScene(scene);
        try {
            if (false) {
                throw (PresenterException) null;
            }
            CompressPresenter mediaProcessor2 = this.cropProcessor;
            mediaProcessor2.attachPlayer(getBinding().videoView);
        } catch (PresenterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays the crop view over the displayed frame bounds and applies a crop mode. Mode 0 locks the
     * crop to its current size, mode 1 removes the grid, and any other mode takes its offset from
     * CropModeHelper.
     */
    public final void applyCropMode(int mode) {
        RectF realBound;
        // A landscape rotation swaps the bound's sides so it matches what is drawn on screen.
        if (this.media.checkIsLandRotate()) {
            realBound = new RectF(0.0f, 0.0f, this.media.getHeight(), this.media.getWidth());
        } else {
            realBound = new RectF(0.0f, 0.0f, this.media.getWidth(), this.media.getHeight());
        }
        RectF rectF = this.currentCrop;
        if (rectF.isEmpty()) {
            this.currentCrop = new RectF(realBound);
        }
        getBinding().cropView.setRects(this.currentCrop, realBound);
        VideoOb videoOb = this.videoObject;
        if (videoOb != null) {
            // The mode is stored on the shared tag object, which onCreate also reads.
            videoOb.setCropMode(mode);
        }
        View cropView = getBinding().cropView;
        getText(R.string.preview_crop).toString();
        cropView.invalidate();
        CropOffset offset = CropModeHelper.computeOffset(this, mode);
        if (mode != 0) {
            if (mode != 1) {
                getBinding().cropView.setOffset(offset.x, offset.y);
            } else {
                // free crop: hide the grid
                CropViewTool cropViewTool2 = getBinding().cropView;
                CropOverlay cropOverlay = cropViewTool2.overlay;
                cropOverlay.showGrid = false;
                cropOverlay.gridAlpha = 0;
                cropViewTool2.invalidate();
            }
        } else {
            // original aspect: lock to the current bounds
            CropView cropView2 = getBinding().cropView;
            CropBounds cropBounds = cropView2.overlay.bounds;
            RectF bounds = new RectF(cropBounds.rect);
            float width = bounds.width();
            float height = bounds.height();
            // A zero-sized bounds rect is skipped so the crop is never locked to nothing.
            if (width > 0.0f && height > 0.0f) {
                cropView2.setOffset(width, height);
                cropView2.overlay.updateRects(bounds, bounds);
            }
        }
    }

    public final void setSaveEnabled(boolean value) {
        // Reset and onCreate disable saving; rotate and both flips enable it.
        getBinding().saveButton.setEnabled(value);
    }

    /**
     * Called only by callSuperOnBackPressed, so the back flow can reach the default Activity
     * behaviour.
     */
    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
