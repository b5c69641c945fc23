/*
 * Turns the string from a sticker sort-list request into ISortApi entries. Lifecycle calls go
 * straight to the wrapped callback. onSuccess parses with the repository's JSON parser, requires
 * code 1, maps every item in order and delivers the list. Any exception on the way is reported as
 * onFailed.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.ApiViewModel;
import unnamed.NullCheck;
import unnamed.SortItem;
import unnamed.SortListResult;

public final class StickerListCallback implements ApiViewModel.ApiCallback<String> {
    public final ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback;
    public final StickerFragmentViewModel model;

    public StickerListCallback(ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback, StickerFragmentViewModel model) {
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
            SortListResult response = StickerFragmentViewModel.accessRepository(this.model).getJsonParser().fromJson(data, SortListResult.class);
            Integer code = response.getCode();
            // A missing or non-1 code reports failure and returns before any mapping.
            if (code == null || code.intValue() != 1) {
                callback.onFailed();
                return;
            }
            ArrayList arrayList = new ArrayList();
            // Neither the data list nor its items are checked for null; a null throws and ends in
            // the catch.
            for (SortItem item : response.getData()) {
                ISortApi sortApi = new ISortApi();
                // Id and name both come from the item's name, so they always match.
                sortApi.setId(item.getName());
                sortApi.setName(item.getName());
                sortApi.setType(item.getType());
                sortApi.setUpdateTime(item.getUpdateTime());
                sortApi.setIcon(item.getCover());
                arrayList.add(sortApi);
            }
            callback.onSuccess(arrayList);
        } catch (Exception exception) {
            // Parse failures and null data reach the caller only as onFailed.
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
