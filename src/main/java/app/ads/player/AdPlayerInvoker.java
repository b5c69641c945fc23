/*
 * Holds a boolean and a selector so that a no-argument callback can later run one of three
 * WebViewAdPlayer flag lambdas. Any other selector instead clears a loading flag on AdManager and
 * returns the unit value.
 */
package app.ads.player;

import CommonValues.UnitValue;
import com.unity3d.ads.adplayer.WebViewAdPlayer;


import ads.unity.AdManager;

import app.callback2.NoArgFunction;

public final class AdPlayerInvoker implements NoArgFunction {
    public final boolean value;
    public final int kind;

    public AdPlayerInvoker(boolean flag, int i) {
        this.kind = i;
        this.value = flag;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.value;
        switch (this.kind) {
            case 0:
                return WebViewAdPlayer.flagLambda0(flag);
            case 1:
                return WebViewAdPlayer.flagLambda1(flag);
            case 2:
                return WebViewAdPlayer.flagLambda2(flag);
            default:
                // True clears the rewarded loading flag and false clears the interstitial one.
                if (flag) {
                    AdManager.rewardedLoading = false;
                } else {
                    AdManager.interstitialLoading = false;
                }
                return UnitValue.INSTANCE;
        }
    }
}
