/*
 * Fetches category lists and category details for a resource type. When the caller allows it,
 * results come from a text file in the app cache directory; otherwise a request is posted through
 * the app's config store. Each request is keyed by its cache name, which also serves as the
 * request id. requestData records that key in a lazily created list, and onCleared walks the list
 * to cancel each key. A cache hit goes straight to dataFetch, while a network fetch calls
 * showLoading first and then hands the callback to an adapter.
 */
package app.data;

import app.callback.ViewUtils;

import kotlin.Lazy;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.callback2.TwoArgFunction;
import androidx.lifecycle.ViewModel;
import app.common.CommonValues;
import app.download.FileUtils2;
import app.lazy.LazyFactory;
import app.net.request2.TemplateClient;
import app.poster.editor.ObjectProvider;
import app.settings.AppSettings;
import app.data.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResourceLoader extends ViewModel {

    /**
     * Lazily built list of request keys; it is cast to ArrayList<String> wherever it is read.
     */
    public final Lazy listHolder = LazyFactory.of(new ObjectProvider(1));

    public BaseResourceLoader(AppSettings.MvpView gson) {
    }

    /**
     * Returns null when the file is missing or cannot be read; an empty string is passed back as
     * is, and callers treat it as a miss.
     */
    public static String readCacheFile(String name) {
        File file = new File(App.Companion.getInstance().getCacheDir(), name);
        if (file.exists()) {
            try {
                return FileUtils2.readTxtFile(file.getAbsolutePath());
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public final void requestData(String key, String apiName, JSONObject body, TwoArgFunction callback) {
        App app = App.Companion.getInstance();
        // The key is recorded before posting so that onCleared can cancel this request by the same
        // key.
        CommonValues.addIfAbsent(key, (ArrayList<String>) this.listHolder.getValue());
        app.getConfigStore().post2(app, apiName, TemplateClient.buildBody(app, body), key, new CacheWriteAction(this, key, callback, key, app));
    }

    public final void loadCategory(String type, boolean useCache, final DataCallback callback) {
        final String data = type + "_cat";
        int index = TimeUtils.getIndex(App.Companion.getInstance(), type);
        // For type "sticker" and index 3, the cache file and request key are "sticker_cat_3",
        // while the API name stays "sticker_cat".
        final String cacheName =  data + "_" + index;

        if (useCache) {
            String cachedData = readCacheFile(cacheName);
            if (cachedData != null) {
                // A cached file that fails to load is ignored, and the code falls through to the
                // network check.
                try {
                    if (cachedData.length() != 0) {
                        callback.dataFetch(App.Companion.getInstance().getRepository().loadData(cachedData));
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (!ViewUtils.isNetworkAvailable(App.Companion.getInstance())) {
            callback.showNoInternet();
            return;
        }

        callback.showLoading();
        JSONObject body = new JSONObject();

        requestData(cacheName, data, body, new DataCallbackAdapter(callback, 1));
    }

    // Cancels every request this loader has started, when the loader is cleared.
    @Override
    protected final void onCleared() {
        TemplateClient configStore = App.Companion.getInstance().getConfigStore();
        ArrayList<String> requestIds = (ArrayList<String>) this.listHolder.getValue();
        configStore.getClass();
        Iterator<String> it = requestIds.iterator();
        while (it.hasNext()) {
            configStore.cancelRequest(it.next());
        }
    }

    public final void loadCategoryInfo(String type, String id, boolean useCache, final DataCallback callback) {
        String data = type + "_cat_info";
        int index = TimeUtils.getIndex(App.Companion.getInstance(), type);
        // The id is part of the key, so each category has its own file, such as
        // "sticker_cat_info_42_3" for id 42 and index 3.
        String cacheName = data + "_" + id + "_" + index;

        if (useCache) {
            String cachedData = readCacheFile(cacheName);
            if (cachedData != null) {
                try {
                    if (cachedData.length() != 0) {
                        callback.dataFetch(App.Companion.getInstance().getRepository().loadData(cachedData));
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (!ViewUtils.isNetworkAvailable(App.Companion.getInstance())) {
            callback.showNoInternet();
            return;
        }
        callback.showLoading();
        JSONObject body = new JSONObject();
        try {
            body.put("id", id);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked through sneakyThrow, so the method
            // needs no throws clause.
            throw sneakyThrow(e);
        }
        requestData(cacheName, data, body, new DataCallbackAdapter(callback, 0));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
