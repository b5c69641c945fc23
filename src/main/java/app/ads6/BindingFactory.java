package app.ads6;

import app.settings.AppSettings;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BindingFactory implements ViewModelProvider.Factory {
    public final AppSettings.MvpView context;

    public BindingFactory(AppSettings.MvpView mvpView) {
        this.context = mvpView;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new StatusLoader(this.context);
    }
}
