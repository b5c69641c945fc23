/*
 * Loads effect categories and effect lists under the "effect" type with caching on, wrapping the
 * raw results in EffectSortApiCallback and EffectInfoCallback. loadEffects takes a whole ISortApi,
 * so the callback can tag each effect with the category name.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.BaseApiViewModel;
import unnamed.DataRepository;
import unnamed.EffectInfo;
import unnamed.br2;

public final class EffectFragmentViewModel extends BaseApiViewModel {
    public final String effectType = "effect";
    public final DataRepository repository;

    
    
    public EffectFragmentViewModel(DataRepository repository) {
        super(repository);
        this.repository = repository;
    }

    
    
    public final void loadCategories(ApiCallBack<ArrayList<ISortApi>> apiCallBack) {
        br2.f(apiCallBack, "apiCallBack");
        requestSortList(this.effectType, true, new EffectSortApiCallback(apiCallBack, this));
    }

    
    
    public final void loadEffects(ISortApi infoItems, ApiCallBack<ArrayList<EffectInfo>> apiCallBack) {
        br2.f(infoItems, "infoItems");
        br2.f(apiCallBack, "apiCallBack");
        String sortId = infoItems.getId();
        // A category with no id is requested as "0", and that same value is handed to the callback
        // for its sort-specific check.
        if (sortId == null) {
            sortId = "0";
        }
        requestDataList(this.effectType, sortId, true, new EffectInfoCallback(apiCallBack, this, sortId, infoItems));
    }

    public static final DataRepository getRepository(EffectFragmentViewModel model) {
        return model.repository;
    }
}
