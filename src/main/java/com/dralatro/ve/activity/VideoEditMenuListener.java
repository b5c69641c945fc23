/*
 * Routes each menu action for a selected collage (overlay) item to the VideoEditActivity that
 * hosts the editor. The selected media is passed to pre and stored in editActivity.currentMedia,
 * and most handlers then read that field rather than taking the item as a parameter. Most handlers
 * first pause the overlay player. Each then does one of three things: opens a settings panel
 * fragment filled with the media's current values, launches another activity for a result, or
 * changes the overlay's media directly and has the editor prepare again. Panel fragments are kept
 * in activity fields and reused where one exists, and each panel is given listener objects built
 * around the activity.
 */
package com.dralatro.ve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.core.models.BlendParameters;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.adapter.ImageTextAdapter;
import com.dralatro.maker.publik.fragment.CutoutFragment;
import com.dralatro.maker.publik.listener.collage.ICollageMenuListener;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.ui.RulerSeekbar;
import com.dralatro.maker.publik.utils.CollageManager;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.ParcelableUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.media.picker.SelectMediaActivity;

import app.callback.ViewUtils;
import app.download.TaskExecutor;
import app.download4.ActivityResultLauncher;
import app.editor.CutoutEditCallbacks;
import app.editor.CutoutListener;
import app.editor.VideoEditDeferredAction;
import app.editor.EditActivityHolder;
import app.editor.FilterSeekBarListener;
import app.editor.MediaAlphaController;
import app.editor.SceneResultCallback;
import app.editor.SkinBeautyController;
import app.editor.SpeedListener;
import app.editor.VideoEditAction;
import app.editor.DialogListeners.VideoEditTask;
import app.editor.VideoEditTask2;
import app.editor.VideoSaveCallback;
import app.editor.dialogs.ExitConfirmDialog;
import app.poster.editor.UiActionLambda;
import app.subtitle.edit.AlphaFragment;
import app.subtitle.edit.BeautyFragment;
import app.subtitle.edit.CollageEditFragment;
import app.subtitle.edit.FilterConfigFragment;
import app.subtitle.edit.MixedModeFragment;
import app.subtitle.edit.SpeedFragment;
import app.subtitle.edit.VolumeFragment;
import app.ui.helper.CoverConstants;

import exceptions.MediaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the activity reference; every action reads and writes state on the
 * activity, its overlay controller and the currently selected media.
 */
public final class VideoEditMenuListener implements ICollageMenuListener
{
    /**
     * The editor that owns the overlay, the cached panel fragments and the current media; every
     * handler works through it.
     */
    public final VideoEditActivity editActivity;

    public VideoEditMenuListener( VideoEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void pre( MediaObject mediaObject) {
        // The handlers below act on whichever media was last stored here; before the first call
        // the field keeps whatever value the activity gave it.
        editActivity.currentMedia = mediaObject;
    }

    @Override
    public final void onToning() {
        // Opens the adjustment (toning) panel, seeded from the parameters stored in the media's
        // tag.
        CollageEditFragment view = editActivity.overlayController;

        view.pausePlayer();

        MediaObject mediaObject = editActivity.currentMedia;
        Object tag = mediaObject.getTag();
        // A tag saved as a non-empty String is parsed back into a VideoOb; an empty string, or any
        // tag of another type, leads to fresh default parameters below.
        if (tag instanceof String && !TextUtils.isEmpty((String) tag)) {
            tag = ParcelableUtils.toParcelObj((String) tag, VideoOb.CREATOR);
        }
        IMediaParamImp mediaParamImp;
        if (tag instanceof VideoOb) {
            IMediaParamImp videoParams = ((VideoOb) tag).getMediaParamImp();
            if (videoParams != null) {
                mediaParamImp = videoParams.copy();
            } else {
                mediaParamImp = new IMediaParamImp();
            }
        } else {
            mediaParamImp = new IMediaParamImp();
        }
        // Two independent copies: initialParams becomes the panel's starting values, while
        // mediaParamImp goes to the seekbar listener and save callback, so live edits do not alter
        // the values the panel started from.
        final IMediaParamImp initialParams = mediaParamImp.copy();

        // The panel fragment is cached in cropController and created only on first use; later
        // calls reuse it.
        FilterConfigFragment fragment = editActivity.cropController;

        if(fragment == null)
        {
            fragment = new FilterConfigFragment();
            editActivity.cropController = fragment;
        }
        fragment.filterParams = initialParams;

        // Clears the changed flag on every open, so a reused fragment does not carry over the
        // previous session's state.
        fragment.filterChanged = false;

        // Reads cropController again, which by now is always the fragment prepared above.
        editActivity.cropController.mediaFilter = new FilterSeekBarListener(mediaParamImp, editActivity);
        editActivity.cropController.callback = new VideoSaveCallback(editActivity, mediaParamImp);
        editActivity.showMenuFragment(editActivity.cropController);
    }

    @Override
    public final void onBeauty() {
        CollageEditFragment collage = editActivity.overlayController;
        collage.pausePlayer();
        // Unlike most panels, a new beauty fragment is built on each open and replaces the one
        // held by the activity.
        BeautyFragment fragment = new BeautyFragment();
        editActivity.beautyFragment = fragment;
        // A collage item has no "apply to all".
        fragment.setApplyAllHidden(true);
        MediaObject mediaObject = editActivity.currentMedia;
        List<VisualFilterConfig> filterList = mediaObject.getFilterList();
        // Looks up a config in the media's filter list and hands the result, whatever it is, to
        // the panel as its starting value.
        VisualFilterConfig config = CoverConstants.findWatermarkConfig(filterList);
        // Re-reads the field just assigned, so the null checks below always pass here.
        BeautyFragment fragment2 = editActivity.beautyFragment;
        if(fragment2!=null)fragment2.applyConfig(config);
        if(fragment2!=null)fragment2.backup = new SkinBeautyController(editActivity);
        editActivity.showMenuFragment(fragment2);
    }

    @Override
    public final void onFilter() {
        // The deferred action is built up front with code 4. With a network connection it runs at
        // once; without one, a confirm dialog is shown instead and kept on the activity.
        VideoEditDeferredAction task = new VideoEditDeferredAction(editActivity, 4);
        if (ViewUtils.isNetworkAvailable(editActivity)) {
            task.invoke();
            return;
        }
        (editActivity.exitConfirmDialog = new ExitConfirmDialog(editActivity, "Cancel",
                new UiActionLambda(19, editActivity, editActivity)))
                .show();
    }

    @Override
    public final void onEdit() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();
        // The crop screen gets a new Scene with a fresh MediaObject for the same file, carrying
        // over only the tag and the clip and show rectangles.
        Scene scene = new Scene();
        try {
            MediaObject currentMedia = editActivity.currentMedia;
            String filePath = currentMedia.getMediaPath();
            MediaObject mediaObject = new MediaObject(filePath);
            mediaObject.setTag(currentMedia.getTag());
            mediaObject.setClipRectF(currentMedia.getClipRectF());
            mediaObject.setShowRectF(currentMedia.getShowRectF());
            scene.addMedia(mediaObject);
        } catch (MediaException e) {
            e.printStackTrace();
        }

        // The result comes back under the activity's requestCodeMusic value, so onActivityResult
        // has to tell it apart by that code.
        int requestCodeMusic = editActivity.requestCodeMusic;
        Intent intent = new Intent();
        intent.setClass(editActivity, CropRotateMirrorActivity.class);
        intent.putExtra("intent_extra_scene", scene);
        intent.putExtra("hide_mirror", true);
        editActivity.startActivityForResult(intent, requestCodeMusic);
        editActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public final void onReplace() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        MediaObject currentMedia = editActivity.currentMedia;
        // Video items reopen the picker in mode 1 and all other media types in mode 2; action code
        // 5 handles the chosen file.
        boolean isVideo = currentMedia.getMediaType() == MediaType.MEDIA_VIDEO_TYPE;

        VideoEditAction action = new VideoEditAction(editActivity,5);

        if (isVideo) {
            SelectMediaActivity.Companion.selectMedia(1, editActivity, action, false, false);
        } else {
            SelectMediaActivity.Companion.selectMedia(2, editActivity, action, false, false);
        }
    }

    @Override
    public final void onTrim() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        // The trim screen receives only the file path and the current trim range, not the tag or
        // rectangles that onEdit copies.
        Scene scene = new Scene();
        try {
            MediaObject currentMedia = editActivity.currentMedia;

            String filePath = currentMedia.getMediaPath();
            MediaObject mediaObject = new MediaObject(filePath);
            mediaObject.setTimeRange(currentMedia.getTrimStart(), currentMedia.getTrimEnd());
            scene.addMedia(mediaObject);
        } catch (MediaException e) {
            // Unlike onEdit, a failure here aborts before anything is launched.
            e.printStackTrace();
            return;
        }

         MediaObject mediaObject = scene.getAllMedia().get(0);
        // Clips whose intrinsic duration is below 1 are rejected with a toast. The same threshold,
        // 1.0, is formatted into the message.
        if(mediaObject.getIntrinsicDuration()<1){

            Utils.autoToastNomal(editActivity, editActivity.getString(R.string.video_duration_too_short_to_trim, (float) (Float) 1.0f));

           return;
        }


        // Action code 6 receives the trimmed scene through the SceneResultCallback below.
        VideoEditAction action = new VideoEditAction(editActivity,6);

        Intent intent = new Intent(editActivity, TrimMediaActivity.class);
        intent.putExtra("intent_extra_scene", scene);
        intent.putExtra("intercept_from_edit", true);
        ActivityResultLauncher activityLauncher = editActivity.getActivityLauncher();
        // With no launcher available nothing is started, though the transition animation below is
        // still applied.
        if (activityLauncher != null) {
            activityLauncher.launch(intent, new SceneResultCallback(0, action));
        }
        editActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public final void onCopy() {
        CollageEditFragment view = editActivity.overlayController;
        // Does nothing unless the overlay has a selected item.
        CollageInfo currentInfo = view.currentInfo;
        if (currentInfo != null) {
            int position = editActivity.getCurrentPosition();
            int duration = editActivity.getDuration();
            // The copy is built from the current playback position and total duration, then added
            // to the model, the CollageManager store and the loaded subtitle list, in that order.
            CollageInfo copy = editActivity.overlayHandler.copy(currentInfo, position, duration);
            editActivity.overlayController.model.add(copy);
            CollageManager.insertCollage(copy);
            editActivity.overlayController.loadSubtitles();
            // Timeline values are in seconds, so this converts to milliseconds and adds 5. A copy
            // starting at 2.5 s seeks to 2505 ms, just inside it, without starting playback.
            int offset = (int) (copy.getMediaObject().getTimelineFrom() * 1000) + 5;
            editActivity.overlayController.seekAndPlay(offset, false);
        }
    }

    @Override
    public final void onSplit() {
        CollageEditFragment view = editActivity.overlayController;

        CollageInfo currentInfo = view.currentInfo;
        if (currentInfo != null) {
            int currentPosition = editActivity.getCurrentPosition();
            // Playback position is in milliseconds while the timeline range is in seconds; this
            // converts so the two can be compared.
            float currentPositionSecond = currentPosition / 1000f;
            float mediaFrom = currentInfo.getMediaObject().getTimelineFrom();
            float mediaTo = currentInfo.getMediaObject().getTimelineTo();
            // Splits only when the playhead lies strictly inside the item. At either edge, or
            // outside it, nothing happens.
            if (mediaFrom < currentPositionSecond && currentPositionSecond < mediaTo) {
                // The split point is passed relative to the item's start, in milliseconds. For an
                // item spanning 2.0–6.0 s with the playhead at 3500 ms, the offset is 3500 − 2000
                // = 1500.
                CollageInfo collageInfo = editActivity.overlayHandler.split(currentInfo, currentPosition - (int) (mediaFrom * 1000));
                CollageEditFragment controller = editActivity.overlayController;
                // The original item is saved back and its thumbnail strip is redrawn with its
                // range after the split, converted to milliseconds, before the new piece is
                // registered.
                CollageManager.udpate(currentInfo);
                controller.thumbNailLines.update(currentInfo.getId(),
                        Utils.s2ms(currentInfo.getMediaObject().getTimelineFrom()),
                        Utils.s2ms(currentInfo.getMediaObject().getTimelineTo()));
                controller.model.add(collageInfo);
                CollageManager.insertCollage(collageInfo);
                controller.loadSubtitles();
            }
        }
    }

    @Override
    public final void onVolume() {
        CollageEditFragment view = editActivity.overlayController;

        view.pausePlayer();
        Bundle bundle = new Bundle();
        // A new volume fragment is made on each open and stored in dataLoader, replacing any
        // earlier one.
        VolumeFragment fragment = new VolumeFragment();
        fragment.setArguments(bundle);
        editActivity.dataLoader = fragment;
        VolumeFragment volumeFragment = editActivity.dataLoader;
        if (volumeFragment != null) {
            volumeFragment.hideApplyToAll = true;
        }
        if (volumeFragment != null) {
            MediaObject currentMedia = editActivity.currentMedia;
            int mixFactor = currentMedia.getMixFactor();
            float audioFadeIn = currentMedia.getAudioFadeIn();
            float audioFadeOut = currentMedia.getAudioFadeOut();
            // volumeScale acts as the full-scale fade length: each fade bar is set to its fade
            // time divided by this value, times the bar's max. For example, with a scale of 5 and
            // a max of 100, a 1.0 fade-in gives progress 20.
            float maxFadeDuration = volumeFragment.volumeScale;
            volumeFragment.mixFactor = mixFactor;
            volumeFragment.fadeIn = audioFadeIn;
            volumeFragment.fadeOut = audioFadeOut;
            // Pending fades start equal to the stored ones, so the panel opens with no unsaved
            // change.
            volumeFragment.pendingFade = audioFadeIn;
            volumeFragment.pendingFadeOut = audioFadeOut;
            RangeSeekBar volumeSeekBar = volumeFragment.mixFactorBar;
            // The bars exist only once the fragment's view is built. Until then only the fields
            // are set, and the fragment has to apply them to its bars itself.
            if (volumeSeekBar != null) {
                volumeSeekBar.setProgress(mixFactor);
                RangeSeekBar fadeInSeekBar = volumeFragment.volumeInBar;
                float fadeInRatio = volumeFragment.fadeIn / maxFadeDuration;
                fadeInSeekBar.setProgress(fadeInSeekBar.getMax() * fadeInRatio);
                RangeSeekBar fadeOutSeekBar = volumeFragment.volumeOutBar;
                float fadeOutRatio = volumeFragment.fadeOut / maxFadeDuration;
                fadeOutSeekBar.setProgress(fadeOutSeekBar.getMax() * fadeOutRatio);
            }
        }
        VolumeFragment fragment2 = editActivity.dataLoader;
        if (fragment2 != null) {
            // Attached on every open, so the holder always refers to the current activity.
            fragment2.editController = new EditActivityHolder(editActivity);
        }
        editActivity.showMenuFragment(editActivity.dataLoader);
    }

    @Override
    public final void onSpeed() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        // The speed panel is cached in effectPanel and created only when absent.
        SpeedFragment fragment = editActivity.effectPanel;
        if (fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new SpeedFragment();
            fragment.setArguments(bundle);
            editActivity.effectPanel = fragment;
        }
        MediaObject currentMedia = editActivity.currentMedia;

        float speed = currentMedia.getSpeed();
        // Current and original speed both start at the media's speed.
        fragment.currentSpeed = speed;
        fragment.originalSpeed = speed;
        // The ruler exists once the panel's view does.
        if (fragment.getView() != null) {
            RulerSeekbar rulerSeekbar = fragment.getSpeedSeekBar();
            // Speed is mapped onto the ruler through the fragment's own conversion, not set
            // directly.
            rulerSeekbar.setProgress(SpeedFragment.speedToProgress(speed));
            fragment.updateSpeedText();
        }
        // A new listener replaces the previous one on each open.
        editActivity.effectPanel.changeListener = new SpeedListener(editActivity);
        editActivity.showMenuFragment(editActivity.effectPanel);
    }

    @Override
    public final void onMixedMode() {
        CollageEditFragment view = editActivity.overlayController;
        // Unlike most handlers, this one tolerates a missing overlay controller.
        if (view != null) view.pausePlayer();
        if (editActivity.beautyController == null) {
            Bundle bundle = new Bundle();
            MixedModeFragment newFragment = new MixedModeFragment();
            newFragment.setArguments(bundle);
            editActivity.beautyController = newFragment;
        }

        MixedModeFragment fragment = editActivity.beautyController;
        if (fragment != null) {
            MediaObject currentMedia = editActivity.currentMedia;
            BlendParameters colorBlend = currentMedia.getBlendParameters();
            ArrayList<BlendParameters> blendList = fragment.blendModeList;
            // Both fields refer to the same BlendParameters object from the media, not to separate
            // copies.
            fragment.currentParams = colorBlend;
            fragment.initialParams = colorBlend;
            // The list selection is synced only when the fragment's list view exists.
            if (fragment.recyclerView != null) {
                int i = 0;
                // Marks the first blend mode equal to the media's. If none matches, the selection
                // is left as it was. For example, a match at list index 2 checks and scrolls to
                // adapter position 3.
                if (colorBlend != null) {
                    for (; i < blendList.size(); i++) {
                        if (blendList.get(i).equals(fragment.currentParams)) {
                            ImageTextAdapter adapter = fragment.adapter;
                            // adapter positions are offset by one from the blend list
                            i++;
                            adapter.setChecked(i);
                            fragment.recyclerView.scrollToPosition(i);
                            break;
                        }
                    }
                } else {
                    // A media with no blend parameters selects adapter position 0, the slot before
                    // the blend list.
                    fragment.adapter.setChecked(0);
                    fragment.recyclerView.scrollToPosition(0);
                }
            }
        }
        MixedModeFragment fragment2 = editActivity.beautyController;
        if (fragment2 != null) {
            fragment2.editorHost = new EditActivityHolder(editActivity);
        }
        editActivity.showMenuFragment(editActivity.beautyController);
    }

    @Override
    public final void onAlpha() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        // The opacity panel is cached in collageController and created on first use.
        AlphaFragment fragment = editActivity.collageController;
        if (fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new AlphaFragment();
            fragment.setArguments(bundle);
            editActivity.collageController = fragment;
        }
        // Per-item edits hide the select-all control.
        fragment.setHideSelectAll(true);
        MediaObject currentMedia = editActivity.currentMedia;
        float alpha = currentMedia.getAlpha();

        AlphaFragment alphaFragment = editActivity.collageController;
        alphaFragment.setCurrentAlpha(alpha);
        alphaFragment.originalAlpha = alpha;
        RangeSeekBar alphaSeekBar = alphaFragment.getRangeSeekBar();
        if (alphaSeekBar != null) {
            // Alpha is treated as a fraction of the bar's maximum. With an alpha of 0.4 and a max
            // of 100, the bar is set to 40; the cast truncates.
            alphaSeekBar.setProgress((int) (alphaSeekBar.getMaxProgress() * alpha));
        }
        editActivity.collageController.changeListener = new MediaAlphaController(editActivity);
        editActivity.showMenuFragment(editActivity.collageController);
    }

    @Override
    public final void onMask() {
    }

    @Override
    public final void onCutout() {
        CollageEditFragment view = editActivity.overlayController;
        if (view != null) view.pausePlayer();
        // The cutout fragment is cached and created only when absent; its listener is replaced on
        // every open.
        CutoutFragment fragment = editActivity.cutoutFragment;
        if (fragment == null) {
            fragment = CutoutFragment.newInstance();
            editActivity.cutoutFragment = fragment;
        }

        if (fragment != null) {
            fragment.setListener(new CutoutListener(editActivity));
        }

        MediaObject currentMedia = editActivity.currentMedia;

        // Scans the filter list for the first ChromaKey config and loads its color, upper and
        // lower thresholds and mode into the panel as the starting values.
        List<VisualFilterConfig> filterConfigList = currentMedia != null ? currentMedia.getFilterList() : null;

        int i = 0;
        if (filterConfigList != null) {
            while (i < filterConfigList.size()) {
                VisualFilterConfig config = filterConfigList.get(i);
                if (config instanceof VisualFilterConfig.ChromaKey) {
                    if (fragment != null) {
                        fragment.setOldColor(((VisualFilterConfig.ChromaKey) config).getColor());
                    }
                    if (fragment != null) {
                        fragment.setOldValue(((VisualFilterConfig.ChromaKey) config).getThresholdUpper(), ((VisualFilterConfig.ChromaKey) config).getThresholdLower(), ((VisualFilterConfig.ChromaKey) config).getMode());
                    }
                    break;
                }
                i++;
            }
        }
        // If the scan ran to the end without a chroma key, the panel starts from the defaults 0.5,
        // 0.5 and mode 1.
        if (i == filterConfigList.size()) {
            CutoutFragment fragment2 = editActivity.cutoutFragment;
            fragment2.setOldValue(0.5f, 0.5f, 1);
        }
        // setHasInitial is true only when an existing chroma key was found.
        editActivity.cutoutFragment.setHasInitial(i != filterConfigList.size());

        // Points the preview's color picker at cutout callbacks (code 2) so that picking a color
        // feeds the panel, then shows the panel and starts background task 2 on the large pool.
        editActivity.getPreviewHolder().colorPicker.setListener(new CutoutEditCallbacks(editActivity,2));
        editActivity.showMenuFragment(editActivity.cutoutFragment);
        TaskExecutor.executeOnLargePool(new VideoEditTask(editActivity,2));
    }

    @Override
    public final void onFlipHorizontal() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        CollageEditFragment view2 = editActivity.overlayController;
        // Flips, like rotation, need both the draggable view and its media object; without either
        // the call returns after pausing.
        if (null == view2.dragMediaView || view2.mediaObject == null) return;

        // When isAxisAligned is true, a horizontal flip toggles the vertical component of the flip
        // type: VH↔H and V↔NONE. Otherwise it toggles the horizontal component: VH↔V and H↔NONE.
        // In each branch the final else covers FLIP_TYPE_NONE and any other value.
        boolean isVertical = view2.isAxisAligned();
        FlipType type = view2.dragMediaView.getFlipType();
        if (isVertical) {
            if (type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            } else {
                if (FlipType.FLIP_TYPE_HORIZONTAL == type) {
                    view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
                } else {
                    if (FlipType.FLIP_TYPE_VERTICAL == type) {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_NONE);
                    } else {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
                    }
                }
            }
        } else {
            if (type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
            } else {
                if (type == FlipType.FLIP_TYPE_VERTICAL) {
                    view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
                } else {
                    if (FlipType.FLIP_TYPE_HORIZONTAL == type) {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_NONE);
                    } else {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
                    }
                }
            }
        }
        // The view's new flip type is copied onto the media, the media is refreshed, and the
        // editor is asked to prepare again so that playback picks up the change.
        view2.mediaObject.setFlipType(view2.dragMediaView.getFlipType());
        view2.mediaObject.refresh();
        view2.editorHandler.getEditor().prepareEnhance();
    }


    @Override
    public final void onFlipVertical() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        CollageEditFragment view2 = editActivity.overlayController;
        if (null == view2.dragMediaView || view2.mediaObject == null) return;

        // The mirror of onFlipHorizontal. When isAxisAligned is true, this toggles the horizontal
        // component (VH↔V, H↔NONE); otherwise it toggles the vertical component (VH↔H, V↔NONE).
        boolean isVertical = view2.isAxisAligned();
        FlipType type = view2.dragMediaView.getFlipType();
        if (isVertical) {
            if (type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
            } else {
                if (type == FlipType.FLIP_TYPE_VERTICAL) {
                    view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
                } else {
                    if (FlipType.FLIP_TYPE_HORIZONTAL == type) {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_NONE);
                    } else {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
                    }
                }
            }
        } else {
            if (type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            } else {
                if (type == FlipType.FLIP_TYPE_HORIZONTAL) {
                    view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
                } else {
                    if (type == FlipType.FLIP_TYPE_VERTICAL) {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_NONE);
                    } else {
                        view2.dragMediaView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
                    }
                }
            }
        }
        view2.mediaObject.setFlipType(view2.dragMediaView.getFlipType());
        view2.mediaObject.refresh();
        view2.editorHandler.getEditor().prepareEnhance();
    }

    @Override
    public final void onRotate() {
        CollageEditFragment view = editActivity.overlayController;
        view.pausePlayer();

        CollageEditFragment view2 = editActivity.overlayController;
        if (null == view2.dragMediaView || view2.mediaObject == null) return;
        // Each tap adds 90 to the view's current angle, so a view at 90 is passed 180.
        view2.dragMediaView.setAngle(view2.dragMediaView.getRotateAngle() + 90);
        // The media's show angle is the negative of the angle the view reports after the turn,
        // then the media is refreshed and the editor prepared as for flips.
        view2.mediaObject.setShowAngle(-view2.dragMediaView.getRotateAngle());
        view2.mediaObject.refresh();
        view2.editorHandler.getEditor().prepareEnhance();
    }


}
