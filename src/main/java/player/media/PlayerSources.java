/*
 * Builds and memoizes the stack of data sources used for media playback. The HTTP layer prefers a
 * Cronet engine and otherwise uses the default HTTP stack. A DefaultDataSource wraps it, and a
 * CacheDataSource over one shared SimpleCache fronts that. getSourceFactory drives the chain
 * through createCronetFactory and obtainCache. All shared state lives in static fields, and every
 * builder holds the PlayerSources.class monitor while it runs.
 */
package player.media;

import android.content.Context;
import android.os.Build;

import com.dralatro.ui.base.activity.BindingActivity;

import cronet.CronetEngineBuilder;
import cronet.CronetHttpFactory;

import java.io.File;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class PlayerSources {

    public static CacheDataSource.Factory sourceFactory;
    public static CronetHttpFactory.Factory engineFactory;
    public static final String userAgent;

    public static File cacheDir;
    public static DatabaseProvider databaseProvider;
    public static SimpleCache cache;

    static {
        // On a device whose Build.VERSION.RELEASE is "14", this yields "Vido/2.19.1 (Linux;
        // Android 14) ExoPlayerLib/2.19.1", which both the Cronet and default HTTP paths send.
        StringBuilder builder = new StringBuilder("Vido/2.19.1 (Linux; Android ");
        userAgent = builder.append(Build.VERSION.RELEASE).append(") ExoPlayerLib/2.19.1").toString();
    }

    public static synchronized DataSource.Factory getSourceFactory(BindingActivity activity) {
        CacheDataSource.Factory sourceFactory = PlayerSources.sourceFactory;
        if (sourceFactory == null) {
            Context appContext = activity.getApplicationContext();
            
            // Upstream factory backed by the Cronet factory, or the default HTTP factory if none
            DataSource.Factory httpFactory = createCronetFactory(appContext);
            // createCronetFactory returns null when no Cronet engine could be built, so the
            // default HTTP factory with the same user agent takes its place.
            boolean hasCronet = httpFactory != null;
            if (!hasCronet) {
                httpFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
            }
            // DefaultDataSource serves local URIs such as file, asset and content itself and hands
            // only network URIs to httpFactory.
            DefaultDataSource.Factory cronetFactory = new DefaultDataSource.Factory(appContext, httpFactory);

            Cache c = obtainCache(appContext);
            sourceFactory = new CacheDataSource.Factory();
            sourceFactory.setCache(c);
            sourceFactory.setUpstreamDataSourceFactory(cronetFactory);
            // No write sink: the cache is only read here.
            sourceFactory.setCacheWriteDataSinkFactory(null);
            // When reading from the cache fails, the request bypasses the cache and goes upstream
            // instead of failing playback.
            sourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            // The factory is kept only when Cronet is available; otherwise each call rebuilds it
            // and retries Cronet, though obtainCache still returns the same shared cache.
            if (hasCronet) {
                PlayerSources.sourceFactory = sourceFactory;
            }
        }
        return sourceFactory;
    }

    public static synchronized DataSource.Factory createCronetFactory(Context context) {
        if (engineFactory == null) {
            // If the engine cannot be created, engineFactory stays null and the next call tries
            // again.
            CronetEngine engine = CronetEngineBuilder.createEngine(context.getApplicationContext(), userAgent, false);
            if (engine != null) {
                // Each Cronet-backed factory gets its own single-thread executor.
                engineFactory = new CronetHttpFactory.Factory(engine, Executors.newSingleThreadExecutor());
            }
        }
        return engineFactory;
    }

    public static Cache obtainCache(Context context) {
        // The inner synchronized blocks re-enter this same monitor, so they add no separate
        // locking.
        synchronized (PlayerSources.class) {
            SimpleCache playerCache = cache;
            if (playerCache == null) {
                File dir;
                synchronized (PlayerSources.class) {
                    dir = cacheDir;
                    if (dir == null) {
                        // getExternalFilesDir returns null when shared storage is unavailable,
                        // which is why the app's internal files directory is the fallback.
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
                // NoOpCacheEvictor never removes entries, so the cache size is not bounded here.
                NoOpCacheEvictor cacheEvictor = new NoOpCacheEvictor();
                DatabaseProvider db;
                synchronized (PlayerSources.class) {
                    db = databaseProvider;
                    if (db == null) {
                        db = new StandaloneDatabaseProvider(context);
                        databaseProvider = db;
                    }
                }
                // SimpleCache locks its directory, so a second instance on the same folder is
                // refused; storing it in cache makes later calls reuse this one.
                playerCache = new SimpleCache(dir2, cacheEvictor, db);
                cache = playerCache;
            }
            return playerCache;
        }
    }
}
