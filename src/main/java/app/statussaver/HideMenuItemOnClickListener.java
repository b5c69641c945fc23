/*
 * Dialog click handler that hides the home activity's firstMenuItem, whichever button index is
 * clicked.
 */
package app.statussaver;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;

public final class HideMenuItemOnClickListener implements DialogInterface.OnClickListener {
    public final StatusSaverHomeActivity activity;

    public HideMenuItemOnClickListener(StatusSaverHomeActivity statusSaverHomeActivity) {
        this.activity = statusSaverHomeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuItem whatsapp = this.activity.firstMenuItem;
        // firstMenuItem can be null, and in that case the click changes nothing instead of
        // throwing.
        if (whatsapp != null) {
            whatsapp.setVisible(false);
        }
    }
}
