/*
 * Turns a click on its view into the panel's onBackPressed, so the view works as that panel's back
 * control.
 */
package app.subtitle.edit;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    public final MixedModeFragment panel;

    public BackButtonListener(MixedModeFragment panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.onBackPressed();
    }
}
