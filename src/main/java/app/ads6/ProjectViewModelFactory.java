/*
 * Supplies view models that all wrap the same projectStore: create ignores the class it is asked
 * for and returns a new PageStore on each call.
 */
package app.ads6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.settings.AppSettings;

public final class ProjectViewModelFactory implements ViewModelProvider.Factory {
    public final AppSettings.MvpView projectStore;

    public ProjectViewModelFactory(AppSettings.MvpView mvpView) {
        this.projectStore = mvpView;
    }

    @Override // app.callback.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        return new PageStore(this.projectStore);
    }
}
