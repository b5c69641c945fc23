package app.window;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.SystemBarStyle;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.common.MultiComponent;

public abstract class EdgeToEdge {
    // Turns the light status bar appearance off.
    public static final void setLightStatusBars(Activity activity) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    // Opens activityClass; with finishCurrent the calling screen closes, so Back does not return to it.
    public static final void relaunchActivity(final Activity activity, final Class activityClass, boolean finishCurrent) {
        // Runs at once if already on the UI thread; otherwise it is queued there.
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, activityClass));
            if (finishCurrent) {
                activity.finish();
            }
        });
    }

    // Applies one style with zero colors and one with the default scrims, then installs a listener on the view.
    public static final void enableEdgeToEdge(ComponentActivity componentActivity, View eventTarget) {
        SystemBarStyle transparentStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT);

        SystemBarStyle scrimStyle = SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b));

        // The zero-color style is passed first and the scrim style second.
        androidx.activity.EdgeToEdge.enable(componentActivity, transparentStyle, scrimStyle);

        // The listener is installed only after both styles have been applied: it pads the view by
        // the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(eventTarget, new MultiComponent(26));
    }

    // A screen drawn edge to edge whose content view is padded clear of the system bars.
    public static final void setUp(ComponentActivity activity, View content) {
        enableEdgeToEdge(activity, content);
    }
}
