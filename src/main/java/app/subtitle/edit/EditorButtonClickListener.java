/*
 * Handles the confirm and back buttons of a ProportionFragment: action 0 saves the adapter's
 * selection as selectedIndex before onSure, and any other action restores the adapter to
 * selectedIndex before onBack, discarding the unconfirmed choice.
 */
package app.subtitle.edit;

import android.view.View;

public final class EditorButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ProportionFragment target;

    public EditorButtonClickListener(ProportionFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        ProportionFragment target = this.target;
        switch (action) {
            case 0:
                target.selectedIndex = target.getAdapter().selectedPosition;
                target.editorHandler.onSure();
                break;
            default:
                target.getAdapter().setSelectedPosition(target.selectedIndex);
                target.editorHandler.onBack();
        }
    }
}
