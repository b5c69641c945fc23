/*
 * Supplies ViewModels to a ViewModelProvider, building each one from the stored settings view.
 */
package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

public final class RequestServiceFactory implements ViewModelProvider.Factory {
    public final AppSettings.MvpView retrofit;

    public RequestServiceFactory(AppSettings.MvpView retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is not checked; each call returns a new ApiPresenter cast to T.
        return (T) new ApiPresenter(this.retrofit);
    }
}
