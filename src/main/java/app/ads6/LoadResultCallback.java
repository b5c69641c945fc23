package app.ads6;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.callback2.OneArgFunction;
import app.connectivity.UiHelpersKt;
import kotlin.Unit;

/**
 * The result of the second kind of ad a screen slot tries (mode 0: native after the banner,
 * mode 1: banner after the native ad): the caller's callback hears it; a shown ad on a screen that
 * asks for it makes the navigation bar transparent.
 */
public final class LoadResultCallback implements OneArgFunction {
    public final int mode;
    public final BaseActivity activity;
    public final OneArgFunction callback;
    public final boolean enabled;
    public final boolean isScreen;

    public LoadResultCallback(int mode, BaseActivity activity, OneArgFunction callback, boolean enabled, boolean isScreen) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
        this.enabled = enabled;
        this.isScreen = isScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean shown = (Boolean) obj;
        if (callback != null) {
            callback.invoke(shown);
        }
        if (shown.booleanValue() && enabled && isScreen) {
            UiHelpersKt.setTransparentNavBar(activity);
        }
        return Unit.INSTANCE;
    }
}
