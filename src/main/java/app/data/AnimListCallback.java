/*
 * Turns a JSON payload of animation entries into a list of AnimInfo objects and passes that list
 * to the wrapped delegate. dataFetch parses the payload with the Gson taken from the
 * ApiPresenter's view and accepts only a status of 1. It then builds each entry's file and cover
 * URLs by adding the response's base URLs in front, and flags entries whose file already exists
 * locally. The three show methods pass straight through to the delegate.
 */
package app.data;

import app.download.FileUtils2;

import app.callback.ViewUtils;

import app.ui.helper.InfoItem;
import app.ui.helper.InfoResponse;
import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public final class AnimListCallback implements DataCallback {
    public final DataCallback delegate;
    public final ApiPresenter api;

    public AnimListCallback(
            DataCallback delegate,
            ApiPresenter api) {
        this.delegate = delegate;
        this.api = api;
    }

    @Override
    public final void dataFetch(Object payload) {
        // A payload that is not a String throws ClassCastException here, which the catch below
        // turns into showError.
        String json = (String) payload;
        DataCallback callback = this.delegate;

        try {
            InfoResponse response = this.api.view.getGson().fromJson(json, InfoResponse.class);
            Integer status = response.getResponseCode();

            // A missing status and any value other than 1 are both treated as failure, so the
            // delegate receives no list.
            if (status == null || status != 1) {
                this.delegate.showError();
                return;
            }

            ArrayList<AnimInfo> list = new ArrayList<>();

            List<InfoItem> items = response.getInfo();
            if (items != null) {
                for (InfoItem item : items) {
                    // Null entries are skipped and null names become empty strings, so one bad
                    // item does not fail the whole response.
                    if (item == null) {
                        continue;
                    }

                    String name = item.getName();
                    if (name == null) {
                        name = "";
                    }

                    // Plain string concatenation, so a null base URL or file name would appear as
                    // the text "null" in the URL.
                    String url = response.getFileUrl() + item.getFile();
                    String cover = response.getCoverUrl() + item.getCover();
                    // The parsed time is not passed on; animations are created with time 0
                    ViewUtils.parseUpdateTime(item.getUpdateTime());
                    String localPath = PathUtils.getAnimPath(url);

                    AnimInfo info = new AnimInfo(name, cover, 0, url);
                    info.setLocalPath(localPath);
                    // The downloaded flag is true only when the derived local path already exists
                    // on disk.
                    info.setDownloaded(FileUtils2.isExist(localPath));
                    list.add(info);
                }
            }

            // With a single entry, that same object gets both the first and the last flag.
            if (list.size() > 0) {
                list.get(0).setFirst(true);
                list.get(list.size() - 1).setLast(true);
            }

            callback.dataFetch(list);
        } catch (Exception exception) {
            // Any failure, including malformed JSON, reports an error instead of passing on a
            // partial list.
            callback.showError();
        }
    }

    @Override
    public final void showError() {
        this.delegate.showError();
    }

    @Override
    public final void showLoading() {
        this.delegate.showLoading();
    }

    @Override
    public final void showNoInternet() {
        this.delegate.showNoInternet();
    }
}
