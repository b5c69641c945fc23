/*
 * Adapts a raw string result into a list of AnimInfo for the wrapped callback. It parses the
 * string as DataListResponse with the repository's JSON parser, builds one entry per non-null item
 * and reports onSuccess only when the code is 1. The start, failure and finish events pass
 * straight through.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.AnimInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApiViewModel;
import unnamed.DataItem;
import unnamed.DataListResponse;
import unnamed.FileUtils;
import unnamed.PathUtils;
import unnamed.TextUtil;
import unnamed.br2;

public final class AnimInfoCallback implements BaseApiViewModel.ApiCallBack<String> {
    public final BaseApiViewModel.ApiCallBack<ArrayList<AnimInfo>> callback;
    public final AnimFragmentViewModel viewModel;

    public AnimInfoCallback(BaseApiViewModel.ApiCallBack<ArrayList<AnimInfo>> apiCallBack, AnimFragmentViewModel animFragmentViewModel) {
        this.callback = apiCallBack;
        this.viewModel = animFragmentViewModel;
    }

    @Override
    public void onSuccess(String data) {
        br2.f(data, "data");
        try {
            DataListResponse response = (DataListResponse) AnimFragmentViewModel.getRepository(this.viewModel).getJsonParser().m(data, DataListResponse.class);
            Integer code = response.getCode();
            // A null code, any code other than 1, or an exception while parsing or building falls
            // through to the single onFailed call after the try block.
            if (code != null && code.intValue() == 1) {
                ArrayList arrayList = new ArrayList();
                List<DataItem> items = response.getItems();
                if (items != null) {
                    for (DataItem item : items) {
                        if (item != null) {
                            String name = item.getName();
                            if (name == null) {
                                name = "";
                            }
                            // The parsed value is not used here.
                            TextUtil.parseLong(item.getUpdateTime(), null, 1, null);
                            // Remote URLs join prefix and item field directly, e.g. file prefix
                            // "p/" and file "a.zip" give "p/a.zip", and a null field becomes the
                            // text "null".
                            AnimInfo animInfo = new AnimInfo(name, response.getCoverPrefix() + item.getCover(), 0, response.getFilePrefix() + item.getFile());
                            // The local path is derived from the full file URL, and the downloaded
                            // flag is set from FileUtils.exists on that path when the list is
                            // built.
                            String localPath = PathUtils.getAnimPath(response.getFilePrefix() + item.getFile());
                            animInfo.setLocalPath(localPath);
                            animInfo.setDownloaded(FileUtils.exists(localPath));
                            arrayList.add(animInfo);
                        }
                    }
                }
                // Marks the ends of the list; a single item is both first and last, and an empty
                // list gets no marks but still reports success.
                if (arrayList.size() > 0) {
                    ((AnimInfo) arrayList.get(0)).setFirst(true);
                    ((AnimInfo) arrayList.get(arrayList.size() - 1)).setLast(true);
                }
                this.callback.onSuccess(arrayList);
                return;
            }
        } catch (Exception unused) {
        }
        this.callback.onFailed();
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
