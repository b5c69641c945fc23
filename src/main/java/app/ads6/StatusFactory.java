package app.ads6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.settings.AppSettings.MvpView;

public final class StatusFactory implements ViewModelProvider.Factory {
    public final MvpView owner;

    public StatusFactory(MvpView owner) {
        this.owner = owner;
    }

    @Override
    public final ViewModel create(Class cls) {
        // The class argument is ignored; every call builds a new PageStore for owner.
        return new PageStore(owner);
    }
}
