package app.ads6;

import app.callback.Callbacks;
import app.settings.AppSettings;

public final class ProjectViewModelFactory implements Callbacks.PresenterFactory {
    public final AppSettings.MvpView projectStore;

    public ProjectViewModelFactory(AppSettings.MvpView mvpView) {
        this.projectStore = mvpView;
    }

    @Override // app.callback.Callbacks.PresenterFactory
    public final Callbacks.Presenter create(Class cls) {
        return new BackgroundFragment(this.projectStore);
    }
}
