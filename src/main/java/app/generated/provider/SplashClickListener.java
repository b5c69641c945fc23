/*
 * Click listener that ties a CustomSplashActivity to a SplashData and forwards each click to that
 * activity.
 */
package app.generated.provider;

import android.view.View;

import app.splash.SplashData;
import app.splash.SplashItem;
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;

/**
 * Each click passes the listener's current item to the activity's handleAction.
 */
public final class SplashClickListener implements View.OnClickListener {

    public final int index;
    public final CustomSplashActivity activity;
    public final SplashData listener;

    public SplashClickListener(CustomSplashActivity activity, SplashData listener, int index) {
        this.index = index;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // Both switch branches run the same steps, so any index, including values other than 0,
        // gives the same behaviour.
        int index = this.index;
        SplashData listener = this.listener;
        CustomSplashActivity activity = this.activity;
        switch (index) {
            case 0: {
                CustomSplashActivity.Companion companion = CustomSplashActivity.Companion;
                // The item is read from SplashData at click time, not at construction, so a later
                // change to it is picked up by the next click.
                SplashItem item = listener.getItem();
                activity.handleAction(item);
                return;
            }
            default: {
                CustomSplashActivity.Companion companion = CustomSplashActivity.Companion;
                SplashItem item = listener.getItem();
                activity.handleAction(item);
                return;
            }
        }
    }
}
