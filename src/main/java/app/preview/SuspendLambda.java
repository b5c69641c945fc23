/*
 * Routes callback results from the video preview screen to its activity. The int mode fixed at
 * construction picks the branch `invoke` runs and the type its argument is cast to: a sheet action
 * in mode 0, a Boolean in mode 1, an Integer min side in mode 2, and an asset data model for any
 * other mode. Each branch works directly on the activity's fields and view binding, and every
 * branch returns Unit.INSTANCE. Passing an argument of another type than the mode expects fails at
 * the cast with a ClassCastException.
 */
package app.preview;

import kotlin.Unit;
import android.view.View;
import android.widget.ImageView;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ve.ip.model.AssetDataItem;
import com.dralatro.ve.ip.model.AssetDataModel;

import java.util.ArrayList;

import analytics.ShareAnalytics;
import app.callback2.OneArgFunction;
import app.editor.dialogs.MediaPreviewSheet;
import app.preview.adapter.MediaSelectionListener;
import app.ui.binding.ActivityVidoPreviewBinding;
import collections.CollectionChecks;

public final class SuspendLambda implements OneArgFunction {
    // Selects which of the preview callbacks this instance handles
    public final int mode;
    /**
     * Activity whose fields, binding and methods every branch reads or changes; it is set once and
     * never replaced.
     */
    public final VidoPreviewActivity activity;

    public SuspendLambda(VidoPreviewActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                MediaPreviewSheet.SheetAction action = (MediaPreviewSheet.SheetAction) obj;
                VidoPreviewActivity previewActivity = this.activity;
                ImageView ivBlur = ((ActivityVidoPreviewBinding) previewActivity.getBinding()).ivBlur;
                // The blur over the preview goes away.
                ivBlur.setVisibility(View.GONE);
                // Only CHANGE and Edit do anything here; other actions only drop the blur.
                switch (action) {
                    case CHANGE:
                        previewActivity.replaceMedia();
                        break;
                    case Edit: {
                        VidoPreviewActivity vidoPreviewActivity = previewActivity;
                        // Read before any seek, then passed to the crop or trim screen.
                        int selectedMode = vidoPreviewActivity.requestEdit;
                        // Playback is paused first so the player does not run on while the editor
                        // screen is open.
                        if (((ActivityVidoPreviewBinding) vidoPreviewActivity.getBinding()).player.isPlaying()) {
                            vidoPreviewActivity.pausePlayback();
                        }
                        MediaSelectionListener mediaSelectionListener = vidoPreviewActivity.editPanelView;
                        if (mediaSelectionListener != null) {
                            int checked = mediaSelectionListener.getChecked();
                            // The checked position is stored even when it is negative, though
                            // nothing more happens then.
                            vidoPreviewActivity.checkedPosition = checked;
                            if (checked >= 0) {
                                AEMediaInfo mediaInfo = mediaSelectionListener.getItem(checked);
                                // half a second past the start of the line
                                int startMs = Utils.s2ms(mediaInfo.getLineStart()) + 500;
                                ((ActivityVidoPreviewBinding) vidoPreviewActivity.getBinding()).player.seekTo(Utils.ms2s(startMs), 1);
                                vidoPreviewActivity.updateProgress(startMs);
                                MediaObject mediaObject = mediaInfo.getMediaObject();
                                // The single media object is wrapped in a fresh Scene because both
                                // editor screens take a scene.
                                Scene scene = new Scene();
                                scene.addMedia(mediaObject);
                                // Images go to cropping with only the aspect, while any other
                                // media type also passes its duration to trimming.
                                if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                                    float asp = mediaInfo.getAsp();
                                    CropActivity.Companion.start(vidoPreviewActivity, scene, asp, selectedMode);
                                } else {
                                    float duration = mediaInfo.getDuration();
                                    float asp = mediaInfo.getAsp();
                                    TrimMediaActivity.Companion.start(vidoPreviewActivity, scene, duration, asp, selectedMode);
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // A false result leaves the watermark and withWatermark as they were.
                boolean success = ((Boolean) obj).booleanValue();
                VidoPreviewActivity previewActivity = this.activity;
                if (success) {
                    previewActivity.withWatermark = false;
                    View flWatermark = ((ActivityVidoPreviewBinding) previewActivity.getBinding()).flWatermark;
                    flWatermark.setVisibility(8);
                    ShareAnalytics.WatermarkRemove.log("vtemp");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int minSide = ((Integer) obj).intValue();
                VidoPreviewActivity previewActivity = this.activity;
                ExportConfiguration exportConfiguration = previewActivity.getExportConfig();
                // With no export configuration the min side is dropped, but the export below still
                // starts.
                if (exportConfiguration != null) {
                    exportConfiguration.setVideoMinSide(minSide);
                }
                previewActivity.onExportVideo();
                return Unit.INSTANCE;
            }
            default: {
                AssetDataModel assetDataModel = (AssetDataModel) obj;
                VidoPreviewActivity previewActivity = this.activity;
                // Items are matched by position to the activity's non-text media infos.
                ArrayList items = assetDataModel.items;
                previewActivity.setAssetDataModel(assetDataModel);
                ArrayList aeMediaInfos = previewActivity.aeMediaInfos;
                int size = aeMediaInfos.size();
                int position = 0;
                int index = 0;
                while (position < size) {
                    Object next = aeMediaInfos.get(position);
                    position++;
                    // Text layers hold no media place, so they take no item (as in fillLayerItems).
                    if (((AEMediaInfo) next).getType() == AEMediaInfo.MediaType.TEXT) continue;
                    // Only non-text layers advance index, so items line up with media slots alone;
                    // for [IMAGE, TEXT, VIDEO] with two items, IMAGE takes item 0 and VIDEO takes
                    // item 1.
                    int nextIndex = index + 1;
                    // Index can only fall below zero after int overflow from counting past
                    // Integer.MAX_VALUE layers.
                    if (index < 0) {
                        CollectionChecks.throwIndexOverflow();
                        throw null;
                    }
                    AEMediaInfo mediaInfo = (AEMediaInfo) next;
                    // Slots beyond the item list keep their current media, so with one item the
                    // VIDEO above stays unchanged.
                    if (index < items.size()) {
                        MediaObject currentMedia = mediaInfo.getMediaObject();
                        String mediaPath = currentMedia != null ? currentMedia.getMediaPath() : null;
                        if (mediaPath == null) {
                            mediaPath = "";
                        }
                        MediaObject selectedMedia = ((AssetDataItem) items.get(index)).media;
                        String selectedPath = selectedMedia != null ? selectedMedia.getMediaPath() : null;
                        // Null paths count as empty on both sides, so a null path and an empty
                        // path are treated as the same media and nothing is replaced.
                        if (!mediaPath.equals(selectedPath != null ? selectedPath : "")) {
                            // The thumbnail path is cleared only when the media really changes, so
                            // the old thumbnail is not kept for new media.
                            mediaInfo.setThumbPath("");
                            mediaInfo.setMediaObject(((AssetDataItem) items.get(index)).media);
                        }
                    }
                    index = nextIndex;
                }
                // The panel gets the same list that was just changed in place.
                MediaSelectionListener mediaSelectionListener = previewActivity.editPanelView;
                if (mediaSelectionListener != null) {
                    mediaSelectionListener.setItems(previewActivity.aeMediaInfos);
                }
                // The preview is updated even when there is no edit panel to receive the list.
                previewActivity.playLoading(true);
                return Unit.INSTANCE;
            }
        }
    }
}
