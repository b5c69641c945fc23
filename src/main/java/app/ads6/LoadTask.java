package app.ads6;

import app.callback.AnimationDefaults;
import app.core2.CoroutineBuilders;
import app.coroutines.TaskScope;
import app.dispatch.DispatcherKeys;
import app.dispatch.TaskDispatcher;
import app.mvp.CacheHolder;
import app.mvp.MediaRequestBuilder;
import app.mvp.Presenter;

public final class LoadTask extends Presenter {
    public final CacheHolder sessions = new CacheHolder();

    /**
     * Launches LoadAlbumsCoroutine on the IO dispatcher in this presenter's scope, handing it the
     * delay, and returns without waiting.
     */
    public final void scheduleRetry(int delayMillis) {
        TaskScope scope = MediaRequestBuilder.scopeOf(this);
        TaskDispatcher defaultDispatcher = AnimationDefaults.dispatcher;
        CoroutineBuilders.launch(
                scope,
                DispatcherKeys.IO,
                null,
                new LoadAlbumsCoroutine(this, delayMillis, null),
                2
        );
    }
}
