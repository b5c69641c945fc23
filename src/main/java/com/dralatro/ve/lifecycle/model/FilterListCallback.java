/*
 * Turns the string from a filter sort-list request into ISortApi entries. Lifecycle calls are
 * forwarded unchanged. onSuccess parses with the repository's JSON parser, requires code 1, maps
 * every item and delivers the list. Any exception while doing this becomes onFailed.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.ApiViewModel;
import unnamed.NullCheck;
import unnamed.SortItem;
import unnamed.SortListResult;

public final class FilterListCallback implements ApiViewModel.ApiCallback<String> {
    public final ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback;
    public final FilterFragmentViewModel model;

    public FilterListCallback(ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback, FilterFragmentViewModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onSuccess(String data) {
        NullCheck.checkParameter(data, "data");
        try {
            SortListResult response = FilterFragmentViewModel.accessRepository(this.model).getJsonParser().fromJson(data, SortListResult.class);
            Integer code = response.getCode();
            // Both a null code and any value other than 1 count as failure, and the caller gets no
            // onSuccess.
            if (code == null || code.intValue() != 1) {
                callback.onFailed();
                return;
            }
            ArrayList arrayList = new ArrayList();
            // The data list and its items are not null-checked here, unlike in the detail adapter.
            // A null at either level throws, and the catch reports onFailed.
            for (SortItem item : response.getData()) {
                ISortApi sortApi = new ISortApi();
                // The item's name is used for both id and name, so the two are always equal in the
                // result.
                sortApi.setId(item.getName());
                sortApi.setName(item.getName());
                sortApi.setType(item.getType());
                sortApi.setUpdateTime(item.getUpdateTime());
                sortApi.setIcon(item.getCover());
                arrayList.add(sortApi);
            }
            callback.onSuccess(arrayList);
        } catch (Exception exception) {
            // Catches everything, so parse errors never reach the caller as exceptions.
            callback.onFailed();
        }
    }

    @Override
    public void onFailed() {
        callback.onFailed();
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
