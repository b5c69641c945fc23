/*
 * Builds a new PageLoader on each get() call by taking one value from each of five injected
 * providers and casting it to the type the PageLoader constructor expects. The providers are
 * untyped di.Provider instances, so a provider bound to the wrong type fails only at get() time
 * with a ClassCastException.
 */
package app.search.loader;

import java.util.concurrent.Executor;

import model.AdRequestCallback;
import page.PageStore;
import schedule.ScheduleProvider;
import store.SettingsStore;

public final class PageLoaderFactory implements di.Provider {
    public final di.Provider callbackProvider;
    public final di.Provider executorProvider;
    public final di.Provider pageStoreProvider;
    public final di.Provider schedulerProvider;
    public final di.Provider settingsProvider;

    public PageLoaderFactory(
            di.Provider executorProvider,
            di.Provider pageStoreProvider,
            di.Provider callbackProvider,
            di.Provider settingsProvider,
            di.Provider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.pageStoreProvider = pageStoreProvider;
        this.callbackProvider = callbackProvider;
        this.settingsProvider = settingsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked once per call: executor, page store, callback, settings,
        // scheduler. Whether values are shared between calls depends on those providers.
        Executor executor = (Executor) this.executorProvider.get();
        PageStore pageStore = (PageStore) this.pageStoreProvider.get();
        AdRequestCallback callback = (AdRequestCallback) this.callbackProvider.get();
        SettingsStore pageCache = (SettingsStore) this.settingsProvider.get();
        ScheduleProvider scheduler = (ScheduleProvider) this.schedulerProvider.get();

        // The arguments are reordered here to match the PageLoader constructor, which takes
        // callback before the settings store.
        return new PageLoader(executor, pageStore, callback, pageCache, scheduler);
    }
}
