/*
 * Wraps another DataCallback. dataFetch parses the reply with the loader view's Gson and copies
 * each info item into an ISortApi before handing the list on. A null reply, a missing info list or
 * a response code other than 1 becomes showError.
 */
package app.data;

import com.dralatro.maker.publik.model.ISortApi;

import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a category reply of the animation loader into ISortApi categories for the delegate; the
 * other callbacks go straight to the delegate.
 */
public final class SortListParser implements DataCallback {

    public final DataCallback delegate;

    public final ApiPresenter loader;

    public SortListParser(DataCallback delegate, ApiPresenter loader) {
        this.delegate = delegate;
        this.loader = loader;
    }

    @Override
    public final void dataFetch(Object response) {
        // The response must be a String. Any other type throws ClassCastException here, before the
        // try, so it reaches the caller instead of becoming showError.
        String data = (String) response;
        try {
            DataResponse apiResponse = loader.view.getGson().fromJson(data, DataResponse.class);
            Integer responseCode = apiResponse.getResponseCode();
            // Only response code 1 counts as success.
            if (responseCode != null && responseCode == 1) {
                ArrayList<ISortApi> list = new ArrayList<>();
                // A null info list throws inside the try, so it is reported as showError rather
                // than an empty list.
                for (InfoItem info : (List<InfoItem>) apiResponse.getInfo()) {
                    ISortApi sortApi = new ISortApi();
                    sortApi.setName(info.getName());
                    // The same name fills both name and nameEn.
                    sortApi.setNameEn(info.getName());
                    sortApi.setId(info.getId());
                    sortApi.setUpdatetime(info.getUpdateTime());
                    sortApi.setIcon(info.getCover());
                    list.add(sortApi);
                }
                // The list is passed as built, empty when info had no items.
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
