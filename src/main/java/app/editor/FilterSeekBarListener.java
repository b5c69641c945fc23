/*
 * Connects a filter seek bar's callbacks to the editing activity's current media. On each progress
 * change and when touch is released, the shared filter parameters are turned into a
 * VisualFilterConfig list and applied to currentMedia. A MediaException is printed, not passed on.
 * The same parameter object is used for every update, so the changes it receives appear on the
 * next callback.
 */
package app.editor;

import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.utils.IMediaFilter;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.List;

import exceptions.MediaException;

public final class FilterSeekBarListener implements IMediaFilter {
    public final IMediaParamImp filterConfig;
    public final VideoEditActivity activity;

    public FilterSeekBarListener(IMediaParamImp iMediaParamImp, VideoEditActivity videoEditActivity) {
        this.filterConfig = iMediaParamImp;
        this.activity = videoEditActivity;
    }

    @Override // com.dralatro.maker.publik.utils.IMediaFilter
    public final IMediaParamImp getFilterConfig() {
        // Returns the same parameter instance that was passed to the constructor.
        IMediaParamImp iMediaParamImp = this.filterConfig;
        return iMediaParamImp;
    }

    @Override // com.dralatro.maker.publik.utils.IMediaFilter
    public final void onProgressChanged(float f) {
        VideoEditActivity videoEditActivity = this.activity;
        try {
            // changeFilterList throws MediaException without declaring it
            if (false) {
                throw (MediaException) null;
            }
            // Playback is paused on every progress step, before the filter list is rebuilt.
            videoEditActivity.pause();
            List<VisualFilterConfig> filterList = Utils.getFilterList(this.filterConfig);
            MediaObject mediaObject = videoEditActivity.currentMedia;
            mediaObject.changeFilterList(filterList);
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Touch start is ignored; changes are applied only through progress and release.
     */
    @Override // com.dralatro.maker.publik.utils.IMediaFilter
    public final void onStartTrackingTouch(int i, float f) {
    }

    @Override // com.dralatro.maker.publik.utils.IMediaFilter
    public final void onStopTrackingTouch() {
        // Unlike the progress path, this does not pause, and the list is built outside the try, so
        // only errors from changeFilterList are caught.
        List<VisualFilterConfig> filterList = Utils.getFilterList(this.filterConfig);
        try {
            // changeFilterList throws MediaException without declaring it
            if (false) {
                throw (MediaException) null;
            }
            MediaObject mediaObject = this.activity.currentMedia;
            mediaObject.changeFilterList(filterList);
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

}
