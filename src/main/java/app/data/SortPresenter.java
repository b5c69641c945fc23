/*
 * Parses the JSON string that a StickerLoader request returns, using the loader's Gson, and
 * forwards an ISortApi list to the wrapped callback when the response code equals 1. A null code,
 * any other code, or any thrown exception calls showError. The remaining callbacks are relayed
 * directly.
 */
package app.data;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

public final class SortPresenter implements DataCallback {
    public final DataCallback callback;
    public final StickerLoader task;

    public SortPresenter(DataCallback dataCallback, StickerLoader aepLoader) {
        this.callback = dataCallback;
        this.task = aepLoader;
    }

    @Override
    public final void dataFetch(Object data) {
        String json = (String) data;
        try {
            DataResponse dataResponse = this.task.gson.getGson().fromJson(json, DataResponse.class);
            Integer responseCode = dataResponse.getResponseCode();
            // Only 1 counts as success; null is checked first so that the unboxing cannot throw.
            if (responseCode != null && responseCode.intValue() == 1) {
                List arrayList = new ArrayList();
                for (InfoItem infoItem : (List<InfoItem>) dataResponse.getInfo()) {
                    ISortApi sortApi = new ISortApi();
                    sortApi.setName(infoItem.getName());
                    // The English name simply repeats the item name.
                    sortApi.setNameEn(infoItem.getName());
                    sortApi.setId(infoItem.getId());
                    sortApi.setUpdatetime(infoItem.getUpdateTime());
                    sortApi.setIcon(infoItem.getCover());
                    arrayList.add(sortApi);
                }
                this.callback.dataFetch(arrayList);
                return;
            }
            this.callback.showError();
        } catch (Exception e) {
            // This also covers a null info list, since iterating over it throws inside the try
            // block.
            this.callback.showError();
        }
    }

    @Override
    public final void showError() {
        this.callback.showError();
    }

    @Override
    public final void showLoading() {
        this.callback.showLoading();
    }

    @Override
    public final void showNoInternet() {
        this.callback.showNoInternet();
    }
}
