/*
 * Returns the hosting activity's default ViewModelProvider.Factory, so the view model is built the
 * same way the activity would build it; requireActivity throws if this runs before the fragment is
 * attached.
 */
package app.download6;

import androidx.fragment.app.Fragment;

import app.callback2.NoArgFunction;
import androidx.lifecycle.ViewModelProvider;

public final class PhotoPickFragment$ViewModelFactoryProvider implements NoArgFunction {
    public final Fragment fragment;

    public PhotoPickFragment$ViewModelFactoryProvider(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
