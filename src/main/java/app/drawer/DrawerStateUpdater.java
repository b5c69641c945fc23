/*
 * A Runnable that snaps a drawer to its settled offset: when run, it asks the layout whether the
 * view is open and passes 1.0 to updateSlideOffset if so, or 0.0 otherwise.
 */
package app.drawer;

import android.view.View;


import com.dralatro.particle.ly.lyrical.status.maker.lib.drawerbehavior.AdvanceDrawerLayout;

public class DrawerStateUpdater implements Runnable {

    public final AdvanceDrawerLayout drawerLayout;
    public final View view;

    public DrawerStateUpdater(AdvanceDrawerLayout drawerLayout, View view) {
        this.drawerLayout = drawerLayout;
        this.view = view;
    }

    @Override
    public final void run() {
        drawerLayout.updateSlideOffset(view,
                drawerLayout.isDrawerOpen(view) ? 1.0f :
                        0.0f);
    }
}
