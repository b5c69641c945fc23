package app.ads6;

import app.callback2.OneArgFunction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of RemoteLoader.loadIfEnabled: reads the flag stored under the key and hands
 * its negation to the callback (invertFlag).
 */
public final class LoadIfEnabledCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemoteLoader loader;
    public final String key;
    public final OneArgFunction callback;

    public LoadIfEnabledCoroutine(RemoteLoader loader, String key, OneArgFunction callback, Continuation<? super Unit> continuation) {
        this.loader = loader;
        this.key = key;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return InvertFlagCoroutineKt.invertFlag(loader, key, (Function1) callback, continuation);
    }
}
