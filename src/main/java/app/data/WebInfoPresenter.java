/*
 * Turns an MvInfoSyncer response into web info entries. On code 1 it joins the response's file and
 * cover prefixes with each item's file and cover, parses the update time, and hands the merged
 * result of MvInfoSyncer.mergeWithLocal to the wrapped callback. Failures and other codes go to
 * showError, and the other signals are forwarded.
 */
package app.data;

import com.dralatro.maker.publik.model.MVWebInfo;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.InfoItem;
import app.ui.helper.InfoResponse;
import app.callback.ViewUtils;

public final class WebInfoPresenter implements DataCallback {
    public final DataCallback callback;
    public final MvInfoSyncer task;

    public WebInfoPresenter(DataCallback dataCallback, MvInfoSyncer mvInfoSyncer) {
        this.callback = dataCallback;
        this.task = mvInfoSyncer;
    }

    @Override
    public final void dataFetch(Object data) {
        String json = (String) data;
        try {
            InfoResponse infoResponse = this.task.gson.getGson().fromJson(json, InfoResponse.class);
            Integer responseCode = infoResponse.getResponseCode();
            if (responseCode != null && responseCode.intValue() == 1) {
                ArrayList arrayList = new ArrayList();
                List info = infoResponse.getInfo();
                // A null info list is not an error. An empty list is still passed to the merge
                // step.
                if (info != null) {
                    for (InfoItem infoItem : (List<InfoItem>) info) {
                        // Null entries are skipped rather than failing the whole response.
                        if (infoItem != null) {
                            String name = infoItem.getName();
                            if (name == null) {
                                // Entries without a name get an empty string, so downstream code
                                // never sees a null name.
                                name = "";
                            }
                            // This is plain string concatenation: prefix "files/" plus file
                            // "a.zip" gives "files/a.zip". A null part becomes the text "null"
                            // rather than throwing.
                            String fileUrl = infoResponse.getFileUrl() + infoItem.getFile();
                            String coverUrl = infoResponse.getCoverUrl() + infoItem.getCover();
                            long updateTime = ViewUtils.parseUpdateTime(infoItem.getUpdateTime());
                            arrayList.add(new MVWebInfo(fileUrl, coverUrl, name, updateTime));
                        }
                    }
                }
                // The callback receives the merged list, not the raw remote list.
                this.callback.dataFetch(MvInfoSyncer.mergeWithLocal(arrayList));
                return;
            }
            this.callback.showError();
        } catch (Exception e) {
            this.callback.showError();
        }
    }

    @Override
    public final void showError() {
        this.callback.showError();
    }

    @Override
    public final void showLoading() {
        this.callback.showLoading();
    }

    @Override
    public final void showNoInternet() {
        this.callback.showNoInternet();
    }
}
