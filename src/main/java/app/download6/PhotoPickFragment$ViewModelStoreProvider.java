/*
 * Hands out the hosting activity's ViewModelStore, so the view model lasts as long as the activity
 * and is reused by any caller asking that store for the same class; requireActivity throws if
 * called before attachment.
 */
package app.download6;

import androidx.fragment.app.Fragment;

import app.callback2.NoArgFunction;
import androidx.lifecycle.ViewModelStore;

public final class PhotoPickFragment$ViewModelStoreProvider implements NoArgFunction {
    public final Fragment fragment;

    public PhotoPickFragment$ViewModelStoreProvider(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
