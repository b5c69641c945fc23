/*
 * Builds a new SearchContext on each get() call from an Android Context, a SettingsStore and a
 * SearchModel, each taken from an injected untyped provider and cast.
 */
package app.search.loader;

import android.content.Context;

import model.SearchContext;
import model.SearchModel;
import store.SettingsStore;
import app.search.config.TimeSource;

public final class SearchLoaderFactory implements di.Provider {
    public final di.Provider cacheProvider;
    public final di.Provider contextProvider;
    public final di.Provider executorProvider;
    public final di.Provider settingsProvider;

    public SearchLoaderFactory(
            di.Provider contextProvider,
            di.Provider settingsProvider,
            di.Provider executorProvider,
            di.Provider cacheProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        // executorProvider must supply a SearchModel, or this cast throws ClassCastException.
        SearchModel searchModel = (SearchModel) this.executorProvider.get();
        // resolved but not passed on
        TimeSource timeSource = (TimeSource) this.cacheProvider.get();

        // Argument order is context, settings store, then search model.
        return new SearchContext(context, settingsStore, searchModel);
    }
}
