/*
 * Forwards a menu item click to a button by simulating a click on it.
 */
package app.accessibility;

import android.view.MenuItem;
import android.widget.Button;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final Button button;

    public MenuClickListener(Button button) {
        this.button = button;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.button.performClick();
        // Returning true marks the menu click as handled, so it is not passed on further.
        return true;
    }
}
