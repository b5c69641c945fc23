package app.data;

import app.callbacks.Presenter;
import app.callbacks.PresenterFactory;
import app.settings.MvpView;

import org.jetbrains.annotations.NotNull;

public final class LoaderFactory implements PresenterFactory {

    public final MvpView delegate;

    public LoaderFactory(@NotNull MvpView delegate) {
        this.delegate = delegate;
    }

    @NotNull
    @Override
    public final Presenter create(Class clazz) {
        // clazz is ignored: every call builds a new SortApiService for the same view.
        return new SortApiService(this.delegate);
    }
}
