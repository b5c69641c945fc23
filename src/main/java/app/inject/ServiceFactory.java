/*
 * Each instance fixes one id at construction, and every invoke() call recomputes its result from
 * that id. Nothing is cached, so each call for ids 24 and above returns a new object. Ids 25 and
 * up read the reward config from the App singleton when invoke() runs, not when the instance is
 * built.
 */
package app.inject;

import kotlin.Unit;
import app.callback2.FunctionProvider.NoArgFunction;
import app.data.AltProviderFactory;
import app.data.RequestServiceFactory;
import app.data.TransitionModelProvider;


import com.loopj.android.http.AsyncHttpClient;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

/**
 * Adapts one id to a no-argument supplier: invoke() picks what to return from the id fixed at
 * construction. Ids 18 to 23 return Unit.INSTANCE, 24 builds an HTTP client, and 25 upward build
 * factories from the app's reward config.
 */
public final class ServiceFactory implements NoArgFunction {
    /**
     * Any int is accepted, and there is no range check; ids below 18 and above 28 all take the
     * default branch.
     */
    public final int id;

    public ServiceFactory(int i) {
        this.id = i;
    }

    @Override // app.callback2.FunctionProvider.NoArgFunction
    public final Object invoke() {
        switch (this.id) {
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                // The ports are the standard ones, 80 for HTTP and 443 for HTTPS.
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
                // The value is in milliseconds, so 20000 gives a 20-second timeout.
                asyncHttpClient.setTimeout(20000);
                return asyncHttpClient;
            case 25:
                App.Companion companion = App.appInitializer;
                // The getClass() call only dereferences the companion, so a null
                // App.appInitializer throws NullPointerException here before getInstance() is
                // reached.
                companion.getClass();
                return new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
            case 26:
                App.Companion companion3 = App.appInitializer;
                companion3.getClass();
                return new RequestServiceFactory(App.Companion.getInstance().getRewardConfig());
            case 27:
                App.Companion companion4 = App.appInitializer;
                companion4.getClass();
                return new AltProviderFactory(App.Companion.getInstance().getRewardConfig());
            case 28:
                App.Companion companion6 = App.appInitializer;
                companion6.getClass();
                return new app.data.ServiceFactory(App.Companion.getInstance().getRewardConfig());
            // The default builds the same factory as id 28, so any unlisted id, such as 0 or 99,
            // behaves exactly like 28.
            default:
                App.Companion companion8 = App.appInitializer;
                companion8.getClass();
                return new app.data.ServiceFactory(App.Companion.getInstance().getRewardConfig());
        }
    }
}
