/*
 * Holds shared caches and lazily created services: settings and Gson come from ObjectProvider
 * codes 22 and 23, and project storage and the database come from DependencyFactory codes 0 and 1.
 * Kotlin lazy holders use synchronized initialization by default, so the first getter call on any
 * thread builds the object once and later calls get that same instance.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.arch.util.TaskRunnable;


import app.poster.editor.ObjectProvider;

import com.google.gson.Gson;
import com.dralatro.poster.database.PosterDatabase;

import java.util.HashMap;


import app.http.async.PhotoTempClient;

public abstract class PosterApplication extends app.viewmodel.ExportViewModel {

    public static final int initFlag;
    public final HashMap cache = new HashMap();
    public final HashMap categoryCache = new HashMap();
    public final Lazy settingsLazy = LazyKt.lazy(new ObjectProvider(22));
    public final Lazy projectStorage = LazyKt.lazy(new DependencyFactory(this, 0));
    public final Lazy gsonLazy = LazyKt.lazy(new ObjectProvider(23));
    public final Lazy databaseLazy = LazyKt.lazy(new DependencyFactory(this, 1));

    static {
        initFlag = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs the TaskRunnable on a new plain thread, so onCreate returns without waiting for it.
        new Thread(new TaskRunnable(this, 16)).start();
    }

    public final PhotoTempClient getSettings() {
        return (PhotoTempClient) this.settingsLazy.getValue();
    }

    public final Gson getPosterGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    /**
     * The cast relies on DependencyFactory type 1 returning a PosterDatabase.
     */
    public final PosterDatabase getDatabase() {
        return (PosterDatabase) this.databaseLazy.getValue();
    }
}
