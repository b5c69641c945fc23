/*
 * Turns the raw string from a filter sort-data request into a list of FilterInfo for the caller's
 * callback. onStart, onFailed and onFinish pass straight through. onSuccess parses the JSON with
 * the parser held by the owning view model's repository and accepts only code 1. It builds one
 * FilterInfo per non-null item, tags each with the sort id and hands the list to FilterLocalMerger
 * before delivery. Any exception thrown on the way is reported as onFailed.
 */
package com.dralatro.ve.lifecycle.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiViewModel;
import unnamed.FilterInfo;
import unnamed.FilterLocalMerger;
import unnamed.NullCheck;
import unnamed.SortDataResult;
import unnamed.SortItem;
import unnamed.TextParser;

public final class FilterDetailCallback implements ApiViewModel.ApiCallback<String> {
    public final ApiViewModel.ApiCallback<ArrayList<FilterInfo>> callback;
    public final FilterFragmentViewModel model;
    /**
     * Sort id this adapter was created for; it is written onto every FilterInfo and also passed to
     * the merger.
     */
    public final String id;

    public FilterDetailCallback(ApiViewModel.ApiCallback<ArrayList<FilterInfo>> callback, FilterFragmentViewModel model, String id) {
        this.callback = callback;
        this.model = model;
        this.id = id;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onSuccess(String data) {
        NullCheck.checkParameter(data, "data");
        try {
            SortDataResult response = FilterFragmentViewModel.accessRepository(this.model).getJsonParser().fromJson(data, SortDataResult.class);
            Integer code = response.getCode();
            // A missing code fails the same way as any value other than 1, and the return keeps
            // onSuccess from also firing.
            if (code == null || code.intValue() != 1) {
                callback.onFailed();
                return;
            }
            ArrayList<FilterInfo> arrayList = new ArrayList<>();
            List<SortItem> items = response.getData();
            if (items != null) {
                for (SortItem item : items) {
                    if (item != null) {
                        String name = item.getName();
                        if (name == null) {
                            // A null name becomes an empty string, so FilterInfo never receives a
                            // null name.
                            name = "";
                        }
                        // File and cover URLs are plain string joins of the response prefix and
                        // the item value, e.g. prefix "a/" and file "b.zip" give "a/b.zip"; the
                        // fourth argument is always empty.
                        FilterInfo filter = new FilterInfo(response.getFilePrefix() + item.getFile(), response.getCoverPrefix() + item.getCover(), name, "", TextParser.toLongDefault(item.getUpdateTime(), null, 1, null));
                        filter.setSortId(id);
                        arrayList.add(filter);
                    }
                }
            }
            // The caller receives the merged list, not the one built above.
            ArrayList<FilterInfo> merged = FilterLocalMerger.merge(arrayList, id);
            ApiViewModel.ApiCallback<ArrayList<FilterInfo>> listener = this.callback;
            NullCheck.checkExpression(merged, "tmp");
            listener.onSuccess(merged);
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
