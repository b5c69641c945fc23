/*
 * Extends AdLoader2 over the application instance, creates a Starter during construction, and does
 * nothing when cleared.
 */
package app.ads6;

import app.settings.AppSettings.MvpView;
import app.lifecycle.Starter;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public final class AppAdLoader extends AdLoader2 {

    public AppAdLoader(MvpView view) {
        super(App.Companion.getInstance());

        new Starter();
    }

    @Override
    public final void onCleared() {
    }
}
