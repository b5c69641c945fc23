/*
 * Packages an optional no-argument callback as a FunctionProvider.NoArgFunction whose invoke runs
 * that callback, if present, and then clears the static AdManager.isLoading flag.
 */
package app.dispatch6;

import kotlin.Unit;
import app.ads8.AdManager;
import app.callback2.FunctionProvider;

import java.util.Objects;

public final class GuardedCallable implements FunctionProvider.NoArgFunction {
    public final int kind;
    public final FunctionProvider.NoArgFunction action;

    public final Object invoke() {
        // Every kind returns the shared success unit.
        switch (this.kind) {
            default:
                Objects.toString(AdManager.interstitialAd);
                FunctionProvider.NoArgFunction $onShow = this.action;
                // A null action is skipped, so the flag reset below still happens.
                if ($onShow != null) {
                    $onShow.invoke();
                }
                // The reset comes after the callback, so if the callback throws, isLoading keeps
                // its earlier value.
                AdManager.isLoading = false;
                return Unit.INSTANCE;
        }
    }

    /** For a plain callback such as SplashAction; a null one stays null. */
    public GuardedCallable(app.callback2.NoArgFunction noArgFunction, int i) {
        // Without the null check, the bound method reference would throw NullPointerException here
        // when noArgFunction is null.
        this(noArgFunction == null ? null : (FunctionProvider.NoArgFunction) noArgFunction::invoke, i);
    }

    public GuardedCallable(FunctionProvider.NoArgFunction noArgFunction, int i) {
        this.kind = i;
        this.action = noArgFunction;
    }
}
