/*
 * Wraps one AdObject and a selector so a later no-argument call runs one of three static
 * HandleInvocationsFromAdViewer methods on it and returns whatever that method returns.
 */
package app.ads.invocation;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import app.callback2.NoArgFunction;

public final class AdObjectTask implements NoArgFunction {

    public final AdObject adObject;
    public final int selector;

    public AdObjectTask(AdObject adObject, int i) {
        this.selector = i;
        this.adObject = adObject;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; 2, any larger value and any negative value all take the
        // default branch.
        switch (selector) {
            case 0:
                return HandleInvocationsFromAdViewer.adObjectLambda0(adObject);
            case 1:
                return HandleInvocationsFromAdViewer.adObjectLambda1(adObject);
            default:
                return HandleInvocationsFromAdViewer.adObjectLambda2(adObject);
        }
    }
}
