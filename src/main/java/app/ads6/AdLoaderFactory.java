/*
 * Supplies ViewModelProvider factory whose create returns a new ShortVideoTask built from the view
 * stored at construction, whatever class is requested.
 */
package app.ads6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.settings.AppSettings.MvpView;

public final class AdLoaderFactory implements ViewModelProvider.Factory{
    public final MvpView view;

    public AdLoaderFactory(MvpView view) {
        this.view = view;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new ShortVideoTask(view);
    }
}
