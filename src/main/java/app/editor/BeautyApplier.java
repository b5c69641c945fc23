/*
 * Receives skin-beauty callbacks and writes the chosen beauty settings into clip filter lists and
 * into the IMediaParamImp held by each clip's VideoOb tag, then refreshes the editor.
 * onBeautyApplied works on the first media of the activity's current scene. onBeautyRemoved and
 * the single-clip branch of onBeautyToggled work on the media given to the constructor, while the
 * apply-to-all branch walks every scene returned by getSceneList2. An IMediaParamImp is created
 * and attached when a VideoOb has none. A MediaException from a filter change is printed and that
 * clip is skipped.
 */
package app.editor;

import exceptions.MediaException;
import app.subtitle.edit.SkinBeautyListener;
import app.ui.helper.CoverConstants;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;
import java.util.List;

public final class BeautyApplier implements SkinBeautyListener {
    public final VideoEditActivity activity;
    /**
     * Filter list passed in at construction; onBeautyRemoved appends to this list, not to the
     * media's current filter list.
     */
    public final List filters;
    public final MediaObject media;

    public BeautyApplier(VideoEditActivity activity, MediaObject media, List<VisualFilterConfig> list) {
        this.activity = activity;
        this.media = media;
        this.filters = list;
    }

    @Override // app.subtitle.edit.SkinBeautyListener
    public final void onBeautyApplied(VisualFilterConfig.SkinBeauty beauty) {
        VideoEditActivity activity = this.activity;
        // getClass() throws NullPointerException when there is no current scene, so the method
        // fails here before touching any filters.
        activity.currentScene.getClass();
        // Assumes the scene holds at least one media; an empty scene throws
        // IndexOutOfBoundsException.
        MediaObject mediaObject = (MediaObject) activity.currentScene.getAllMedia().get(0);
        List<VisualFilterConfig> filterList = mediaObject.getFilterList();
        activity.sceneUtils.getClass();
        // Whatever config findWatermarkConfig picks out is dropped before the new beauty is
        // appended.
        VisualFilterConfig filter = CoverConstants.findWatermarkConfig(filterList);
        // Without a filter list there is nothing to remove, and appendConfig still receives the
        // null list.
        if (filterList != null) {
            filterList.remove(filter);
        }
        try {
            activity.sceneUtils.getClass();
            // A MediaException is only printed, and the clip keeps the filter list it
            // already had.
            mediaObject.changeFilterList(CoverConstants.appendConfig(beauty, filterList));
        } catch (MediaException filterConfigException) {
            filterConfigException.printStackTrace();
        }
    }

    @Override // app.subtitle.edit.SkinBeautyListener
    public final void onBeautyRemoved(VisualFilterConfig.SkinBeauty beauty) {
        beauty.getClass();
        // Only a VideoOb tag carries media params; any other tag skips the filter update, but the
        // pause and editor rebuild below still run.
        if (this.media.getTag() instanceof VideoOb) {
            Object tag = this.media.getTag();
            tag.getClass();
            VideoOb ob = (VideoOb) tag;
            try {
                IMediaParamImp mediaParamImp = ob.getMediaParamImp();
                if (mediaParamImp == null) {
                    mediaParamImp = new IMediaParamImp();
                    ob.setMediaParamImp(mediaParamImp);
                }
                mediaParamImp.setBeauty(beauty);
                VideoEditActivity activity = this.activity;
                MediaObject media = this.media;
                List filters = this.filters;
                activity.sceneUtils.getClass();
                // The new list is built from the constructor's filters plus the beauty.
                media.changeFilterList(CoverConstants.appendConfig(beauty, filters));
            } catch (MediaException filterConfigException) {
                filterConfigException.printStackTrace();
            }
        }
        // Runs whether or not the tag was a VideoOb, so the editor views are always rebuilt.
        VideoEditActivity activity2 = this.activity;
        activity2.pause();
        activity2.initEditorViews();
    }

    @Override // app.subtitle.edit.SkinBeautyListener
    public final void onBeautyToggled(boolean isApplyToAll, VisualFilterConfig.SkinBeauty beauty) {
        VideoEditActivity activity = this.activity;
        IMediaParamImp mediaParamImp;
        if (isApplyToAll) {
            activity.sceneUtils.getClass();
            ArrayList pendingClips = activity.getSceneList2();

            pendingClips.getClass();
            int size = pendingClips.size();
            for (int i = 0; i < size; i++) {
                // Uses only the first media of each scene, which must exist.
                MediaObject mediaObject = (MediaObject) ((Scene) pendingClips.get(i)).getAllMedia().get(0);
                // Each clip gets its own copy of the beauty settings
                VisualFilterConfig.SkinBeauty beautyCopy = beauty.copy();
                Object obj = mediaObject.getTag();

                if (obj instanceof VideoOb) {
                    try {
                        mediaParamImp = ((VideoOb) obj).getMediaParamImp();
                        if (mediaParamImp == null) {
                            mediaParamImp = new IMediaParamImp();
                            ((VideoOb) obj).setMediaParamImp(mediaParamImp);
                        }

                        List<VisualFilterConfig> filterList = mediaObject.getFilterList();
                        VisualFilterConfig filter = CoverConstants.findWatermarkConfig(filterList);
                        // A null result is not removed; a found one is removed in place from the
                        // clip's own list.
                        if (filter != null) {
                            filterList.remove(filter);
                        }
                        // The filter list is changed before setBeauty, so if changeFilterList
                        // throws, that clip's params keep their old beauty.
                        mediaObject.changeFilterList(CoverConstants.appendConfig(beautyCopy, filterList));
                        mediaParamImp.setBeauty(beautyCopy);
                    } catch (MediaException filterConfigException) {
                        filterConfigException.printStackTrace();
                    }
                }
            }
        } else {
            // The single-clip path only stores the beauty in the params and leaves the filter list
            // untouched.
            if (this.media.getTag() instanceof VideoOb) {
                Object obj = this.media.getTag();
                ((VideoOb) obj).getClass();
                mediaParamImp = ((VideoOb) obj).getMediaParamImp();
                if (mediaParamImp == null) {
                    mediaParamImp = new IMediaParamImp();
                    ((VideoOb) obj).setMediaParamImp(mediaParamImp);
                }
                mediaParamImp.setBeauty(beauty);
            }
        }
        // Pause, then restart playback and rebuild the views so the preview reflects the new
        // settings.
        activity.pause();
        activity.restorePlayback();
        activity.initEditorViews();
    }
}
