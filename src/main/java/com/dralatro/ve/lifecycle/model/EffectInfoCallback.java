/*
 * Converts a raw string result into EffectInfo entries for the wrapped callback. It parses the
 * string as DataListResponse, builds one entry per non-null item when the code is 1 and reports
 * onSuccess, and reports onFailed otherwise. Each entry carries full file and cover URLs, the
 * parsed update time and the name of the category it was requested for.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApiViewModel;
import unnamed.DataItem;
import unnamed.DataListResponse;
import unnamed.EffectInfo;
import unnamed.TextUtil;
import unnamed.br2;

public final class EffectInfoCallback implements BaseApiViewModel.ApiCallBack<String> {
    public final BaseApiViewModel.ApiCallBack<ArrayList<EffectInfo>> callback;
    /**
     * The category the request was made for; its name is copied into every effect.
     */
    public final ISortApi sortApi;
    /**
     * The id that was actually sent, already set to "0" when the category had none.
     */
    public final String sortId;
    public final EffectFragmentViewModel viewModel;

    public EffectInfoCallback(BaseApiViewModel.ApiCallBack<ArrayList<EffectInfo>> apiCallBack, EffectFragmentViewModel effectFragmentViewModel, String str, ISortApi iSortApi) {
        this.callback = apiCallBack;
        this.viewModel = effectFragmentViewModel;
        this.sortId = str;
        this.sortApi = iSortApi;
    }

    @Override
    public void onSuccess(String data) {
        br2.f(data, "data");
        try {
            DataListResponse response = (DataListResponse) EffectFragmentViewModel.getRepository(this.viewModel).getJsonParser().m(data, DataListResponse.class);
            Integer code = response.getCode();
            if (code != null && code.intValue() == 1) {
                ArrayList arrayList = new ArrayList();
                // Items of sort "71" get a fixed value of 1.0.
                boolean isSort71 = br2.a("71", this.sortId);
                List<DataItem> items = response.getItems();
                if (items != null) {
                    ISortApi iSortApi = this.sortApi;
                    for (DataItem item : items) {
                        if (item != null) {
                            // A missing item name becomes empty text, while a null category name
                            // is passed on as it is.
                            String name = item.getName();
                            if (name == null) {
                                name = "";
                            }
                            // URLs are prefix plus item field, e.g. prefix "p/" and file "x" give
                            // "p/x"; the update time goes through TextUtil.parseLong instead of
                            // being stored as text.
                            EffectInfo effectInfo = new EffectInfo(name, response.getFilePrefix() + item.getFile(), response.getCoverPrefix() + item.getCover(), TextUtil.parseLong(item.getUpdateTime(), null, 1, null), iSortApi.getName());
                            if (isSort71) {
                                effectInfo.setFactor(1.0f);
                            }
                            arrayList.add(effectInfo);
                        }
                    }
                }
                // An empty or missing items list still reports success with an empty list.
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
