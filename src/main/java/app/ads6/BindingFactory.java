/*
 * Supplies view models to a ViewModelProvider: each create call builds a new StatusLoader from the
 * MvpView stored when the factory was made.
 */
package app.ads6;

import app.settings.AppSettings.MvpView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BindingFactory implements ViewModelProvider.Factory {
    public final MvpView context;

    public BindingFactory(MvpView mvpView) {
        this.context = mvpView;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new StatusLoader(this.context);
    }
}
