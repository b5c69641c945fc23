package app.ads6;

import app.settings.AppSettings;
import app.ui.callbacks.Callbacks;

/**
 * Presenter factory that ignores the requested class.
 */
public final class AlbumViewModelFactory implements Callbacks.PresenterFactory {
    public final AppSettings.MvpView repository;

    public AlbumViewModelFactory(AppSettings.MvpView repository) {
        this.repository = repository;
    }

    @Override
    public final Callbacks.Presenter create(Class cls) {
        // Always an AppLaunchTask, whatever class is asked for.
        return new AppLaunchTask(this.repository);
    }
}
