package app.ads6;

import app.settings.AppSettings;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;


public final class ScreenLoader extends AdLoader2 {

    /**
     * Only the app instance reaches the base class; view is not passed on.
     */
    public ScreenLoader(AppSettings.MvpView view) {
        super(App.Companion.getInstance());
    }
}
