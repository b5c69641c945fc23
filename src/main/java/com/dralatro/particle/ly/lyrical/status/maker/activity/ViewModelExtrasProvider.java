/*
 * Supplies creation extras to the ViewModelLazy behind HomeActivity's view model. It returns the
 * optional producer's value when both the producer and its result are non-null, and otherwise
 * falls back to the activity's default creation extras. HomeActivity passes a null producer, so
 * there the defaults apply.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import androidx.activity.ComponentActivity;

import unnamed.hu2;
import unnamed.j42;
import unnamed.up0;

public final class ViewModelExtrasProvider extends hu2 implements j42<up0> {
    public final j42 extrasProducer;
    public final ComponentActivity activity;

    public ViewModelExtrasProvider(j42 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final up0 invoke() {
        up0 extras;
        if (this.extrasProducer != null) {
            extras = (up0)this.extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        up0 defaultExtras = this.activity.getDefaultViewModelCreationExtras();
        extras = defaultExtras;
        return extras;
    }
}
