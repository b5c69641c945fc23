/*
 * Loads background categories and background lists under the "background" key with caching on,
 * wrapping the results in BackgroundSortApiCallback and BackgroundInfoCallback. It also builds the
 * local path for each background file, which BackgroundInfoCallback calls while converting items.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.BackgroundInfo;
import unnamed.BaseApiViewModel;
import unnamed.DataRepository;
import unnamed.PathUtils;
import unnamed.TextUtil;
import unnamed.br2;

public final class BackgroundFragmentViewModel extends BaseApiViewModel {
    public final DataRepository repository;
    public final String categoryKey = "background";
    public final boolean useCache = true;

    
    
    public BackgroundFragmentViewModel(DataRepository repository) {
        super(repository);
        this.repository = repository;
    }

    
    
    public final void loadSortApis(ApiCallBack<ArrayList<ISortApi>> apiCallBack) {
        br2.f(apiCallBack, "apiCallBack");
        requestSortList("background", this.useCache, new BackgroundSortApiCallback(apiCallBack, this));
    }

    
    
    public final void loadBackgrounds(String id, ApiCallBack<ArrayList<BackgroundInfo>> apiCallBack) {
        br2.f(id, "id");
        br2.f(apiCallBack, "apiCallBack");
        requestDataList("background", id, this.useCache, new BackgroundInfoCallback(apiCallBack, this));
    }

    
    
    public final String buildLocalPath(String id, String url) {
        br2.f(id, "id");
        br2.f(url, "url");
        // The path is the background directory, the id and the URL's extension, e.g. id "7" and a
        // URL ending in ".jpg" give "<dir>/7.jpg" if getExtension returns "jpg".
        return PathUtils.getBackgroundDir() + '/' + id + '.' + TextUtil.getExtension(url);
    }

    public static final DataRepository getRepository(BackgroundFragmentViewModel model) {
        return model.repository;
    }
}
