package player.media;

import android.content.Context;
import android.os.Build;

import com.dralatro.ui.base.activity.BindingActivity;

import cronet.CronetEngineBuilder;
import cronet.CronetHttpFactory;

import java.io.File;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

import cache.CacheEvictor;
import cache.CacheSourceFactory;
import cache.PlayerCache;
import cache.TimeFormat;

import source.CronetDataSourceFactory;
import source.HttpDataSourceFactory;

import database.DatabaseProvider;

import media.MediaSourceFactoryWrapper;

import text.StringHelper;

/**
 * Process-wide lazily built singletons for HTTP, cache and database, all created under the
 * PlayerSources class lock.
 */
public final class PlayerSources {

    public static CacheSourceFactory.Factory sourceFactory;
    public static CronetHttpFactory.Factory engineFactory;
    public static final String userAgent;

    public static File cacheDir;
    public static DatabaseProvider databaseProvider;
    public static PlayerCache cache;

    static {
        // Built once at class load from the platform release, giving "Vido/… (Linux; Android
        // <release>) ExoPlayerLib/…".
        StringBuilder builder = new StringBuilder("Vido/2.19.1 (Linux; Android ");
        userAgent = StringHelper.appendAll(Build.VERSION.RELEASE, ") ExoPlayerLib/2.19.1", builder);
    }

    /**
     * Synchronized so concurrent callers get one shared factory. Only the application context is
     * kept, so the activity is not retained.
     */
    public static synchronized HttpDataSourceFactory getSourceFactory(BindingActivity activity) {
        CacheSourceFactory.Factory sourceFactory = PlayerSources.sourceFactory;
        if (sourceFactory == null) {
            Context appContext = activity.getApplicationContext();
            
            // Upstream factory backed by the Cronet factory
            CronetDataSourceFactory.Factory cronetFactory = new CronetDataSourceFactory.Factory(appContext, createCronetFactory(appContext));
            new MediaSourceFactoryWrapper.Joiner(cronetFactory);

            TimeFormat c = obtainCache(appContext);
            sourceFactory = new CacheSourceFactory.Factory();
            sourceFactory.cache = c;
            sourceFactory.upstreamFactory = cronetFactory;
            sourceFactory.enabled = true;
            sourceFactory.flags = 2;
            // Published only after every field is set, so later callers never see a partly
            // configured factory.
            PlayerSources.sourceFactory = sourceFactory;
        }
        return sourceFactory;
    }

    /**
     * Returns null if engine creation returned null. The field then stays null, so the next call
     * tries again.
     */
    public static synchronized HttpDataSourceFactory createCronetFactory(Context context) {
        if (engineFactory == null) {
            CronetEngine engine = CronetEngineBuilder.createEngine(context.getApplicationContext(), userAgent, false);
            if (engine != null) {
                engineFactory = new CronetHttpFactory.Factory(engine, Executors.newSingleThreadExecutor());
            }
        }
        return engineFactory;
    }

    /**
     * The nested blocks use the same class lock, which is reentrant. Directory and database are
     * each created once and reused.
     */
    public static TimeFormat obtainCache(Context context) {
        synchronized (PlayerSources.class) {
            PlayerCache playerCache = cache;
            if (playerCache == null) {
                File dir;
                synchronized (PlayerSources.class) {
                    dir = cacheDir;
                    if (dir == null) {
                        // The external files dir can be null when external storage is unavailable;
                        // the internal files dir is used then.
                        File externalFilesDir = context.getExternalFilesDir(null);
                        cacheDir = externalFilesDir;
                        dir = externalFilesDir;
                        if (externalFilesDir == null) {
                            File filesDir = context.getFilesDir();
                            cacheDir = filesDir;
                            dir = filesDir;
                        }
                    }
                }
                File dir2 = new File(dir, "downloads");
                // Reads PlayerCache's shared state before the cache is built
                Object sharedState = PlayerCache.sharedState;
                CacheEvictor cacheEvictor = new CacheEvictor();
                DatabaseProvider db;
                synchronized (PlayerSources.class) {
                    db = databaseProvider;
                    if (db == null) {
                        db = new DatabaseProvider(context);
                        databaseProvider = db;
                    }
                }
                playerCache = new PlayerCache(dir2, cacheEvictor, db);
                cache = playerCache;
            }
            return playerCache;
        }
    }
}
