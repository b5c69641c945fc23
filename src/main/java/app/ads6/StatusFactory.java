package app.ads6;

import app.view.MvpView;
import app.mvp.Presenter;
import app.mvp.PresenterFactory;

public final class StatusFactory implements PresenterFactory {
    public final MvpView owner;

    public StatusFactory(MvpView owner) {
        this.owner = owner;
    }

    @Override
    public final Presenter create(Class cls) {
        // The class argument is ignored; every call builds a new StatusPresenter for owner.
        return new StatusPresenter(owner);
    }
}
