/*
 * Supplies one kind of ViewModel whatever class is requested: each create call builds a new
 * AppAdLoader that shares the repository given at construction.
 */
package app.ads6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.settings.AppSettings;

/**
 * ViewModel factory that ignores the requested class.
 */
public final class FolderViewModelFactory implements ViewModelProvider.Factory {
    public final AppSettings.MvpView repository;

    public FolderViewModelFactory(AppSettings.MvpView repository) {
        this.repository = repository;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new AppAdLoader(this.repository);
    }
}
