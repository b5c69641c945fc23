/*
 * Builds StyleInfo entries from a JSON style listing and merges them with locally stored styles
 * before passing them to a wrapped DataCallback. Parsing uses the Gson from the FontRequest's
 * factory. Only a response code of 1 proceeds; anything else, or any exception, yields showError.
 * Each item becomes a StyleInfo whose download state is carried over from a matching local entry.
 * For the text sample, when its asset file is present, the entry is initialised from that file
 * instead. Regular entries are registered in SubUtils, and SubData is finally replaced with
 * SubUtils' full style set.
 */
package app.data;

import app.download.FileUtils2;

import app.ui.helper.InfoItem;

import app.ui.helper.InfoResponse;

import app.callback.ViewUtils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralatro.maker.publik.database.SubData;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.utils.CommonStyleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StyleListCallback implements DataCallback {
    public final DataCallback callback;
    public final FontRequest api;
    public StyleListCallback(DataCallback callback,
                             FontRequest api) {
        this.callback = callback;
        this.api      = api;
    }

    @Override public void showLoading() {
        callback.showLoading();
    }
    @Override public void showError() {
        callback.showError();
    }
    @Override public void showNoInternet() {
        callback.showNoInternet();
    }

    @Override
    public final void dataFetch(Object content) {
        String json = (String) content;
        FontRequest byVar = this.api;
        DataCallback target = this.callback;
        try {

            Gson gson = byVar.factory.getGson();
            InfoResponse info = gson.fromJson(json, InfoResponse.class);
            if (info != null) {
                if (info.getResponseCode() != null) {
                    if (1 == info.getResponseCode()) {
                        // Local styles are read once before the loop so each remote item can be
                        // matched against them; a null result just skips matching.
                        ArrayList<StyleInfo> localInfos = SubData.getInstance().getAll(true);
                        ArrayList<StyleInfo> styleInfos = new ArrayList();
                        List<InfoItem> items = info.getInfo();
                        InfoItem item;
                        StyleInfo curInfo;
                        // A null item list still succeeds with an empty result, and SubData is
                        // still rewritten below.
                        if (items != null) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {

                                item = (InfoItem) iterator.next();
                                if (item != null) {
                                    curInfo = new StyleInfo(true, false);
                                    curInfo.code = item.getName();
                                    // caption holds the full file URL and icon the full cover URL,
                                    // each being the response base plus the item's relative path.
                                    curInfo.caption = info.getFileUrl() + item.getFile();
                                    curInfo.icon = info.getCoverUrl() + item.getCover();
                                    // pid and index are hash codes of those URLs, so the same URLs
                                    // give the same ids on every refresh, though different URLs
                                    // can collide.
                                    curInfo.pid = curInfo.caption.hashCode();
                                    curInfo.index = curInfo.icon.hashCode();
                                    curInfo.nTime = ViewUtils.parseUpdateTime(item.getUpdateTime());
                                    // When the text sample's asset copy exists, the entry is
                                    // filled from that local file and stored through replaceOAdd,
                                    // bypassing local matching and putStyleInfo.
                                    if ("text_sample".equals(curInfo.code) && FileUtils2.isExist(SubUtils.getInstance().getAssetSmapleLocalPath())) {
                                        SubUtils.getInstance().initStyle(curInfo, SubUtils.getInstance().getAssetSmapleLocalPath());
                                        SubUtils.getInstance().replaceOAdd(curInfo);
                                    } else {
                                        // Find the matching local style to carry over its download state
                                        StyleInfo localInfo = null;
                                        if (localInfos != null) {
                                            int size = localInfos.size();
                                            for (int i = 0; i < size; ++i) {
                                                StyleInfo j = localInfos.get(i);
                                                // A local entry matches on an equal file URL and the
                                                // same custom-API flag; TextUtils.equals treats two
                                                // nulls as equal, and the first match wins.
                                                if (TextUtils.equals(j.caption, curInfo.caption) && j.isbUseCustomApi() == curInfo.isbUseCustomApi()) {
                                                    localInfo = j;
                                                    break;
                                                }
                                            }
                                        }
                                        if (localInfo != null) {
                                            // When SubData.checkDelete returns true for the pair,
                                            // the entry is marked not downloaded and the local
                                            // path is not reused.
                                            if (SubData.getInstance().checkDelete(curInfo, localInfo)) {
                                                curInfo.isdownloaded = false;
                                            } else if ((curInfo.isdownloaded = localInfo.isdownloaded)) {
                                                curInfo.mlocalpath = localInfo.mlocalpath;
                                                CommonStyleUtils.checkStyle(new File(curInfo.mlocalpath), curInfo);
                                            }
                                        }
                                        SubUtils.getInstance().putStyleInfo(curInfo);
                                    }

                                    // Sample and regular entries alike are delivered, in listing
                                    // order.
                                    styleInfos.add(curInfo);

                                }
                            }
                        }
                        // The local snapshot is emptied once matching is done.
                        if (localInfos != null) {
                            localInfos.clear();
                        }
                        // SubData is overwritten from SubUtils' current style set rather than from
                        // styleInfos, while the callback receives styleInfos.
                        SubData.getInstance().replaceAll(SubUtils.getInstance().getStyleInfos());
                        target.dataFetch(styleInfos);
                        return;
                    }
                }
            }

            // Reached for a null response, a null code, or a code other than 1.
            target.showError();
        } catch (Exception e) {
            target.showError();

        }
    }
}
