/*
 * Holds a full-screen web view display and a selector so that a no-argument callback can later
 * hand the display to one of its two static lambdas.
 */
package app.ads.player;

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import app.callback2.NoArgFunction;

public final class DisplayInvoker implements NoArgFunction {
    public final FullScreenWebViewDisplay display;
    public final int value;

    public DisplayInvoker(FullScreenWebViewDisplay fullScreenWebViewDisplay, int i) {
        this.value = i;
        this.display = fullScreenWebViewDisplay;
    }

    @Override
    public final Object invoke() {
        FullScreenWebViewDisplay fullScreenWebViewDisplay = this.display;
        switch (this.value) {
            case 0:
                return FullScreenWebViewDisplay.displayLambda0(fullScreenWebViewDisplay);
            // Every selector other than 0 picks the second lambda, so only 0 reaches the first.
            default:
                return FullScreenWebViewDisplay.displayLambda1(fullScreenWebViewDisplay);
        }
    }
}
