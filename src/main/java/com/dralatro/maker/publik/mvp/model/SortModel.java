package com.dralatro.maker.publik.mvp.model;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

import app.data.DataCallback;
import app.data.FontRequest;
import app.data.SortApiCallback2;
import app.data.StyleListCallback;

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
                callBack.onSort(new ArrayList<ISortApi>(list));
            } else {
                callBack.onData(list, sortId);
                callBack.onSuccess(list);
            }
        }
    }
}
