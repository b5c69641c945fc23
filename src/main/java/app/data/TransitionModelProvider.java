package app.data;

import app.mvp.MvpView;
import app.presenter.Presenter;
import app.presenter.PresenterFactory;

public final class TransitionModelProvider implements PresenterFactory {
    public final MvpView model;

    public TransitionModelProvider(MvpView model) {
        this.model = model;
    }

    @Override
    public final Presenter createPresenter(Class cls) {
        return new FilterTask(model);
    }
}
