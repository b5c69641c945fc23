/*
 * Routes a click to one of two panel actions chosen by the action code fixed at construction: code
 * 0 goes back, and any other code confirms through the panel's editor handler.
 */
package app.subtitle.edit;

import android.view.View;

public final class EditorPanelClickListener implements View.OnClickListener {
    public final int action;
    public final VolumeFragment3 panel;

    public EditorPanelClickListener(VolumeFragment3 panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                panel.handleBack();
                break;

            default:
                panel.editorHandler.onSure();
                break;
        }
    }
}
