package app.subtitle.edit;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.MusicPickBinding;
import com.dralatro.ve.activity.MusicPickActivity;

/**
 * Turns off pager swiping while the folder drawer is open and turns it back on when it closes.
 * This only works when hosted in MusicPickActivity.
 */
public final class PagerLockListener
implements DrawerLayout.DrawerListener {

    public final AudioPickerFragment owner;

    public PagerLockListener(AudioPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerSlide(View view, float v) {
        // getClass here is only a null check: a null view throws NullPointerException.
        view.getClass();
    }

    @Override
    public void onDrawerClosed(View view) {
        view.getClass();
        if (owner.getBaseActivity() instanceof MusicPickActivity) {
            ((MusicPickBinding) ((MusicPickActivity) owner.getBaseActivity()).getBinding()).viewPager.setUserInputEnabled(true);
        }
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }

    @Override
    public void onDrawerOpened(View view) {
        view.getClass();
        if (owner.getBaseActivity() instanceof MusicPickActivity) {
            ((MusicPickBinding) ((MusicPickActivity) owner.getBaseActivity()).getBinding()).viewPager.setUserInputEnabled(false);
        }
    }
}
