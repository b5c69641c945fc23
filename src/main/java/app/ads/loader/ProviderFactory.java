/*
 * Builds or fetches one app-wide dependency, chosen by the index fixed at construction, whenever
 * invoke() is called. The possible results are two Room databases kept as lazily created
 * singletons, a settings presenter wired with their DAOs, a watermark file preparation step, a
 * SecureData read from activity JSON, a ViewDatabase, an HTTP data source over a disk cache, or
 * native ad id lists. Each call runs its case again, so a result is reused only where the case
 * stores it in a static instance field.
 */
package app.ads.loader;

import kotlin.Unit;
import common.UnitResult;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ads4.ViewDatabase;
import app.callback2.FunctionProvider;
import app.config4.AppConfig;
import app.player.media.DefaultHttpDataSourceFactory;
import app.settings.AppSettings;
import app.secure.SecureData;
import app.watermark.WatermarkData;
import app.watermark.WatermarkItemData;

import com.google.gson.reflect.TypeToken;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.db.AppDatabase;
import com.dralatro.particle.ly.lyrical.status.maker.db.ProjectDatabase;

import java.io.File;


import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class ProviderFactory implements FunctionProvider.NoArgFunction {

    /**
     * Selects the case run by invoke(); any value other than 0 to 8, negatives included, falls to
     * the default branch.
     */
    public final int index;
    public final App app;

    public ProviderFactory(App app, int index) {
        this.index = index;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        App app = this.app;
        switch (index) {
            case 0: {
                App.Companion companion = App.appInitializer;
                AppDatabase.Companion companion2 = AppDatabase.Companion;
                AppDatabase instance = AppDatabase.instance;
                // The first call builds the database file "RVido" and stores it in
                // AppDatabase.instance, so later calls return that same object instead of opening
                // another.
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> create = Room.databaseBuilder(app, AppDatabase.class, "RVido");
                    // A schema version change with no matching migration drops and recreates the
                    // tables instead of throwing, and main-thread queries stop Room from rejecting
                    // DAO calls made on the UI thread.
                    create.fallbackToDestructiveMigration();
                    create.allowMainThreadQueries();
                    AppDatabase build = (AppDatabase) create.build();
                    AppDatabase.instance = build;
                    return build;
                }
                return instance;
            }

            case 1: {
                AppConfig appConfig = app.remoteConfig;
                // If the config, its watermark data or the item is null, nothing is prepared and
                // Unit is still returned.
                if (appConfig != null) {
                    WatermarkData watermark = appConfig.getWatermarkData();
                    if (watermark != null) {
                        WatermarkItemData item = watermark.getItem();
                        if (item != null) {
                            app.prepareLocalFile(item, null);
                        }
                    }
                }
                Unit result = Unit.INSTANCE;
                return result;
            }

            case 2: {
                App.Companion companion = App.appInitializer;
                ProjectDatabase.Companion companion2 = ProjectDatabase.Companion;
                ProjectDatabase instance = ProjectDatabase.instance;
                // Same lazy singleton pattern as case 0, for the project database stored in the
                // file "PVido".
                if (instance == null) {
                    RoomDatabase.Builder<ProjectDatabase> create = Room.databaseBuilder(app, ProjectDatabase.class, "PVido");
                    create.fallbackToDestructiveMigration();
                    create.allowMainThreadQueries();
                    ProjectDatabase build = (ProjectDatabase) create.build();
                    ProjectDatabase.instance = build;
                    return build;
                }
                return instance;
            }


            case 3: {
                // Casts the values held by quoteEnabled and quoteDelay to the two database types,
                // so those must hold the app and project databases or this throws
                // ClassCastException.
                return new AppSettings.MvpView(app,
                        ((AppDatabase) app.quoteEnabled.getValue()).getTemplateDao(),
                        ((ProjectDatabase) app.quoteDelay.getValue()).getProjectDao());
            }
            case 4: {
                // Parses the JSON in the current activity's temp into a SecureData with the app's Gson.
                return (SecureData) app.getCurrentActivity().getApp().getGson().fromJson(app.getCurrentActivity().temp, TypeToken.getParameterized(SecureData.class).getType());
            }
            case 5: {
                App.Companion companion = App.appInitializer;
                // A new ViewDatabase is created on every call; nothing here caches it.
                return new ViewDatabase(app);
            }

            case 6: {
                App.Companion companion = App.appInitializer;
                // 100 MB cache limit, 5 MB passed to the data source factory
                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor((long) 102400 * 1024);
                StandaloneDatabaseProvider animationEndListener = new StandaloneDatabaseProvider(app);
                // SimpleCache allows only one instance per cache folder at a time, so this case
                // must run at most once per process for the "vido" folder.
                SimpleCache playerCache = new SimpleCache(new File(app.getCacheDir(), "vido"), evictor, animationEndListener);

                return new DefaultHttpDataSourceFactory(app, 5L * 1024 * 1024, playerCache);
            }

            // The native ad unit ids the ad loaders take lazily (AdLoader2): exit, screen slots,
            // list preloads.
            case 7: {
                return app.getAdIdStore().getNativeExitIds();
            }

            case 8: {
                return app.getAdIdStore().getNativeBannerIds();
            }

            // Reached for every index outside 0 to 8, returning the general native ad id list.
            default: {
                return app.getAdIdStore().getNativeIds();
            }
        }
    }
}
