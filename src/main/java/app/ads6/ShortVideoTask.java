package app.ads6;

import kotlin.Lazy;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import common.LazyFactory;
import app.draft.DraftVideoRecord;
import initializers.LazyInitializer;
import settings.MvpView;

public class ShortVideoTask extends AdRequestCallback {

    public ShortVideoTask(final MvpView interactor) {
        // Throws a NullPointerException before the superclass gets the App instance if interactor
        // is null.
        interactor.getClass();
        App.appInitializer.getClass();
        super(App.Companion.getInstance(), interactor);
    }

    /**
     * Each task gets its own cacheLimit, built from a LazyInitializer given 6.
     */
    public final Lazy cacheLimit = LazyFactory.create(new LazyInitializer(6));
    public DraftVideoRecord loadListener;
    public ShortVideoInfoImp shortVideoInfo;
}
