/*
 * Turns a raw string result into ISortApi categories for background lists, parsing it as
 * SortListResponse with the repository's JSON parser and copying each item's name, id, update time
 * and cover. Only a code of 1 reports onSuccess; the other events pass through unchanged.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.BaseApiViewModel;
import unnamed.DataItem;
import unnamed.SortListResponse;
import unnamed.br2;

public final class BackgroundSortApiCallback implements BaseApiViewModel.ApiCallBack<String> {
    public final BaseApiViewModel.ApiCallBack<ArrayList<ISortApi>> callback;
    public final BackgroundFragmentViewModel viewModel;

    public BackgroundSortApiCallback(BaseApiViewModel.ApiCallBack<ArrayList<ISortApi>> apiCallBack, BackgroundFragmentViewModel backgroundFragmentViewModel) {
        this.callback = apiCallBack;
        this.viewModel = backgroundFragmentViewModel;
    }

    @Override
    public void onSuccess(String data) {
        br2.f(data, "data");
        try {
            SortListResponse response = (SortListResponse) BackgroundFragmentViewModel.getRepository(this.viewModel).getJsonParser().m(data, SortListResponse.class);
            Integer code = response.getCode();
            if (code != null && code.intValue() == 1) {
                ArrayList arrayList = new ArrayList();
                // Items are not null-checked here: a null list or entry throws
                // NullPointerException, which the catch below reports as onFailed.
                for (DataItem item : response.getItems()) {
                    ISortApi iSortApi = new ISortApi();
                    iSortApi.setName(item.getName());
                    // The title is the same name again, and the cover is kept as given, with no
                    // prefix added.
                    iSortApi.setTitle(item.getName());
                    iSortApi.setId(item.getId());
                    iSortApi.setUpdateTime(item.getUpdateTime());
                    iSortApi.setCover(item.getCover());
                    arrayList.add(iSortApi);
                }
                this.callback.onSuccess(arrayList);
                return;
            }
            // A null code, or any code other than 1, fails here.
            this.callback.onFailed();
        } catch (Exception unused) {
            this.callback.onFailed();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }

    @Override
    public void onFailed() {
        this.callback.onFailed();
    }

    @Override
    public void onFinish() {
        this.callback.onFinish();
    }
}
