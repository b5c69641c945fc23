package app.ads6;

import kotlinx.coroutines.CoroutineScope;
import app.animation.AnimationInterpolator;
import app.callback2.OneArgFunction;
import app.callbacks.MediaRequestBuilder;
import app.core2.CoroutineBuilders;
import app.dispatch.DispatcherHolder;
import app.model.AbstractShape;
import app.runner.PathBuilder;
import app.scheduler.Scheduler;
import app.settings.MvpView;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public class RemoteLoader extends AccessMarker {

    public final MvpView config;

    public RemoteLoader(App application, MvpView config) {
        super(application);
        this.config = config;
    }

    /**
     * Launches FontListAdapterCallback on the main dispatcher in this loader's own scope.
     */
    public final void fetchData(String onComplete) {
        CoroutineScope scope = MediaRequestBuilder.newScope(this);
        Scheduler scheduler = DispatcherHolder.scheduler;
        CoroutineBuilders.launchCoroutine(scope, AnimationInterpolator.main, null, new FontListAdapterCallback(this, onComplete, null), 2);
    }

    /**
     * The shape's mode acts as the enable flag, and the key is built from "p" and its id.
     */
    public final void handleResult(AbstractShape callback, OneArgFunction onComplete) {
        loadIfEnabled(PathBuilder.build("p", callback.getId()), callback.getMode(), onComplete);
    }

    /**
     * Only state 1 starts a coroutine. Any other value reports false at once on the calling
     * thread.
     */
    public final void loadIfEnabled(String prefKey, int state, OneArgFunction onComplete) {
        if (state != 1) {
            onComplete.invoke(false);
        } else {
            CoroutineScope scope = MediaRequestBuilder.newScope(this);
            Scheduler scheduler = DispatcherHolder.scheduler;
            CoroutineBuilders.launchCoroutine(scope, AnimationInterpolator.main, null, new ActivityHolder(this, prefKey, onComplete, null), 2);
        }
    }
}
