/*
 * Turns the string from an MV sort-data request into MVInfo entries. These are reconciled with
 * locally stored MVs through the view model before delivery. Lifecycle calls pass through.
 * onSuccess requires code 1, skips null items and builds each URL from the response prefixes.
 * Unlike the filter and sticker adapters, this one keeps no sort id.
 */
package com.dralatro.ve.lifecycle.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiViewModel;
import unnamed.MVInfo;
import unnamed.NullCheck;
import unnamed.SortDataResult;
import unnamed.SortItem;
import unnamed.TextParser;

public final class MVDetailCallback implements ApiViewModel.ApiCallback<String> {
    public final ApiViewModel.ApiCallback<ArrayList<MVInfo>> callback;
    public final MVFragmentViewModel model;

    public MVDetailCallback(ApiViewModel.ApiCallback<ArrayList<MVInfo>> callback, MVFragmentViewModel model) {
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
            SortDataResult response = MVFragmentViewModel.accessRepository(this.model).getJsonParser().fromJson(data, SortDataResult.class);
            Integer code = response.getCode();
            // A null or non-1 code reports failure and stops.
            if (code == null || code.intValue() != 1) {
                callback.onFailed();
                return;
            }
            ArrayList arrayList = new ArrayList();
            List<SortItem> items = response.getData();
            if (items != null) {
                for (SortItem item : items) {
                    if (item != null) {
                        String name = item.getName();
                        if (name == null) {
                            // Null names become empty strings before construction.
                            name = "";
                        }
                        // URLs are joined as prefix plus value, e.g. cover prefix "c/" and cover
                        // "x.png" give "c/x.png". The update time is parsed by TextParser.
                        arrayList.add(new MVInfo(response.getFilePrefix() + item.getFile(), response.getCoverPrefix() + item.getCover(), name, TextParser.toLongDefault(item.getUpdateTime(), null, 1, null)));
                    }
                }
            }
            // resolveLocalItems queries MVDatabase and may delete stale files before the caller
            // gets the list. It handles IOException and JSONException itself, and anything else
            // falls to the catch below.
            callback.onSuccess(MVFragmentViewModel.accessResolveLocalItems(this.model, arrayList));
        } catch (Exception e) {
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
