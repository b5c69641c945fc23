/*
 * Handles a click inside a ConfirmDialog, choosing its behaviour from the integer code given at
 * construction. Code 0 only dismisses the dialog. Any other code dismisses it, stores true in the
 * preference behind hasStartRateUsStore, then restarts the owning activity.
 */
package app.editor.dialogs;

import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.ads4.AppPreferences;
import app.core2.CoroutineBuilders;
import app.media3.MediaUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final app.editor.dialogs.ConfirmDialog owner;

    public ActionClickListener(app.editor.dialogs.ConfirmDialog owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        app.editor.dialogs.ConfirmDialog owner = this.owner;
        switch (action) {
            case 0:
                owner.dismiss();
                return;
            // Every code other than 0, negatives included, lands here.
            default: {
                owner.dismiss();
                BaseActivity activity = owner.activity;
                AppPreferences preferences = MediaUtils.getPreferences(activity);
                // Stores the flag through the preference's property delegate.
                preferences.hasStartRateUsStore.setValue(preferences,
                        AppPreferences.properties[9], Boolean.TRUE);
                // The restart comes after the preference write, so the flag is already stored when
                // the activity restarts.
                CoroutineBuilders.restartActivity(activity);
                return;
            }
        }
    }
}
