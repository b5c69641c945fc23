package app.ads6;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import settings.MvpView;

public final class AppLaunchTask extends AdRequestCallback {
    public AppLaunchTask(final MvpView interactor) {
        // Throws a NullPointerException here when interactor is null.
        interactor.getClass();
        App.appInitializer.getClass();
        super(App.Companion.getInstance(), interactor);
    }
}
