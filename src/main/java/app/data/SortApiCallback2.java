/*
 * Converts a JSON category response into ISortApi objects and hands the list to the delegate.
 * Parsing uses the Gson from the FontRequest's factory, and only a status of 1 counts as success.
 * Status failures, parse errors and runtime exceptions all end in showError on the delegate, while
 * the show methods pass straight through.
 */
package app.data;

import com.dralatro.maker.publik.model.ISortApi;

import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

import java.util.ArrayList;
import java.util.List;

public final class SortApiCallback2 implements DataCallback {
    public final DataCallback delegate;
    public final FontRequest api;

    public SortApiCallback2(
            DataCallback delegate,
            FontRequest api) {
        this.delegate = delegate;
        this.api = api;
    }

    @Override
    public final void dataFetch(Object payload) {
        String json = (String) payload;
        DataCallback callback = this.delegate;

        try {
            DataResponse response = this.api.factory.getGson().fromJson(json, DataResponse.class);
            Integer status = response.getResponseCode();

            if (status == null || status != 1) {
                callback.showError();
                return;
            }

            List<InfoItem> infos = response.getInfo();
            ArrayList<ISortApi> list = new ArrayList<>();

            // Unlike the animation list, nothing here guards against nulls: a null info list or a
            // null item throws, and the catch reports the whole response as an error.
            for (InfoItem info : infos) {
                ISortApi sort = new ISortApi();
                sort.setName(info.getName());
                // The same name is written to both name fields, since the response carries only
                // one.
                sort.setNameEn(info.getName());
                sort.setId(info.getId());
                sort.setUpdatetime(info.getUpdateTime());
                sort.setIcon(info.getCover());
                list.add(sort);
            }

            callback.dataFetch(list);
        } catch (Exception exception) {
            // Parse failures and null dereferences from the loop end here, so the delegate never
            // receives a partial list.
            callback.showError();
        }
    }

    @Override
    public final void showError() {
        this.delegate.showError();
    }

    @Override
    public final void showLoading() {
        this.delegate.showLoading();
    }

    @Override
    public final void showNoInternet() {
        this.delegate.showNoInternet();
    }
}
