package app.ads6;

import app.lifecycle.Starter;
import app.mvp.MvpView;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public final class AppAdLoader extends AdLoader2 {

    public AppAdLoader(MvpView view) {
        // view is not used; the base takes the app-wide cache.
        super(App.Companion.getCache());

        new Starter();
    }

    @Override
    public final void onAppStart() {
    }
}
