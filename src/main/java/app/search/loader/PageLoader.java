/*
 * Holds the executor, page store, ad request callback, settings store and schedule provider given
 * at construction as public final fields, and marks itself a SearchLoaderModule.
 */
package app.search.loader;

import logging.AppLog;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import model.AdRequestCallback;
import page.PageStore;
import schedule.ScheduleProvider;
import store.SettingsStore;

public class PageLoader implements SearchLoaderModule {
    /**
     * Named after AppLog rather than PageLoader, so records go to that shared logger.
     */
    public static final Logger logger = Logger.getLogger(AppLog.class.getName());
    public final AdRequestCallback callback;
    public final SettingsStore pageCache;
    public final ScheduleProvider scheduler;
    public final PageStore pageStore;
    public final Executor executor;

    /**
     * Stores each argument as given with no null checks; callers must follow this parameter order.
     */
    public PageLoader(Executor executor, PageStore pageStore, AdRequestCallback callback,
                      SettingsStore pageCache, ScheduleProvider scheduler) {

        this.executor = executor;
        this.pageStore = pageStore;
        this.callback = callback;
        this.pageCache = pageCache;
        this.scheduler = scheduler;
    }

}
