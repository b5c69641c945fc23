package com.dralatro.particle.ly.lyrical.status.maker.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the activity's own store, so the view model lives as long as the activity, across
 * configuration changes.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$activity.getViewModelStore();
    }
}
