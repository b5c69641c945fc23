/*
 * Runs one of three splash screen actions chosen by an integer code. Code 0 goes to the main
 * screen, code 1 starts unconditionally, and any other code starts only when the skip timer
 * exists.
 */
package app.search.result;

import CommonValues.UnitResult;
import com.dralatro.ui.screen.SplashActivity;

import app.callback2.NoArgFunction;


public final class SplashAction 
implements NoArgFunction {
    public final int action;
    public final SplashActivity activity;
    
    public SplashAction(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        SplashActivity activity = this.activity;
        switch (action) {
        default:
            // Code 0 and code 1 are handled by the later cases.
            if (activity.skipTimer != null) {
                activity.start();
            }
            return UnitResult.INSTANCE;
        case 1:
            activity.start();
            return UnitResult.INSTANCE;
        case 0:
            activity.goToMain();
            return UnitResult.INSTANCE;
        } 
    }
}
