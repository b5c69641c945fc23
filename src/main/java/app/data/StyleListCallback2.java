/*
 * Turns the raw network reply for one sticker style category into StyleInfo objects and hands them
 * on to another DataCallback. Loading, error and no-internet signals pass straight through to the
 * wrapped callback. dataFetch parses the JSON with the loader's Gson and carries download state
 * over from the styles StickerData already holds. It then replaces that stored list, registers
 * each style with StickerUtils and gives the new list to the delegate.
 */
package app.data;

import app.callback.ViewUtils;

import android.text.TextUtils;

import com.dralatro.maker.publik.database.StickerData;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.net.StickerUtils;
import com.dralatro.maker.publik.utils.CommonStyleUtils;

import app.ui.helper.InfoItem;
import app.ui.helper.InfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StyleListCallback2 implements DataCallback {

    public final DataCallback delegate;
    public final StickerLoader model;
    /**
     * Stamped onto every parsed style, so they are stored under the category this callback was
     * created for.
     */
    public final String category;

    public StyleListCallback2(DataCallback delegate, StickerLoader model, String category) {
        this.delegate = delegate;
        this.model = model;
        this.category = category;
    }

    @Override
    public final void showLoading() {
        delegate.showLoading();
    }

    @Override
    public final void showError() {
        delegate.showError();
    }

    @Override
    public final void showNoInternet() {
        delegate.showNoInternet();
    }

    @Override
    public final void dataFetch(Object result) {
        // The cast assumes the reply body arrives as a String; anything else throws
        // ClassCastException, which the catch below turns into showError.
        String resultStr = (String) result;
        StickerLoader parent = model;
        DataCallback callback = delegate;
        try {
            InfoResponse responseObj = parent.gson
                    .getGson()
                    .fromJson(resultStr, InfoResponse.class);
            Integer code = responseObj.getResponseCode();
            // Only response code 1 counts as success; the null check runs first, so an absent code
            // is never unboxed.
            if (code == null || code != 1) {
                callback.showError();
                return;
            }
            ArrayList<StyleInfo> oldList = StickerData.getInstance().getAll(true);
            ArrayList<StyleInfo> parsedList = new ArrayList<>();
            List<InfoItem> infoListResponse = responseObj.getInfo();
            if (infoListResponse != null) {
                for (InfoItem item : (Iterable<InfoItem>) infoListResponse) {
                    if (item == null) continue;
                    StyleInfo newStyle = new StyleInfo(true, false);
                    newStyle.code = item.getName();
                    // Caption and icon are built by plain concatenation, e.g. a file base of "a/"
                    // and a file of "b.zip" give the caption "a/b.zip". The caption is also the
                    // key for matching stored styles, and its hash becomes the index.
                    newStyle.caption = responseObj.getFileUrl() + item.getFile();
                    newStyle.icon = responseObj.getCoverUrl() + item.getCover();
                    // A null name makes hashCode throw, which ends the whole parse in showError
                    // rather than skipping the item.
                    newStyle.pid = newStyle.code.hashCode();
                    newStyle.nTime = ViewUtils.parseUpdateTime(item.getUpdateTime());
                    newStyle.st = CommonStyleUtils.STYPE.special;
                    newStyle.index = newStyle.caption.hashCode();
                    newStyle.category = category;
                    // Reuse the download state of a stored style with the same caption
                    StyleInfo alreadyExistStyle = null;
                    // Linear scan: the first stored style with an equal caption and the same
                    // custom-API flag wins.
                    if (oldList != null) {
                        int oldSize = oldList.size();
                        for (int ii = 0; ii < oldSize; ii++) {
                            StyleInfo oldInfo = oldList.get(ii);
                            if (TextUtils.equals(oldInfo.caption, newStyle.caption)
                                    && oldInfo.isbUseCustomApi() == newStyle.isbUseCustomApi()) {
                                alreadyExistStyle = oldInfo;
                                break;
                            }
                        }
                    }
                    if (alreadyExistStyle != null) {
                        // When checkDelete reports the pair, the new entry starts as not
                        // downloaded. Otherwise it takes the stored flag, and a downloaded style
                        // also takes the local path and has the files there checked against it.
                        if (StickerData.getInstance().checkDelete(newStyle, alreadyExistStyle)) {
                            newStyle.isdownloaded = false;
                        } else {
                            newStyle.isdownloaded = alreadyExistStyle.isdownloaded;
                            if (newStyle.isdownloaded) {
                                String path = alreadyExistStyle.mlocalpath;
                                newStyle.mlocalpath = path;
                                CommonStyleUtils.checkStyle(new File(path), newStyle);
                            }
                        }
                    }
                    parsedList.add(newStyle);
                    StickerUtils.getInstance().replaceOAdd(newStyle);
                }
            }
            // StickerData's list is replaced only after every item is built, so an exception
            // mid-loop leaves it as it was.
            StickerData.getInstance().replaceAll(parsedList);
            if (oldList != null) oldList.clear();
            callback.dataFetch(parsedList);
        } catch (Exception e) {
            callback.showError();
        }
    }
}
