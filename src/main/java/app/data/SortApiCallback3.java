/*
 * Turns a raw JSON string from a sort request into a list of ISortApi objects and passes it to the
 * wrapped callback; the other callback events are forwarded unchanged.
 */
package app.data;

import com.dralatro.maker.publik.model.ISortApi;

import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SortApiCallback3 implements DataCallback {

    public final DataCallback delegate;

    public final MvInfoSyncer loader;

    public SortApiCallback3(DataCallback callback, MvInfoSyncer loader) {
        this.delegate = callback;
        this.loader = loader;
    }

    @Override
    public final void dataFetch(Object response) {
        String data = (String) response;
        try {
            // The string is parsed with the Gson instance reached through the loader's view; a
            // non-String response or bad JSON lands in the catch and becomes showError.
            DataResponse apiResponse = (DataResponse) loader.gson.getGson().fromJson(data, DataResponse.class);
            Integer responseCode = apiResponse.getResponseCode();
            // Only a response code of exactly 1 counts as success; null or any other value falls
            // through to showError below.
            if (responseCode != null && responseCode == 1) {
                ArrayList<ISortApi> list = new ArrayList<>();
                Iterator<InfoItem> it = ((List<InfoItem>) apiResponse.getInfo()).iterator();
                while (it.hasNext()) {
                    InfoItem webInfo = (InfoItem) it.next();
                    ISortApi sortApi = new ISortApi();
                    sortApi.setName(webInfo.getName());
                    // The single name field fills both name and nameEn, and the cover becomes the
                    // icon.
                    sortApi.setNameEn(webInfo.getName());
                    sortApi.setId(webInfo.getId());
                    sortApi.setUpdatetime(webInfo.getUpdateTime());
                    sortApi.setIcon(webInfo.getCover());
                    list.add(sortApi);
                }
                delegate.dataFetch(list);
                return;
            }
            delegate.showError();
        } catch (Exception e) {
            delegate.showError();
        }
    }

    @Override
    public final void showError() {
        delegate.showError();
    }

    @Override
    public final void showLoading() {
        delegate.showLoading();
    }

    @Override
    public final void showNoInternet() {
        delegate.showNoInternet();
    }
}
