/*
 * Adapts a one-argument callback into a no-argument one whose mode picks what result is forwarded;
 * AdLauncher passes modes 0 and 1 when it hands an interstitial to AdManager.
 */
package app.ads;

import app.common.UnitResult;
import app.ads8.AdManager;

import app.callback2.NoArgFunction;

import app.callback2.OneArgFunction;


public final class ActionCallback implements NoArgFunction {
    public final OneArgFunction callback;
    public final int mode;

    public ActionCallback(int i, OneArgFunction oneArgFunction) {
        this.mode = i;
        this.callback = oneArgFunction;
    }

    @Override // app.callback2.NoArgFunction
    public final Object invoke() {
        int i = this.mode;
        OneArgFunction oneArgFunction = this.callback;
        // Modes 0 and 1 both report true and call the callback without a null check; any other
        // mode resets AdManager.lastShowTime and reports whether a rewarded ad is held.
        switch (i) {
            case 0:
                oneArgFunction.invoke(true);
                return UnitResult.instance;
            case 1:
                oneArgFunction.invoke(true);
                return UnitResult.instance;
            default:
                AdManager.lastShowTime = false;
                if (oneArgFunction != null) {
                    oneArgFunction.invoke(Boolean.valueOf(AdManager.rewardedAd != null));
                }
                return UnitResult.instance;
        }
    }
}
