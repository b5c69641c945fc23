/*
 * Supplies the CreationExtras for a view-model lookup. It asks the optional producer first and
 * falls back to the activity's default extras when there is no producer or the producer returns
 * null.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import androidx.activity.ComponentActivity;

import unnamed.LambdaBase;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasLookup extends LambdaBase implements Function0 {

    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    public CreationExtrasLookup(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras = producer != null ? (CreationExtras) producer.invoke() : null;
        // One check covers both cases: a missing producer and a producer that yields null.
        if (extras == null) {
            extras = this.activity.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
