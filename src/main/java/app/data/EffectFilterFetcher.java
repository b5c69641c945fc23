/*
 * Turns a JSON list response into EffectFilterInfo entries and hands them to a wrapped
 * DataCallback. dataFetch parses the text with the request's Gson, builds one entry per non-null
 * item and forwards the list. A response code other than 1, or any exception, becomes showError.
 * The loading, error and no-internet signals pass straight through.
 */
package app.data;

import app.callback.ViewUtils;

import app.ui.helper.InfoItem;
import app.ui.helper.InfoResponse;
import app.data.TimeUtils;

import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

public final class EffectFilterFetcher implements DataCallback {

    public final DataCallback callback;
    public final EffectRequest api;
    public final ISortApi sortApi;
    public final String type;

    public EffectFilterFetcher(DataCallback callback,
                               EffectRequest api,
                               String type, ISortApi sortApi) {
        this.callback = callback;
        this.api = api;
        this.type = type;
        this.sortApi = sortApi;
    }

    @Override
    public void dataFetch(Object json) {
        // The cast sits outside the try, so a non-String argument throws to the caller instead of
        // reaching showError.
        final String cat = (String) json;
        DataCallback callback = EffectFilterFetcher.this.callback;
        try {
            EffectRequest api = EffectFilterFetcher.this.api;
            InfoResponse jsonModel = api.retrofit.getGson().fromJson(cat, InfoResponse.class);
            if (jsonModel.getResponseCode() == 1) {
                final ArrayList<EffectFilterInfo> cats = new ArrayList<>();
                // Only for type "71" does each entry get a duration of 1.0f.
                boolean isDuration = "71".equals(EffectFilterFetcher.this.type);
                final List<InfoItem> items = jsonModel.getInfo();
                if (items != null) {
                    for (InfoItem item : items) {
                        if (item == null) {
                            //no-op
                        } else {
                            String name = item.getName();
                            if (name == null) {
                                // A missing name becomes empty, so EffectFilterInfo is never given
                                // a null name.
                                name = "";
                            }
                            // URLs are plain concatenation of the response base and the item path;
                            // for example "files/" + "a.zip" gives "files/a.zip".
                            String file = jsonModel.getFileUrl() + item.getFile();
                            String cover = jsonModel.getCoverUrl() + item.getCover();
                            long timeStamp = ViewUtils.parseUpdateTime(item.getUpdateTime());
                            EffectFilterInfo info = new EffectFilterInfo(name, file, cover, timeStamp, sortApi.getName());

                            if (isDuration) {
                                info.setDuration(1.0f);
                            }
                            cats.add(info);
                        }
                    }
                }

                // Still inside the try, so an exception thrown by the receiving callback also
                // leads to showError.
                callback.dataFetch(cats);
            } else {
                callback.showError();
            }
        } catch (Exception ee) {
            callback.showError();
        }
    }

    @Override
    public void showError() {
        callback.showError();
    }

    @Override
    public void showLoading() {
        callback.showLoading();
    }

    @Override
    public void showNoInternet() {
        callback.showNoInternet();
    }
}
