/*
 * Builds an AdLoader2 around the application instance returned by App.Companion.getInstance().
 */
package app.ads6;

import app.settings.AppSettings.MvpView;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public final class AppRepository extends AdLoader2 {
    public AppRepository(MvpView mvpView) {
        super(App.Companion.getInstance());
    }
}
