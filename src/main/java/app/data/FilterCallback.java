/*
 * Turns a JSON filter listing into WebFilterInfo entries tagged with a group id and hands them to
 * a wrapped DataCallback. Loading, error and offline signals pass straight through. dataFetch
 * parses with the Gson held by the FilterTask's api, builds the entries, lets
 * SortModel.fixFilterState adjust them for the group, then forwards the result.
 */
package app.data;

import app.ui.helper.InfoItem;

import app.ui.helper.InfoResponse;

import app.callback.ViewUtils;

import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.mvp.model.SortModel;

import java.util.ArrayList;
import java.util.List;

public final class FilterCallback implements DataCallback {
    public final DataCallback callback;
    public final FilterTask api;
    public final String groupId;
    public FilterCallback(DataCallback callback,
                          FilterTask api,
                          String groupId) {
        super();
        this.callback = callback;
        this.api      = api;
        this.groupId  = groupId;
    }

    @Override public void showLoading() {
        callback.showLoading();
    }
    @Override public void showError() {
        callback.showError();
    }
    @Override public void showNoInternet() {
        callback.showNoInternet();
    }

    @Override
    public final void dataFetch(Object content) {
        String json          = (String) content;
        FilterTask byVar     = this.api;
        DataCallback target  = this.callback;
        InfoResponse info;
        ArrayList<WebFilterInfo> data;
        try {
        info = byVar.api.getGson()
                .fromJson(json, InfoResponse.class);
            // Success needs a non-null response whose code is exactly 1; any other code, a null
            // code or a null response reports an error and stops.
            if (info != null && info.getResponseCode() != null && 1 == info.getResponseCode()) {
                data = new ArrayList();
                List items = info.getInfo();
                // A missing info list is not an error: an empty list still goes through sorting
                // and delivery.
                if (items != null) {
                    for (InfoItem item : (List<InfoItem>) items) {
                        if (item != null) {
                            String name = item.getName();
                            if (name == null) {
                                // Null names become empty strings, so WebFilterInfo always
                                // receives a name.
                                name = "";
                            }
                            // Full URLs are the response-wide base plus each item's relative path;
                            // for example, base "a/" and file "b.zip" give "a/b.zip".
                            String fileUrl = info.getFileUrl() + item.getFile();
                            String coverUrl = info.getCoverUrl() + item.getCover();
                            long updateTime = ViewUtils.parseUpdateTime(item.getUpdateTime());
                            WebFilterInfo filterInfo = new WebFilterInfo(fileUrl, coverUrl, name, "", updateTime);
                            filterInfo.setGroupId(this.groupId);

                            data.add(filterInfo);
                        }
                    }
                }
            } else {
                target.showError();
                return;
            }

            // The callback receives the list returned by fixFilterState for this group, not data
            // itself.
            List<WebFilterInfo> filterInfos = SortModel.fixFilterState(data, this.groupId);
            target.dataFetch(filterInfos);
        } catch (final Exception e) {
            target.showError();
            return;
        }
    }
}
