/*
 * Relays slide events from a DrawerLayout listener to an AdvanceDrawerLayout. On each slide it
 * records which drawer view is moving and passes that view's offset to the layout's
 * updateSlideOffset. The opened, closed and state-change callbacks do nothing.
 */
package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dralatro.particle.ly.lyrical.status.maker.lib.drawerbehavior.AdvanceDrawerLayout;

public class DrawerSlideListener implements DrawerLayout.DrawerListener {

    /**
     * This is the layout that receives every slide event, so it must be non-null before any drawer
     * moves.
     */
    public final AdvanceDrawerLayout drawerLayout;

    public DrawerSlideListener(AdvanceDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    // Remembers the sliding view on the layout and forwards the slide offset to it.
    @Override
    public final void onDrawerSlide(View view, float f) {
        drawerLayout.drawerView = view;
        drawerLayout.updateSlideOffset(view, f);
    }

    @Override
    public final void onDrawerOpened(View view) {
    }

    @Override
    public final void onDrawerClosed(View view) {
    }

    @Override
    public final void onDrawerStateChanged(int i) {
    }
}
