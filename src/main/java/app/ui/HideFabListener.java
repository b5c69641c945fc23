/*
 * Runs when the FAB has finished hiding and makes both the FAB and the host screen invisible,
 * ignoring any exception.
 */
package app.ui;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HideFabListener extends FloatingActionButton.OnVisibilityChangedListener
{
    public final HostScreen host;

    public HideFabListener(HostScreen host)
    {
        this.host = host;
    }

    @Override public final void onHidden(FloatingActionButton fab)
    {
        if (fab != null)
        {
            try
            {
                // 4 is View.INVISIBLE, which keeps the layout space, unlike GONE.
                fab.setVisibility(4);
            }
            catch (Exception e) {}
        }

        // HostScreen is itself a View, so the whole screen is hidden, not just the button.
        View bottom = this.host;
        try
        {
            bottom.setVisibility(4);
        }
        catch (Exception e) {}
    }
}
