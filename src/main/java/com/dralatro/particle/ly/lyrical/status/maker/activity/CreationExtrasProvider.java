/*
 * Supplies the CreationExtras for a ViewModel lookup. It uses the initializer's extras when an
 * initializer is given and returns non-null, and otherwise falls back to the activity's default
 * extras.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity $activity;
    public final Function0 $initializer;

    /**
     * VideoViewActivity passes a null initializer, so on that path every call returns the
     * activity's default extras.
     */
    public CreationExtrasProvider(Function0 initializer, ComponentActivity componentActivity) {
        super(0);
        this.$initializer = initializer;
        this.$activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 initializer = this.$initializer;
        if (initializer == null) {
            return this.$activity.getDefaultViewModelCreationExtras();
        }
        CreationExtras extras = (CreationExtras) initializer.invoke();
        return extras == null ? this.$activity.getDefaultViewModelCreationExtras() : extras;
    }
}
