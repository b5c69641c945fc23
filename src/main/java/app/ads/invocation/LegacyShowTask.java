/*
 * Captures a Listeners object and a placement id with a selector, so invoke can later call one of
 * four static LegacyShowUseCase methods with that pair and return its result unchanged.
 */
package app.ads.invocation;

import com.unity3d.ads.core.data.model.Listeners;
import com.unity3d.ads.core.domain.LegacyShowUseCase;

import app.callback2.NoArgFunction;

public final class LegacyShowTask implements NoArgFunction {

    public final String placementId;
    public final Listeners listeners;
    public final int selector;

    public LegacyShowTask(Listeners listeners, String placementId, int i) {
        this.selector = i;
        this.listeners = listeners;
        this.placementId = placementId;
    }


    @Override
    public final Object invoke() {
        // The selector is fixed at construction, so each instance always reaches the same target;
        // values 0 to 2 pick their own case and anything else, including negatives, runs
        // showLambda3.
        switch (selector) {
            case 0:
                return LegacyShowUseCase.showLambda0(listeners, placementId);
            case 1:
                return LegacyShowUseCase.showLambda1(listeners, placementId);
            case 2:
                return LegacyShowUseCase.showLambda2(listeners, placementId);
            default:
                return LegacyShowUseCase.showLambda3(listeners, placementId);
        }
    }
}
