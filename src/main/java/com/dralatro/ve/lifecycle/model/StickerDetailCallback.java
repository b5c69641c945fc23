/*
 * Turns a sticker sort-data reply into StickerInfo entries that carry over download state from
 * stored stickers. After the code check it snapshots all stored stickers and builds one sticker
 * per non-null item. Each new sticker is matched against the snapshot and registered with
 * StickerManager. The database is then replaced with the new list, the snapshot is cleared and the
 * list is delivered. Any exception reports onFailed.
 */
package com.dralatro.ve.lifecycle.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiViewModel;
import unnamed.NullCheck;
import unnamed.SortDataResult;
import unnamed.SortItem;
import unnamed.StickerDatabase;
import unnamed.StickerInfo;
import unnamed.StickerLoader;
import unnamed.StickerManager;
import unnamed.TextParser;

public final class StickerDetailCallback implements ApiViewModel.ApiCallback<String> {
    public final ApiViewModel.ApiCallback<ArrayList<StickerInfo>> callback;
    public final StickerFragmentViewModel model;
    /**
     * Sort id stamped onto every sticker built from the reply.
     */
    public final String id;

    public StickerDetailCallback(ApiViewModel.ApiCallback<ArrayList<StickerInfo>> callback, StickerFragmentViewModel model, String id) {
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
            SortDataResult response = StickerFragmentViewModel.accessRepository(this.model).getJsonParser().fromJson(data, SortDataResult.class);
            Integer num = response.getCode();
            // A null or non-1 code fails before the database is read.
            if (num == null || num.intValue() != 1) {
                callback.onFailed();
                return;
            }
            // Snapshot taken before any writes, so every match and isChanged check below compares
            // against the records as they were before this reply.
            ArrayList<StickerInfo> arrayList = StickerDatabase.getInstance().queryAll(true);
            ArrayList<StickerInfo> arrayList2 = new ArrayList<>();
            List<SortItem> items = response.getData();
            if (items != null) {
                for (SortItem item : items) {
                    if (item != null) {
                        StickerInfo sticker = new StickerInfo(true, false);
                        sticker.name = item.getName();
                        sticker.url = response.getFilePrefix() + item.getFile();
                        sticker.cover = response.getCoverPrefix() + item.getCover();
                        // nameId is the name's hash, so a null name throws here and the whole
                        // reply fails.
                        sticker.nameId = sticker.name.hashCode();
                        sticker.updateTime = TextParser.toLongDefault(item.getUpdateTime(), null, 1, null);
                        sticker.type = StickerLoader.StickerType.special;
                        // The id is the URL's hash, so stickers with the same URL share an id.
                        sticker.id = sticker.url.hashCode();
                        sticker.sortId = id;
                        // A match needs an equal URL and an equal getKind(); with no match the
                        // sticker keeps its constructor defaults.
                        StickerInfo match = StickerFragmentViewModel.accessFindMatchingSticker(model, arrayList, sticker);
                        if (match != null) {
                            // A changed sticker must be downloaded again; otherwise reuse the local copy
                            if (StickerDatabase.getInstance().isChanged(sticker, match)) {
                                sticker.downloaded = false;
                            } else {
                                sticker.downloaded = match.downloaded;
                                // Only a downloaded match passes on its local path, and the
                                // sticker is then loaded from that file.
                                if (match.downloaded) {
                                    sticker.localPath = match.localPath;
                                    StickerLoader.load(new File(sticker.localPath), sticker);
                                }
                            }
                        }
                        arrayList2.add(sticker);
                        // Every sticker is registered, matched or not, before the database is
                        // written.
                        StickerManager.getInstance().register(sticker);
                    }
                }
            }
            // Written only after the loop, so the comparisons above never see this reply's
            // records.
            StickerDatabase.getInstance().replaceAll(arrayList2);
            if (arrayList != null) {
                // Clearing empties only the snapshot list; the delivered stickers are new objects
                // and are not affected.
                arrayList.clear();
            }
            callback.onSuccess(arrayList2);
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
