/*
 * Supplies one kind of ViewModel whatever class is asked for: each create call builds a new
 * AppLaunchTask around the repository given at construction.
 */
package app.ads6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.settings.AppSettings;

/**
 * ViewModel factory that ignores the requested class.
 */
public final class AlbumViewModelFactory implements ViewModelProvider.Factory {
    public final AppSettings.MvpView repository;

    public AlbumViewModelFactory(AppSettings.MvpView repository) {
        this.repository = repository;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new AppLaunchTask(this.repository);
    }
}
