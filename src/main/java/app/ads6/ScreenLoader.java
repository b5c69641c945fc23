/*
 * Ad loader view model whose base is built from the application-wide App instance.
 */
package app.ads6;

import app.settings.AppSettings.MvpView;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;


public final class ScreenLoader extends AdLoader2 {

    public ScreenLoader(MvpView view) {
        super(App.Companion.getInstance());
    }
}
