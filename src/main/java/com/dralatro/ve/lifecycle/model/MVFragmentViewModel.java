/*
 * Serves the "mv" category and reconciles server items with the local MV database. loadMvList and
 * loadMvDetails delegate to the inherited loaders with the cache flag set to true.
 * MVDetailCallback later calls back into resolveLocalItems through the static accessor. That
 * method yields exactly one entry per input, in input order. Each entry is a reset stored record,
 * a refreshed stored record, or a new MVInfo with default config.
 */
package com.dralatro.ve.lifecycle.model;

import android.text.TextUtils;

import com.dralatro.maker.publik.model.ISortApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.ApiRepository;
import unnamed.ApiViewModel;
import unnamed.FileHelper;
import unnamed.MVConfig;
import unnamed.MVConfigReader;
import unnamed.MVDatabase;
import unnamed.MVInfo;
import unnamed.NullCheck;
import unnamed.ResourceInfo;
import unnamed.ValueConverter;

public final class MVFragmentViewModel extends ApiViewModel {
    public final ApiRepository repository;
    public final String category = "mv";

    public MVFragmentViewModel(ApiRepository repository) {
        super(repository);
        this.repository = repository;
    }

    public final void loadMvList(ApiViewModel.ApiCallback<ArrayList<ISortApi>> callback) {
        NullCheck.checkParameter(callback, "apiCallBack");
        loadSortList(category, true, new MVListCallback(callback, this));
    }

    public final void loadMvDetails(String id, ApiViewModel.ApiCallback<ArrayList<MVInfo>> callback) {
        NullCheck.checkParameter(id, "id");
        NullCheck.checkParameter(callback, "apiCallBack");
        loadSortData(category, id, true, new MVDetailCallback(callback, this));
    }

    /**
     * Each item is looked up by URL. With no stored record, a new MVInfo with an empty local path
     * is added. If the stored update time differs, the file is deleted and the record is reset and
     * saved. If the times match, the local config refreshes size and config. Example: server time
     * 200 against stored 100 takes the reset branch.
     */
    public final ArrayList<MVInfo> resolveLocalItems(List<? extends MVInfo> tmpItems) {
        ArrayList<MVInfo> arrayList = new ArrayList<>();
        int size = tmpItems.size();
        for (int i = 0; i < size; i++) {
            ResourceInfo item = tmpItems.get(i);
            String url = item.getUrl();
            String name = item.getName();
            String cover = item.getCover();
            long updateTime = item.getUpdateTime();
            // Matching is by URL alone, so an item is recognised across runs only while its URL
            // stays the same.
            MVInfo local = MVDatabase.getInstance().findByUrl(url);
            boolean changed = false;
            // A newer version on the server invalidates the downloaded copy
            if (local != null && updateTime != local.getUpdateTime()) {
                FileHelper.deleteFile(local.getLocalPath());
                changed = true;
            }
            if (changed) {
                NullCheck.checkNotNull(local);
                // -1 and 1.0F are the same defaults given to new entries below, so a reset record
                // looks like one never downloaded.
                local.setConfig(-1, 1.0F);
                local.setCover(cover);
                local.setWidth(0);
                local.setHeight(0);
                local.setLocalPath("");
                local.setName(item.getName());
                local.setUpdateTime(updateTime);
                arrayList.add(local);
                // Only this branch writes to the database; the refreshed records below are changed
                // in memory only.
                MVDatabase.getInstance().replace(local);
            } else if (local != null) {
                local.setUpdateTime(updateTime);
                String localPath = local.getLocalPath();
                NullCheck.checkExpression(localPath, "local.localPath");
                // An empty path means the record exists without a downloaded file, and it becomes
                // a default entry that keeps the empty path.
                if (!TextUtils.isEmpty(localPath)) {
                    try {
                        // A readable config supplies width, height, config id and ratio. A null
                        // config or a read or JSON failure instead gives a default entry that
                        // still keeps the local path.
                        MVConfig config = MVConfigReader.read(localPath);
                        if (config != null) {
                            local.setWidth(ValueConverter.toInt(config.getWidth()));
                            local.setHeight(ValueConverter.toInt(config.getHeight()));
                            local.setConfig(config.getId(), config.getRatio());
                            // The server cover replaces the stored one even when nothing else
                            // changed.
                            local.setCover(cover);
                            arrayList.add(local);
                        } else {
                            arrayList.add(new MVInfo(-1, 1.0F, url, cover, name, localPath, updateTime));
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        arrayList.add(new MVInfo(-1, 1.0F, url, cover, name, localPath, updateTime));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        arrayList.add(new MVInfo(-1, 1.0F, url, cover, name, localPath, updateTime));
                    }
                } else {
                    arrayList.add(new MVInfo(-1, 1.0F, url, cover, name, localPath, updateTime));
                }
            } else {
                arrayList.add(new MVInfo(-1, 1.0F, url, cover, name, "", updateTime));
            }
        }
        return arrayList;
    }

    public static final ApiRepository accessRepository(MVFragmentViewModel model) {
        return model.repository;
    }

    /**
     * Raw-typed accessor used by MVDetailCallback; the list it passes holds MVInfo objects.
     */
    public static final ArrayList accessResolveLocalItems(MVFragmentViewModel model, List list) {
        return model.resolveLocalItems(list);
    }
}
