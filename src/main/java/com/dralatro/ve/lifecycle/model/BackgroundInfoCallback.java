/*
 * Turns a raw string result into a list of BackgroundInfo for the wrapped callback, parsing it as
 * DataListResponse and building one entry per non-null item when the code is 1. Before reporting
 * success it also clears the media list fetched from MediaManager; any other code, or an
 * exception, reports onFailed instead. The start, failure and finish events pass straight through.
 */
package com.dralatro.ve.lifecycle.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundInfo;
import unnamed.BaseApiViewModel;
import unnamed.DataItem;
import unnamed.DataListResponse;
import unnamed.MediaItem;
import unnamed.MediaManager;
import unnamed.br2;

public final class BackgroundInfoCallback implements BaseApiViewModel.ApiCallBack<String> {
    public final BaseApiViewModel.ApiCallBack<ArrayList<BackgroundInfo>> callback;
    public final BackgroundFragmentViewModel viewModel;

    public BackgroundInfoCallback(BaseApiViewModel.ApiCallBack<ArrayList<BackgroundInfo>> apiCallBack, BackgroundFragmentViewModel backgroundFragmentViewModel) {
        this.callback = apiCallBack;
        this.viewModel = backgroundFragmentViewModel;
    }

    @Override
    public void onSuccess(String data) {
        br2.f(data, "data");
        try {
            DataListResponse response = (DataListResponse) BackgroundFragmentViewModel.getRepository(this.viewModel).getJsonParser().m(data, DataListResponse.class);
            Integer code = response.getCode();
            if (code != null && code.intValue() == 1) {
                // Fetched before the items are built but only cleared just before onSuccess, so a
                // failure while parsing or building leaves it untouched.
                ArrayList<MediaItem> mediaList = MediaManager.getInstance().getMediaList(true);
                ArrayList arrayList = new ArrayList();
                List<DataItem> items = response.getItems();
                if (items != null) {
                    BackgroundFragmentViewModel backgroundFragmentViewModel = this.viewModel;
                    for (DataItem item : items) {
                        if (item != null) {
                            BackgroundInfo backgroundInfo = new BackgroundInfo(response.getFilePrefix() + item.getFile(), response.getCoverPrefix() + item.getCover());
                            backgroundInfo.setCover(response.getCoverPrefix() + item.getCover());
                            backgroundInfo.setName(item.getName());
                            backgroundInfo.setId(item.getId());
                            String id = item.getId();
                            // A missing id becomes "0" for the local path only; setId above keeps
                            // the null, so id-less items with the same extension share one file
                            // path such as "<dir>/0.png".
                            if (id == null) {
                                id = "0";
                            }
                            // The extension is taken from the full file URL, not from the cover
                            // URL.
                            backgroundInfo.setLocalPath(backgroundFragmentViewModel.buildLocalPath(id, response.getFilePrefix() + item.getFile()));
                            arrayList.add(backgroundInfo);
                        }
                    }
                }
                if (mediaList != null) {
                    mediaList.clear();
                }
                this.callback.onSuccess(arrayList);
                return;
            }
            // A null code, or any code other than 1, reports failure here without touching the
            // media list.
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
