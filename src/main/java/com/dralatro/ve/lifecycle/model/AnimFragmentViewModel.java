/*
 * Loads animation categories and animation lists under the "animate" key through BaseApiViewModel,
 * with the cache flag set to true in both calls. Raw string results are wrapped in SortApiCallback
 * or AnimInfoCallback, which turn them into ISortApi or AnimInfo lists for the caller's callback.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.BaseApiViewModel;
import unnamed.DataRepository;
import unnamed.br2;

public final class AnimFragmentViewModel extends BaseApiViewModel {
    public final DataRepository repository;

    public AnimFragmentViewModel(DataRepository repository) {
        super(repository);
        this.repository = repository;
    }

    
    
    public final void loadSortApis(ApiCallBack<ArrayList<ISortApi>> apiCallBack) {
        br2.f(apiCallBack, "apiCallBack");
        requestSortList("animate", true, new SortApiCallback(apiCallBack));
    }

    
    
    public final void loadAnimInfos(String id, ApiCallBack<ArrayList<AnimInfo>> apiCallBack) {
        br2.f(id, "id");
        br2.f(apiCallBack, "apiCallBack");
        requestDataList("animate", id, true, new AnimInfoCallback(apiCallBack, this));
    }

    /**
     * Static accessor that AnimInfoCallback uses to reach the repository's JSON parser.
     */
    public static final DataRepository getRepository(AnimFragmentViewModel model) {
        return model.repository;
    }
}
