/*
 * Runs Mobile Ads SDK initialization as a Kotlin coroutine body bound to the application instance.
 * The coroutine machinery calls invoke with a scope and continuation, which builds a fresh
 * instance through create and runs invokeSuspend. That step starts the SDK with a completion
 * listener and returns at once without suspending.
 */
package app.ads.loader;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;


import com.google.android.gms.ads.MobileAds;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.callback2.TwoArgFunction;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Initialize Mobile Ads SDK */
public final class MobileAdsInitializer extends SuspendLambda implements TwoArgFunction {
    public final App application;

    public MobileAdsInitializer(App application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MobileAdsInitializer(application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitializer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the SDK is not started in that
        // case.
        ResultKt.throwOnFailure(obj);

        InitCompleteListener listener = new InitCompleteListener(0);

        MobileAds.initialize(application, listener);
        return Unit.INSTANCE;
    }
}
