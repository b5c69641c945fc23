/*
 * Turns a raw string result into ISortApi effect categories, parsing it as SortListResponse
 * through the repository's JSON parser and copying the name, id, update time and cover from each
 * item. A code of 1 reports onSuccess; any other code, a null code or an exception reports
 * onFailed, and the other events are forwarded.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.BaseApiViewModel;
import unnamed.DataItem;
import unnamed.SortListResponse;
import unnamed.br2;

public final class EffectSortApiCallback implements BaseApiViewModel.ApiCallBack<String> {
    public final BaseApiViewModel.ApiCallBack<ArrayList<ISortApi>> callback;
    public final EffectFragmentViewModel viewModel;

    public EffectSortApiCallback(BaseApiViewModel.ApiCallBack<ArrayList<ISortApi>> apiCallBack, EffectFragmentViewModel effectFragmentViewModel) {
        this.callback = apiCallBack;
        this.viewModel = effectFragmentViewModel;
    }

    @Override
    public void onSuccess(String data) {
        br2.f(data, "data");
        try {
            SortListResponse response = (SortListResponse) EffectFragmentViewModel.getRepository(this.viewModel).getJsonParser().m(data, SortListResponse.class);
            Integer code = response.getCode();
            if (code != null && code.intValue() == 1) {
                ArrayList arrayList = new ArrayList();
                // Neither the items list nor its entries are null-checked, so a null in either
                // throws and ends in onFailed through the catch.
                for (DataItem item : response.getItems()) {
                    ISortApi iSortApi = new ISortApi();
                    iSortApi.setName(item.getName());
                    // The name doubles as the title, and the cover stays as the raw item value
                    // with no prefix added.
                    iSortApi.setTitle(item.getName());
                    iSortApi.setId(item.getId());
                    iSortApi.setUpdateTime(item.getUpdateTime());
                    iSortApi.setCover(item.getCover());
                    arrayList.add(iSortApi);
                }
                this.callback.onSuccess(arrayList);
                return;
            }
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
