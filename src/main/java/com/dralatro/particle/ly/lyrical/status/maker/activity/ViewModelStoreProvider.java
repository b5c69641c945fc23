package com.dralatro.particle.ly.lyrical.status.maker.activity;

import androidx.activity.ComponentActivity;

import unnamed.fx5;
import unnamed.hu2;
import unnamed.j42;

/**
 * Supplies the activity's ViewModelStore when first asked, so the view model lives as long as that
 * store.
 */
public final class ViewModelStoreProvider extends hu2 implements j42<fx5> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final fx5 invoke() {
        fx5 store = this.activity.getViewModelStore();
        return store;
    }
}
