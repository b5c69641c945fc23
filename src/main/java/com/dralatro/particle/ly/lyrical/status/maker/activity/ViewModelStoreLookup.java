/*
 * Gives a view-model lookup the ViewModelStore of the wrapped activity, read again on each invoke
 * call instead of being captured at construction.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;
import unnamed.LambdaBase;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLookup extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreLookup(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
