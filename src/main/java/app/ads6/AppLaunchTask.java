/*
 * Builds a remote loader bound to the application singleton and the given view, throwing a
 * NullPointerException afterwards if that view is null.
 */
package app.ads6;

import app.settings.AppSettings.MvpView;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;


public final class AppLaunchTask extends RemoteLoader {
    public AppLaunchTask(final MvpView interactor) {
        super(App.Companion.getInstance(), interactor);
        interactor.getClass();
        App.appInitializer.getClass();
    }
}
