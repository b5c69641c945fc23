/*
 * Factory given to ViewModelProvider; each request it receives creates a FilterTask bound to the
 * stored view.
 */
package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

public final class TransitionModelProvider implements ViewModelProvider.Factory {
    public final AppSettings.MvpView model;

    public TransitionModelProvider(AppSettings.MvpView model) {
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new FilterTask(model);
    }
}
