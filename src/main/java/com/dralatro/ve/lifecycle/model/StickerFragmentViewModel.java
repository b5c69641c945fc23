/*
 * Serves the "sticker" category and finds the stored counterpart of a server sticker. Both loaders
 * pass useCache, which is true, and wrap the caller's callback in a string-parsing adapter.
 * StickerDetailCallback reaches findMatchingSticker and the repository through the static
 * accessors.
 */
package com.dralatro.ve.lifecycle.model;

import android.text.TextUtils;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import unnamed.ApiRepository;
import unnamed.ApiViewModel;
import unnamed.NullCheck;
import unnamed.StickerInfo;

public final class StickerFragmentViewModel extends ApiViewModel {
    public final ApiRepository repository;
    public final boolean useCache = true;
    public final String category = "sticker";

    public StickerFragmentViewModel(ApiRepository repository) {
        super(repository);
        this.repository = repository;
    }

    /**
     * A linear scan that returns the first entry with an equal URL and an equal getKind().
     * TextUtils.equals counts two null URLs as equal. A null list, a null sticker or no match
     * gives null. A reply of m stickers against n stored ones costs n times m comparisons.
     */
    public final StickerInfo findMatchingSticker(ArrayList<StickerInfo> list, StickerInfo sticker) {
        if (list == null || sticker == null) {
            return null;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            NullCheck.checkExpression(obj, "dbList[j]");
            StickerInfo candidate = (StickerInfo) obj;
            if (TextUtils.equals(candidate.url, sticker.url) && candidate.getKind() == sticker.getKind()) {
                return candidate;
            }
        }
        return null;
    }

    public final void loadStickerList(ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback) {
        NullCheck.checkParameter(callback, "apiCallBack");
        loadSortList(category, useCache, new StickerListCallback(callback, this));
    }

    public final void loadStickerDetails(String id, ApiViewModel.ApiCallback<ArrayList<StickerInfo>> callback) {
        NullCheck.checkParameter(id, "id");
        NullCheck.checkParameter(callback, "apiCallBack");
        // The id goes to the adapter too, which stamps it on each sticker as sortId.
        loadSortData(category, id, useCache, new StickerDetailCallback(callback, this, id));
    }

    /**
     * Raw-typed accessor; the list passed in holds StickerInfo.
     */
    public static final StickerInfo accessFindMatchingSticker(StickerFragmentViewModel model, ArrayList list, StickerInfo sticker) {
        return model.findMatchingSticker(list, sticker);
    }

    public static final ApiRepository accessRepository(StickerFragmentViewModel model) {
        return model.repository;
    }
}
