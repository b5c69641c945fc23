/*
 * Turns a JSON list response into IStyle background entries and passes them to a wrapped
 * DataCallback. Each non-null item gets file and cover URLs from the response bases, plus a local
 * path under the background folder named by its id. A response code other than 1, or any exception
 * in parsing or delivery, becomes showError. The other signals are forwarded unchanged.
 */
package app.data;

import app.callback.ViewUtils;

import app.ui.helper.InfoItem;
import app.ui.helper.InfoResponse;
import app.data.TimeUtils;

import com.dralatro.maker.publik.database.StickerData;
import com.dralatro.maker.publik.model.IStyle;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public final class StyleFetcher implements DataCallback {

    public final DataCallback callback;
    public final BackgroundLoader api;

    public StyleFetcher(DataCallback callback,
                        BackgroundLoader api) {
        this.callback = callback;
        this.api = api;
    }

    @Override
    public void dataFetch(Object json) {
        // The cast sits outside the try, so a non-String argument throws to the caller.
        final String cat = (String) json;
        BackgroundLoader api = StyleFetcher.this.api;
        DataCallback callback = StyleFetcher.this.callback;
        try {
            InfoResponse jsonModel = api.gson.getGson().fromJson(cat, InfoResponse.class);

            if (jsonModel.getResponseCode() == 1) {
                final ArrayList<StyleInfo> all = StickerData.getInstance().getAll(true);
                final ArrayList<IStyle> styles = new ArrayList<>();
                final List<InfoItem> items = jsonModel.getInfo();
                if (items != null) {
                    for (InfoItem item : items) {
                        if (item == null) {
                            //no-op
                        } else {
                            IStyle style = new IStyle(jsonModel.getFileUrl() + item.getFile(), jsonModel.getCoverUrl() + item.getCover());
                            style.setCover(jsonModel.getCoverUrl() + item.getCover());
                            style.setName(item.getName());
                            // The id is stored as given, possibly null; the fallback below affects
                            // only the local path.
                            style.setId(item.getId());
                            String id = item.getId();
                            if (id == null) {
                                id = "0";
                            }
                            final String url = jsonModel.getFileUrl() + item.getFile();
                            // The local file name is the id plus the URL's extension. With id "12"
                            // and extension "png" this gives <background path>/12.png, and a null
                            // id gives 0.png.
                            style.setLocalPath(PathUtils.getBackgroundPath() + "/" + id + "." + ViewUtils.getFileExtension(url));
                            styles.add(style);
                        }
                    }
                }
                if (all != null) {
                    // The list from StickerData is emptied, when non-null, before the new styles
                    // are delivered.
                    all.clear();
                }
                callback.dataFetch(styles);
            } else {
                callback.showError();
            }
        } catch (Exception ee) {
            callback.showError();
        }
    }

    @Override
    public void showError() {
        callback.showError();
    }

    @Override
    public void showLoading() {
        callback.showLoading();
    }

    @Override
    public void showNoInternet() {
        callback.showNoInternet();
    }
}
