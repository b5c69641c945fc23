/*
 * Holds the loader and id given at construction, and invoke passes them to requestPageCoroutine,
 * returning whatever that call returns.
 */
package app.ads6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of RemoteLoader.fetchData: records the template id through the repository
 * (requestPageCoroutine).
 */
public final class FetchDataCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemoteLoader loader;
    public final String id;

    public FetchDataCoroutine(RemoteLoader loader, String id, Continuation<? super Unit> continuation) {
        this.loader = loader;
        this.id = id;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope argument is unused, and the constructor's continuation is not kept; only the
        // continuation passed to invoke reaches requestPageCoroutine.
        return RequestPageCoroutineKt.requestPageCoroutine(loader, id, continuation);
    }
}
