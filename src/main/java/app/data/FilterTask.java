/*
 * Requests category info of type "filter" through the inherited loader, wrapping the caller's
 * callback in a FilterCallback that also receives this task and the key.
 */
package app.data;

import app.settings.AppSettings;

public final class FilterTask extends BaseResourceLoader {
    public final AppSettings.MvpView api;
    public final String type = "filter";

    public FilterTask(AppSettings.MvpView apiClient) {
        super(apiClient);
        this.api = apiClient;
    }

    public final void fetchFilter(String key, DataCallback dataCallback) {
        loadCategoryInfo(this.type, key, true, new FilterCallback(dataCallback, this, key));
    }
}
