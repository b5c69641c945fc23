/*
 * Forwards a result to a wrapped one-argument callback, with the mode choosing how the argument is
 * cast.
 */
package app.ads;

import app.common.UnitResult;
import android.view.View;

import app.callback2.OneArgFunction;


public final class ForwardingCallback implements OneArgFunction {
    public final OneArgFunction callback;
    public final int mode;

    public ForwardingCallback(int i, OneArgFunction oneArgFunction) {
        this.mode = i;
        this.callback = oneArgFunction;
    }

    @Override // app.callback2.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.mode;
        OneArgFunction oneArgFunction = this.callback;
        switch (i) {
            case 0:
                // Mode 0 expects a Boolean and passes the same truth value on; a non-Boolean
                // argument fails the cast, and null fails unboxing.
                if (!((Boolean) obj).booleanValue()) {
                    oneArgFunction.invoke(false);
                } else {
                    oneArgFunction.invoke(true);
                }
                return UnitResult.instance;
            default:
                // Other modes expect a View and forward it as is.
                View it = (View) obj;
                oneArgFunction.invoke(it);
                return UnitResult.instance;
        }
    }
}
