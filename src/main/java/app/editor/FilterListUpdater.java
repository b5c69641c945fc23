/*
 * Applies the filter settings held in a shared IMediaParamImp to a MediaObject while a filter
 * control is adjusted. Each progress change and each end of touch rebuilds the list with
 * Utils.getFilterList and hands it to changeFilterList. The start of a touch does nothing.
 * getFilterConfig returns the same params object, so changes made through it are what the next
 * rebuild reads.
 */
package app.editor;

import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.utils.IMediaFilter;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.Utils;

import java.util.List;

import exceptions.MediaException;

public final class FilterListUpdater implements IMediaFilter {

    public final MediaObject mediaObject;

    public final IMediaParamImp mediaParamImp;

    public FilterListUpdater(IMediaParamImp mediaParamImp, MediaObject mediaObject) {
        super();
        this.mediaParamImp = mediaParamImp;
        this.mediaObject = mediaObject;
    }


    /**
     * The value argument is not read; the list comes wholly from mediaParamImp, so it must already
     * hold the new setting when this fires.
     */
    @Override
    public void onProgressChanged(float value) {
        try {
            // Keeps the checked exception reachable for the catch below
            if (false) {
                throw (MediaException) null;
            }
            mediaObject.changeFilterList(Utils.getFilterList(mediaParamImp));
        } catch (MediaException e) {
            // Printing is the only handling; the method then returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(int index, float value) {

    }


    @Override
    public void onStopTrackingTouch() {
        // Unlike onProgressChanged, the list is built before the try, and only changeFilterList
        // sits inside it.
        List<VisualFilterConfig> filterList = Utils.getFilterList(mediaParamImp);
        try {
            // Keeps the checked exception reachable for the catch below
            if (false) {
                throw (MediaException) null;
            }
            mediaObject.changeFilterList(filterList);
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IMediaParamImp getFilterConfig() {
        return mediaParamImp;
    }
}
