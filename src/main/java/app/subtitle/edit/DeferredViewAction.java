/*
 * Runs one of five deferred updates on a StickerEditFragment, chosen by the action code fixed at
 * construction. Every branch reads the fragment's fields when run() executes, not when the object
 * is built, so the update sees whatever state the fragment has by then.
 */
package app.subtitle.edit;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Deferred view update for StickerEditFragment; {@link #action} selects which update
 * runs against the enclosing fragment.
 */
public final class DeferredViewAction implements Runnable {

    /** Valid {@link #action} values. */
    static final int FLEXIBLE_ITEMS = 0;
    static final int NORMAL = 1;
    static final int TRANSITION_MODE = 2;
    static final int UPDATE_MENU_STATE = 3;
    static final int HIDE_ROTATE_INDICATOR = 4;

    public final int action;
    public final StickerEditFragment owner;

    public DeferredViewAction(StickerEditFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.action) {
            case FLEXIBLE_ITEMS: {
                StickerEditFragment frag = this.owner;
                // A View can have only one parent, so rotateView is first detached from any
                // ViewGroup holding it; addView on a still-attached view throws
                // IllegalStateException.
                if (frag.rotateView != null) {
                    ViewParent parent = frag.rotateView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(frag.rotateView);
                    }
                    frag.stickerContainer.addView(frag.rotateView);
                }
                break;
            }
            case NORMAL: {
                StickerEditFragment frag = this.owner;
                // Re-applies whichever style the adapter currently reports as checked.
                frag.onStyleSelected(frag.styleAdapter.getChecked());
                break;
            }
            case TRANSITION_MODE: {
                final StickerEditFragment frag = this.owner;
                if (frag.bottomBar != null) frag.bottomBar.setVisibility(View.GONE);
                // Set before initStickerData and setItemSelected run, so both see the playing
                // state.
                frag.isPlaying = true;
                frag.initStickerData();
                frag.setItemSelected(frag.getInitialPosition(), false); // the label and strip at the player's time, as the preview's ready callback does (isPlaying: no sticker taken off the preview)
                break;
            }
            case UPDATE_MENU_STATE: {
                this.owner.updateMenuState();
                break;
            }
            // HIDE_ROTATE_INDICATOR and any unrecognised code both land here.
            default: {
                this.owner.hideRotateView();
                break;
            }
        }
    }
}
