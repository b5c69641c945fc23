package app.ui;

import android.view.View;

/**
 * The action code is fixed at construction and picks the click behaviour.
 */
public final class FabClickListener implements View.OnClickListener
{
    public final int action;
    public final HostScreen host;

    public FabClickListener(HostScreen host, int action)
    {
        this.action = action;
        this.host = host;
    }

    @Override public final void onClick(View view)
    {
        int state = HostScreen.hostState;

        HostScreen screen = this.host;
        // Every action value other than 0, negative ones included, takes the default branch.
        switch (this.action)
        {
            case 0:
                // Action 0 only hides the FAB when hiding is enabled; any other action always hides it.
                if (screen.coordinator.fabHideEnabled)
                    screen.hideFab();
                return;

            default:
                screen.hideFab();
                return;
        }
    }
}
