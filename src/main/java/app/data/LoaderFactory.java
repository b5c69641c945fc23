package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

import org.jetbrains.annotations.NotNull;

public final class LoaderFactory implements ViewModelProvider.Factory {

    public final AppSettings.MvpView delegate;

    public LoaderFactory(@NotNull AppSettings.MvpView delegate) {
        this.delegate = delegate;
    }

    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // modelClass is ignored: every call builds a new FontRequest for the same view.
        return (T) new FontRequest(this.delegate);
    }
}
