/*
 * Serves the "filter" category. Each loader checks its arguments, then calls the inherited sort
 * list or sort data request with the cache flag set to true. The caller's callback is wrapped in
 * an adapter that parses the string reply. The static accessor gives those adapters the repository
 * and its JSON parser.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.ApiRepository;
import unnamed.ApiViewModel;
import unnamed.FilterInfo;
import unnamed.NullCheck;

public final class FilterFragmentViewModel extends ApiViewModel {
    public final ApiRepository repository;
    public final String category = "filter";

    public FilterFragmentViewModel(ApiRepository repository) {
        super(repository);
        this.repository = repository;
    }

    public final void loadFilters(ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback) {
        NullCheck.checkParameter(callback, "apiCallBack");
        // FilterListCallback turns the string reply into ISortApi entries.
        loadSortList(category, true, new FilterListCallback(callback, this));
    }

    public final void loadFilterDetails(String id, ApiViewModel.ApiCallback<ArrayList<FilterInfo>> callback) {
        NullCheck.checkParameter(id, "id");
        NullCheck.checkParameter(callback, "apiCallBack");
        // The id is passed to the adapter as well, so each returned FilterInfo carries the sort it
        // came from.
        loadSortData(category, id, true, new FilterDetailCallback(callback, this, id));
    }

    public static final ApiRepository accessRepository(FilterFragmentViewModel model) {
        return model.repository;
    }
}
