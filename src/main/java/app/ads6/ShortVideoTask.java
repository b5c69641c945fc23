/*
 * Sets up a remote loader bound to the application singleton and a view. It adds a lazily built
 * value from LazyInitializer(6), plus mutable draft-record and short-video-info fields that
 * callers assign.
 */
package app.ads6;

import app.settings.AppSettings.MvpView;
import kotlin.Lazy;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import common.LazyFactory;
import app.draft.DraftVideoRecord;
import initializers.LazyInitializer;

public class ShortVideoTask extends RemoteLoader {

    public ShortVideoTask(final MvpView interactor) {
        super(App.Companion.getInstance(), interactor);
        // Throws a NullPointerException if interactor is null.
        interactor.getClass();
        App.appInitializer.getClass();
    }

    public final Lazy cacheLimit = LazyFactory.create(new LazyInitializer(6));
    public DraftVideoRecord loadListener;
    public ShortVideoInfoImp shortVideoInfo;
}
