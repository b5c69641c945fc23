/*
 * Supplies EffectRequest view models to a ViewModelProvider. create ignores the requested class
 * and on each call returns a new EffectRequest built on the stored MvpView.
 */
package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

public final class ServiceFactory implements ViewModelProvider.Factory {

    public final AppSettings.MvpView retrofit;

    public ServiceFactory(AppSettings.MvpView retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new EffectRequest(retrofit);
    }
}
