package app.ads6;

import app.view.MvpView;
import app.mvp.Presenter;
import app.mvp.PresenterFactory;

public final class ScreenFactory implements PresenterFactory {
    public final MvpView owner;

    public ScreenFactory(MvpView owner) {
        this.owner = owner;
    }

    @Override
    public final Presenter create(Class cls) {
        // Ignores the class argument and returns a new ScreenLoader for owner each time.
        return new ScreenLoader(owner);
    }
}
