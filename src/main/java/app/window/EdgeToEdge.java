package app.window;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.dispatch6.JoinerKt;

import AnalyticsConfig.MultiComponent;

import exportTask.WindowInsetsHelper;
import exportTask.ViewCompat;

import systembars.BackgroundFragment;
import systembars.FontListAdapterCallback;

import app.ads4.MappingFunction;

public abstract class EdgeToEdge {
    // Turns the light status bar appearance off.
    public static final void setLightStatusBars(Activity activity) {
        new WindowInsetsHelper(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    public static final void relaunchActivity(final Activity activity, final Class activityClass, boolean overlayAd) {
        // Runs at once if already on the UI thread; otherwise it is queued there.
        activity.runOnUiThread(new JoinerKt(activity, activityClass, overlayAd, 1));
    }

    // Applies one style with zero colors and one with the default scrims, then installs a listener on the view.
    public static final void enableEdgeToEdge(ComponentActivity componentActivity, View eventTarget) {
        BackgroundFragment transparentStyle = new BackgroundFragment(0, 0, 0, new MappingFunction(16), null);

        BackgroundFragment scrimStyle = new BackgroundFragment(FontListAdapterCallback.lightScrim, FontListAdapterCallback.darkScrim, 0, new MappingFunction(16), null);

        // The zero-color style is passed first and the scrim style second.
        FontListAdapterCallback.enable(componentActivity, transparentStyle, scrimStyle);

        // The listener is installed only after both styles have been applied.
        ViewCompat.ButtonClickListener2.setListener(eventTarget, new MultiComponent(26));
    }
}
