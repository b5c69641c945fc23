/*
 * Factory that hands view model providers a ScreenLoader built for the stored owner view.
 */
package app.ads6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.settings.AppSettings.MvpView;

public final class ScreenFactory implements ViewModelProvider.Factory {
    public final MvpView owner;

    public ScreenFactory(MvpView owner) {
        this.owner = owner;
    }

    @Override
    public final ViewModel create(Class cls) {
        // The class argument is ignored, and each call builds a fresh instance.
        return new ScreenLoader(owner);
    }
}
