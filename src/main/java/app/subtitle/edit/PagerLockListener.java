package app.subtitle.edit;

import android.view.View;

import app.ui.binding.EditorModules;
import com.dralatro.ve.activity.MusicPickActivity;

/**
 * Turns off pager swiping while the sliding panel is expanded and turns it back on when collapsed.
 * This only works when hosted in MusicPickActivity.
 */
public final class PagerLockListener
implements clickListener.PanelSlideListener {

    public final AudioPickerFragment owner;

    public PagerLockListener(AudioPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPanelSlide(View view, float v) {
        // getClass here is only a null check: a null view throws NullPointerException.
        view.getClass();
    }

    @Override
    public void onPanelCollapsed(View view) {
        view.getClass();
        if (owner.getBaseActivity() instanceof MusicPickActivity) {
            ((EditorModules.MusicPickBinding) ((MusicPickActivity) owner.getBaseActivity()).getBinding3()).pager.setUserInputEnabled(true);
        }
    }

    @Override
    public void onPanelStateChanged(int i) {
    }

    @Override
    public void onPanelExpanded(View view) {
        view.getClass();
        if (owner.getBaseActivity() instanceof MusicPickActivity) {
            ((EditorModules.MusicPickBinding) ((MusicPickActivity) owner.getBaseActivity()).getBinding3()).pager.setUserInputEnabled(false);
        }
    }
}
