package app.ads6;

import app.lifecycle.Presenter;
import app.lifecycle.PresenterFactory;
import app.mvp.MvpView;

public final class AdLoaderFactory implements PresenterFactory{
    public final MvpView view;

    public AdLoaderFactory(MvpView view) {
        this.view = view;
    }

    @Override
    public final Presenter createViewModel(Class cls) {
        return new ShortVideoTask(view);
    }
}
