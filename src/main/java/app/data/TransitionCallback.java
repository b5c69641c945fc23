/*
 * Handles one step of a chained load of transition categories. Each callback fills the category at
 * its index, then calls TransitionModel2.loadTypeData with index + 1, whatever the outcome:
 * success, non-1 status, exception, error or no internet. Entries whose name matches a built-in
 * transition type are given that type directly. Other entries are matched by URL against locally
 * stored TransitionData records: a stale download is deleted, a missing file is reset, and a
 * present file is reused with its core filter id.
 */
package app.data;

import app.text2.StringUtils2;

import app.download.FileUtils2;

import app.callback.ViewUtils;

import android.text.TextUtils;

import com.core.models.TransitionType;
import com.dralatro.maker.publik.database.TransitionData;
import com.dralatro.maker.publik.model.EffectTypeDataInfo;
import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.maker.publik.utils.TransitionManager;

import app.ui.helper.InfoItem;
import app.ui.helper.InfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class TransitionCallback implements DataCallback {
    public final TransitionModel2 view;
    public final ArrayList<EffectTypeDataInfo<TransitionInfo>> transitions;
    public final int index;
    public final DataCallback callback;

    public TransitionCallback(
        TransitionModel2 view,
        ArrayList<EffectTypeDataInfo<TransitionInfo>> transitions,
        int index,
        DataCallback callback
    ) {
        this.view = view;
        this.transitions = transitions;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void dataFetch(Object payload) {
        String json = (String) payload;
        TransitionModel2 target = this.view;

        try {
            InfoResponse response =
                    target.client.getGson().fromJson(json, InfoResponse.class);
            Integer status = response.getResponseCode();

            // On a non-1 status the category's existing list is left untouched, but the chain
            // still advances below.
            if (status != null && status == 1) {
                ArrayList<TransitionInfo> list = new ArrayList<>();

                List<TransitionInfo> localList =
                        TransitionData.getInstance().queryAll();

                // Guards against a null info list, so an empty or missing list yields an empty
                // category rather than an exception.
                int size = response.getInfo() != null ? response.getInfo().size() : 0;
                for (int i = 0; i < size; i++) {
                    InfoItem item =
                            response.getInfo() != null ? response.getInfo().get(i) : null;
                    if (item == null) {
                        continue;
                    }

                    String name = item.getName();
                    if (name == null) {
                        name = "";
                    }

                    String url = response.getFileUrl() + item.getFile();
                    String cover = response.getCoverUrl() + item.getCover();
                    long time = ViewUtils.parseUpdateTime(item.getUpdateTime());

                    // Look for a built-in transition type matching the name
                    int typeIndex = -1;
                    // typeIndex only records that some built-in name matched; the type itself
                    // comes from toTransitionType(name), and if that returns null the entry falls
                    // through to the local-record handling.
                    for (int j = 0; j < target.typeNamesZh.length; j++) {
                        if (StringUtils2.contains(target.typeNamesZh[j], name)
                                || StringUtils2.contains(target.typeNamesEn[j], name)) {
                            typeIndex = j;
                            break;
                        }
                    }

                    if (typeIndex != -1) {
                        TransitionType type = target.toTransitionType(name);
                        if (type != null) {
                            TransitionInfo info =
                                    new TransitionInfo(url, cover, name, "", time);
                            info.setType(type);
                            list.add(info);
                            continue;
                        }
                    }

                    // Local records are matched by exact URL; TextUtils.equals also treats two
                    // null URLs as equal.
                    TransitionInfo exist = null;
                    if (localList != null) {
                        for (TransitionInfo info : localList) {
                            if (TextUtils.equals(url, info.getUrl())) {
                                exist = info;
                                break;
                            }
                        }
                    }

                    // A stored record with a different update time is stale: its files are deleted
                    // and it is replaced by a record with an empty local path, so the transition
                    // must be downloaded again.
                    if (exist != null && time != exist.getUpdatetime()) {
                        FileUtils2.deleteAll(exist.getLocalPath());
                        exist =
                                new TransitionInfo(url, cover, name, "", time);
                        list.add(exist);
                        TransitionData.getInstance().replace(exist);
                    } else if (exist == null) {
                        exist = new TransitionInfo(url, cover, name, "", time);
                        list.add(exist);
                    } else {
                        // Same update time: the cover and time are refreshed on the stored object,
                        // and what gets listed depends on whether its file is still on disk.
                        exist.setUpdatetime(time);
                        exist.setCover(cover);
                        String localPath = exist.getLocalPath();

                        if (FileUtils2.isExist(localPath)) {
                            // A fresh object is listed with the existing local path and the core
                            // filter id looked up by URL.
                            TransitionInfo downloaded =
                                    new TransitionInfo(url, cover, name, localPath, time);
                            downloaded.setCoreFilterId(
                                    TransitionManager.getInstance().getFilterId(url));
                            list.add(downloaded);
                        } else {
                            // The record says downloaded but the file is gone, so the stored
                            // record is replaced with one whose local path is empty.
                            exist = new TransitionInfo(url, cover, name, "", time);
                            TransitionData.getInstance().replace(exist);
                            list.add(exist);
                        }
                    }
                }

                // Replaces the category's list only after all entries have been processed; an
                // out-of-range index throws and is handled by the catch.
                this.transitions.get(this.index).setList(list);
            }

            // Advancing here, outside the status check, lets a rejected category still continue
            // the chain to the next index.
            target.loadTypeData(this.transitions, this.index + 1, this.callback);
        } catch (Exception exception) {
            // Exceptions also advance, so one malformed category does not stop the ones after it.
            target.loadTypeData(this.transitions, this.index + 1, this.callback);
        }
    }

    @Override
    public final void showError() {
        // Errors are not passed to the outer callback; the chain simply moves on to the next
        // category.
        this.view.loadTypeData(this.transitions, this.index + 1, this.callback);
    }

    @Override
    public final void showLoading() {}

    @Override
    public final void showNoInternet() {
        // With no connection the chain still moves to the next index, and each later step decides
        // its own outcome.
        this.view.loadTypeData(this.transitions, this.index + 1, this.callback);
    }
}
