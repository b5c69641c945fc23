/*
 * Gives ViewModelProvider a TransitionModel2 bound to the stored view, whatever model class is
 * asked for.
 */
package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

public final class TransitionModelFactory implements ViewModelProvider.Factory {
    public final AppSettings.MvpView apiClient;

    public TransitionModelFactory(AppSettings.MvpView apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked: asking for any other class fails with ClassCastException where
        // the result is used.
        return (T) new TransitionModel2(this.apiClient);
    }
}
