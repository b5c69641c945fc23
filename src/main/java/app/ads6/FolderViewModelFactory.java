package app.ads6;

import app.settings.AppSettings;
import app.ui.callbacks.Callbacks;

/**
 * Presenter factory that ignores the requested class.
 */
public final class FolderViewModelFactory implements Callbacks.PresenterFactory {
    public final AppSettings.MvpView repository;

    public FolderViewModelFactory(AppSettings.MvpView repository) {
        this.repository = repository;
    }

    @Override
    public final Callbacks.Presenter create(Class cls) {
        // Always an AppAdLoader, whatever class is asked for.
        return new AppAdLoader(this.repository);
    }
}
