package com.dralatro.maker.publik.mvp.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

import app.data.DataCallback;
import app.data.FontRequest;
import app.data.SortApiCallback2;
import app.data.StyleListCallback;
import app.data.TimeUtils;
import app.download.FileUtils2;

import com.dralatro.maker.publik.database.FilterData;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

/**
 * Loads a panel's categories and each category's styles from the content server (or its cache)
 * and hands them to the panel.
 */
public class SortModel extends BaseModel {

    /** Hears the categories, a category's items, and failures. */
    public interface SortAndDataCallBack {
        void onSort(ArrayList<ISortApi> sortApis);

        void onData(List dataBeanList, String sortId);

        void onSuccess(List dataBeanList);

        void onFailed();
    }

    private final SortAndDataCallBack callBack;
    private final String type;
    /** The categories last handed to the panel; null before the first load. */
    private ArrayList<ISortApi> lastSorts;

    public SortModel(SortAndDataCallBack callBack, String type) {
        this.callBack = callBack;
        this.type = type;
    }

    /** Loads the categories of this panel's type. */
    public void getApiSort(FontRequest api) {
        if (api == null) {
            callBack.onFailed();
            return;
        }
        // post2 cancels a pending request of the same name: while the categories' request is pending, the
        // panel's retry (every 600 ms after Add text) waits for its answer, as the app's config request does.
        App app = App.Companion.getInstance();
        if (app.getConfigStore().hasRequest(type + "_cat_" + TimeUtils.getIndex(app, type))) {
            return;
        }
        api.loadCategory(type, true, new SortApiCallback2(new Relay(null, true), api));
    }

    /** Loads the styles of the category with this id. */
    public void getSubtitle(FontRequest api, String sortId) {
        if (api == null) {
            callBack.onFailed();
            return;
        }
        api.loadCategoryInfo(type, sortId, true, new StyleListCallback(new Relay(sortId, false), api));
    }

    /** Hands the panel the categories of the last load again; nothing before the first load. */
    public static void applySort(SortModel model) {
        if (model.lastSorts != null) {
            model.callBack.onSort(model.lastSorts);
        }
    }

    /**
     * Hands the panel the styles of the category with this id again, as the last categories hold them;
     * nothing when that category is not among them or has none yet.
     */
    public static void applyName(SortModel model, String sortId) {
        if (model.lastSorts != null) {
            for (ISortApi sort : model.lastSorts) {
                if (sortId != null && sortId.equals(sort.getId()) && sort.getDataList() != null) {
                    model.callBack.onData(sort.getDataList(), sortId);
                }
            }
        }
    }

    /**
     * Gives each filter of the group the local file stored for it (FilterData) while the server
     * copy is unchanged and the file still exists; the others stay to be downloaded. The group's
     * first filter is marked its start item, which a tap on the group's tile scrolls to.
     */
    public static List<WebFilterInfo> fixFilterState(ArrayList<WebFilterInfo> filters, String groupId) {
        for (WebFilterInfo info : filters) {
            info.setStartItem(info == filters.get(0));
            WebFilterInfo stored = FilterData.getInstance().quweryOne(info.getUrl());
            if (stored != null && stored.getUpdatetime() == info.getUpdatetime()
                    && FileUtils2.isExist(stored.getLocalPath())) {
                info.setLocalPath(stored.getLocalPath());
            }
        }
        return filters;
    }

    /** Turns a request's result into the panel's callbacks. */
    private final class Relay implements DataCallback {
        private final String sortId;
        private final boolean sorts;

        Relay(String sortId, boolean sorts) {
            this.sortId = sortId;
            this.sorts = sorts;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showError() {
            callBack.onFailed();
        }

        @Override
        public void showNoInternet() {
            callBack.onFailed();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void dataFetch(Object content) {
            List list = content instanceof List ? (List) content : new ArrayList();
            if (sorts) {
                lastSorts = new ArrayList<ISortApi>(list);
                callBack.onSort(lastSorts);
            } else {
                callBack.onData(list, sortId);
                callBack.onSuccess(list);
            }
        }
    }
}
