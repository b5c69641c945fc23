/*
 * Listens to a drawer on the media picker and lets the host activity's view pager take swipes only
 * while the drawer is open. It acts only when the fragment's host activity is a MusicPickActivity.
 */
package app.ads7;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;
import app.ui.binding.MusicPickBinding;
import app.ui.fragment.StatefulFragment;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.media.picker.MediaPickerFragment;

public final class MusicPickPageCallback implements DrawerListener {
    /**
     * The fragment whose host activity is checked on each drawer event.
     */
    public final MediaPickerFragment pickerActivity;

    public MusicPickPageCallback(MediaPickerFragment mediaPickerFragment) {
        this.pickerActivity = mediaPickerFragment;
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        // Dereferences view so a null argument throws NullPointerException at once.
        view.getClass();
    }

    @Override
    public final void onDrawerOpened(View view) {
        view.getClass();
        StatefulFragment mediaPickerFragment = this.pickerActivity;
        // Other hosts have no such pager, so the drawer change is left unhandled for them.
        if (mediaPickerFragment.getBaseActivity() instanceof MusicPickActivity) {
            BaseActivity baseActivity = mediaPickerFragment.getBaseActivity();
            baseActivity.getClass();
            // Safe after the instanceof test; getBinding is cast to MusicPickBinding to reach the
            // pager.
            MusicPickActivity musicPickActivity = (MusicPickActivity) baseActivity;
            ((MusicPickBinding) musicPickActivity.getBinding()).viewPager.setUserInputEnabled(true);
        }
    }

    /**
     * Drag and settle states need no handling; only the fully open and closed events change the
     * pager.
     */
    @Override
    public final void onDrawerStateChanged(int i) {
    }

    @Override
    public final void onDrawerClosed(View view) {
        view.getClass();
        StatefulFragment mediaPickerFragment = this.pickerActivity;
        if (mediaPickerFragment.getBaseActivity() instanceof MusicPickActivity) {
            BaseActivity baseActivity = mediaPickerFragment.getBaseActivity();
            baseActivity.getClass();
            // Closing turns user swipes off again, restoring the state onDrawerOpened undid.
            MusicPickActivity musicPickActivity = (MusicPickActivity) baseActivity;
            ((MusicPickBinding) musicPickActivity.getBinding()).viewPager.setUserInputEnabled(false);
        }
    }
}
