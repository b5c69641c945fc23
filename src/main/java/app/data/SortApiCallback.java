/*
 * Converts a JSON category listing into ISortApi records for a wrapped DataCallback, parsing with
 * the Gson from the EffectRequest's settings view. Status calls pass straight through. A response
 * code other than 1, or any exception, yields showError.
 */
package app.data;

import app.ui.helper.InfoItem;

import app.ui.helper.DataResponse;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

public final class SortApiCallback implements DataCallback {
    public final DataCallback callback;
    public final EffectRequest request;

    public SortApiCallback(DataCallback callback, EffectRequest request) {
        this.callback = callback;
        this.request = request;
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
        String json = (String) content;
        DataCallback target = this.callback;
        try {
            DataResponse info = this.request.retrofit.getGson()
                    .fromJson(json, DataResponse.class);
            // Success needs a non-null response whose code is exactly 1; everything else falls to
            // showError below.
            if (info != null && info.getResponseCode() != null && 1 == info.getResponseCode()) {
                List<ISortApi> infos = new ArrayList<>();
                // The list and its items are not null-checked here, so a missing list or a null
                // item throws and is caught as an error.
                for (InfoItem item : (List<InfoItem>) info.getInfo()) {
                    ISortApi data = new ISortApi();
                    data.setName(item.getName());
                    // The single item name fills both the name and the English-name fields.
                    data.setNameEn(item.getName());

                    data.setId(item.getId());
                    data.setUpdatetime(item.getUpdateTime());
                    // The cover value is stored as received, without any base URL prefix.
                    data.setIcon(item.getCover());
                    infos.add(data);
                }
                target.dataFetch(infos);
                return;
            }
            target.showError();
        } catch (Exception e) {
            target.showError();
        }
    }
}
