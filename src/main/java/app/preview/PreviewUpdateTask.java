/*
 * Rebuilds the preview activity's media list in the background and loads it into the template info
 * before the preview is redrawn. First it gives each media object without a usable clip a
 * rectangle fitted to its aspect ratio. Then it hands the list and fragments to `mAETemplateInfo`
 * and assigns further media to edit layers of the extra fragments. Last it applies each
 * pre-process pair to matching layers, first in the main fragment and then in every extra one. The
 * task reads and writes the activity's fields directly, and `onEnd` asks the activity to refresh.
 * Every read of `mAETemplateInfo` is checked for null and ends in a `NullPointerException` when it
 * is absent.
 */
package app.preview;

import android.graphics.Rect;

import com.core.models.AEFragmentInfo;
import com.core.models.MediaObject;
import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.maker.l.vae.VAETemplateUtils;
import com.dralatro.maker.l.vae.model.PreProcessInfo;
import com.dralatro.maker.l.vae.model.VAETemplateInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import ae.quarevex.BitmapUtils2;
import app.download.ScreenUtils;
import app.download.TaskExecutor;
import app.util.KotlinIntrinsics;

public final class PreviewUpdateTask
        extends TaskExecutor.BackgroundTask
{
    public final VidoPreviewActivity activity;

    public PreviewUpdateTask(VidoPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBackground()
    {
        // mediaObjects and mediaList are the same list (activity.previewMedia), so clearing one
        // empties the other. The loop below rebuilds it with one entry per media info.
        VidoPreviewActivity activity = this.activity;
        ArrayList<MediaObject> mediaObjects = activity.previewMedia;
        // This is `extraFragmentInfos`, which is not the same field as the `activity.fragmentInfo`
        // handed to the template further down.
        ArrayList<AEFragmentInfo> fragmentInfo = activity.extraFragmentInfos;
        ArrayList<MediaObject> mediaList = activity.previewMedia;

        mediaObjects.clear();
        for (Object infoObj : activity.aeMediaInfos) {
            AEMediaInfo mediaInfo = (AEMediaInfo) infoObj;
            MediaObject videoOb = mediaInfo.getMediaObject();
            // A null media object is still added to the list, so list positions keep matching
            // `aeMediaInfos` positions.
            if (videoOb != null) {
                float asp = mediaInfo.getAsp();
                // Áp dụng crop ảnh theo tỉ lệ asp
                if (videoOb.getClipRectF() == null || videoOb.getClipRectF().isEmpty()) {
                    int width = videoOb.getWidth();
                    int height = videoOb.getHeight();
                    // Rotated media swap sides first: 1920x1080 at angle 90 becomes width 1080 and
                    // height 1920 before fitting to `asp`.
                    if (videoOb.getAngle() == 90 || videoOb.getAngle() == 270) {
                        int temp = width;
                        width = height;
                        height = temp;
                    }
                    Rect correctRect = new Rect();
                    // `correctRect` goes in empty and is then used as the clip, so its bounds come
                    // from this call.
                    BitmapUtils2.alignRectTo16(asp, width, height, correctRect, false);
                    // The tag is replaced with a `VideoOb` built from the media path only when it
                    // is not one already.
                    if (!(videoOb.getTag() instanceof VideoOb))
                        videoOb.setTag(VideoOb.createVideoOb(videoOb.getMediaPath()));
                    videoOb.setClipRect(correctRect);
                }
            }
            mediaList.add(videoOb);
        }

        VAETemplateInfo templateInfo = activity.mAETemplateInfo;
        if (templateInfo == null) {
            KotlinIntrinsics.requireNonNull("mAETemplateInfo");
            // If the call above returns, `throw null` itself raises a `NullPointerException`, so
            // the method never continues without a template.
            throw null;
        }
        templateInfo.setMediaObjects(mediaList);
        VAETemplateInfo aeTemplateInfo2 = activity.mAETemplateInfo;
        if (aeTemplateInfo2 != null)
            aeTemplateInfo2.setAEFragmentInfo(false, activity.fragmentInfo);
        else {
            KotlinIntrinsics.requireNonNull("mAETemplateInfo");
            throw null;
        }

        /**
         * Chèn dữ liệu (Media) vào các fragment/Item/Layer
         */
        int fCount = fragmentInfo.size(); // extraFragmentInfos
        aeTemplateInfo2 = activity.mAETemplateInfo;
        if (aeTemplateInfo2 != null) {
            // Media for the extra fragments is taken from `aeMediaInfos` starting at this index.
            // If it is 3, the first matching layer gets entry 3 and the next gets entry 4. An
            // index past the list end makes `get` throw `IndexOutOfBoundsException`.
            int index = aeTemplateInfo2.getEditLayerNum();
            for (int i = 0; i < fCount; i++) {
                AEFragmentInfo cFrag = (AEFragmentInfo) fragmentInfo.get(i);
                List<AEFragmentInfo.LayerInfo> layers = cFrag.getLayers();
                int lCount = layers.size(); // layerInfos
                for (int j = 0; j < lCount; j++){
                    AEFragmentInfo.LayerInfo layerInfo = layers.get(j);
                    if (layerInfo.getLayerType() == AEFragmentInfo.LayerType.EDIT) {
                        String layerName = layerInfo.getName();
                        Locale locale = Locale.getDefault();
                        // The name is lowercased with the default locale, but `editLayerName` is
                        // compared as stored, so the prefix only matches if it is lowercase too.
                        layerName = layerName.toLowerCase(locale);

                        // Layers whose name starts with `editLayerName` are skipped and do not use
                        // up a media entry.
                        if (!layerName.startsWith(activity.editLayerName)) {
                            AEMediaInfo mediaInfo = (AEMediaInfo) activity.aeMediaInfos.get(index);
                            layerInfo.setMediaObject(mediaInfo.getMediaObject());
                            index++;
                        }
                    }
                }
            }
        } else {
            KotlinIntrinsics.requireNonNull("mAETemplateInfo");
            throw null;
        }

        aeTemplateInfo2 = activity.mAETemplateInfo;
        if (aeTemplateInfo2 != null) {
            // A null or empty process list skips both pair passes.
            if (aeTemplateInfo2.getProcessInfoList() != null) {
                aeTemplateInfo2 = activity.mAETemplateInfo;
                if (aeTemplateInfo2 != null) {
                    int cc = aeTemplateInfo2.getProcessInfoList().size();
                    if (cc != 0) {
                        boolean flag = false;

                        // The flag is true for any nonzero network type and is passed unchanged to
                        // every `updateLayerPair` call.
                        if (ScreenUtils.getNetworkType(activity) != 0)
                            flag = true;
                        for (int i = 0; i < cc; i++) {
                            aeTemplateInfo2 = activity.mAETemplateInfo;
                            if (aeTemplateInfo2 != null) {
                                PreProcessInfo process = (PreProcessInfo) aeTemplateInfo2.getProcessInfoList().get(i);
                                VAETemplateInfo aeTemplateInfo3 = activity.mAETemplateInfo;
                                if (aeTemplateInfo3 != null) {
                                    // Both ends of the pair are looked up by file name in the main
                                    // fragment's layers, and the pair is applied only when both
                                    // are found.
                                    AEFragmentInfo.LayerInfo layerInfo1 = VAETemplateUtils.getLayer(aeTemplateInfo3.getAEFragmentInfo().getLayers(), process.getFileFrom());
                                    aeTemplateInfo3 = activity.mAETemplateInfo;
                                    if (aeTemplateInfo3 != null) {
                                        AEFragmentInfo.LayerInfo layerInfo2 = VAETemplateUtils.getLayer(aeTemplateInfo3.getAEFragmentInfo().getLayers(), process.getFileTo());
                                        if (layerInfo1 != null && layerInfo2 != null)
                                            activity.updateLayerPair(flag, process, layerInfo1, layerInfo2);
                                    }
                                    else {
                                        KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                                        throw null;
                                    }
                                } else {
                                    KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                                    throw null;
                                }
                            } else {
                                KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                                throw null;
                            }
                        }
                        // The second pass repeats the lookup within each extra fragment's own
                        // layers, re-reading the process list size for each fragment.
                        fCount = fragmentInfo.size();
                        for(int i = 0; i < fCount; i++){
                            AEFragmentInfo fragmentInfoInner = (AEFragmentInfo) fragmentInfo.get(i);
                            aeTemplateInfo2 = activity.mAETemplateInfo;
                            if (aeTemplateInfo2 != null) {
                                cc = ((Collection<?>) aeTemplateInfo2.getProcessInfoList()).size();
                                for(int i2 = 0; i2 < cc; i2++){
                                    VAETemplateInfo aeTemplateInfo3 = activity.mAETemplateInfo;
                                    if (aeTemplateInfo3 != null) {
                                        PreProcessInfo process = (PreProcessInfo) aeTemplateInfo3.getProcessInfoList().get(i2);
                                        AEFragmentInfo.LayerInfo layerInfo1 = VAETemplateUtils.getLayer(fragmentInfoInner.getLayers(), process.getFileFrom());
                                        AEFragmentInfo.LayerInfo layerInfo2 = VAETemplateUtils.getLayer(fragmentInfoInner.getLayers(), process.getFileTo());
                                        if(layerInfo1 != null && layerInfo2 != null) activity.updateLayerPair(flag, process, layerInfo1, layerInfo2);
                                    }
                                    else {
                                        KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                                        throw null;
                                    }
                                }
                            }
                            else {
                                KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                                throw null;
                            }
                        }
                    }
                } else {
                    KotlinIntrinsics.requireNonNull("mAETemplateInfo");
                    throw null;
                }
            }
        } else {
            KotlinIntrinsics.requireNonNull("mAETemplateInfo");
            throw null;
        }
    }

    @Override
    public void onEnd()
    {
        // Runs after `onBackground`, so the refresh sees the rebuilt media list and updated
        // layers.
        activity.refreshPreview();
    }
}
