/*
 * Abstract fragment base that only forwards its three-argument function to BaseBindingFragment.
 */
package app.download6;

import app.base2.BaseBindingFragment;

import app.callback2.ThreeArgFunction;

public abstract class SuspendLambdaBase extends BaseBindingFragment {
    public SuspendLambdaBase(final ThreeArgFunction kFunction) {
        super(kFunction);
    }
}
