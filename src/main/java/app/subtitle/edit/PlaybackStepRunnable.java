/*
 * Performs one of three actions on an EffectFreezeFragment, chosen by the step given at
 * construction. Step 0 rebuilds thumbnail data and syncs the timeline, selection and mode to the
 * current playhead. Step 1 only scrolls the timeline to that position, and any other step just
 * marks the player as paused.
 */
package app.subtitle.edit;

public final class PlaybackStepRunnable implements Runnable {

    public final int step;
    public final EffectFreezeFragment owner;

    public PlaybackStepRunnable(EffectFreezeFragment owner, int i) {
        this.step = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.step;
        EffectFreezeFragment effectFreezeFragment = this.owner;
        int currentPosition;
        switch (i) {
            case 0: {
                EffectFreezeFragment.Companion companion = EffectFreezeFragment.Companion;
                effectFreezeFragment.prepareThumbData();
                effectFreezeFragment.editorHandler.getClass();
                // The position is read once and reused for addStartTime, the scroll, the highlight
                // and the pixel offset, so all four agree even if playback moves on.
                currentPosition = effectFreezeFragment.editorHandler.getCurrentPosition();
                effectFreezeFragment.addStartTime = currentPosition;
                // A hash of -1 leaves no freeze item selected.
                effectFreezeFragment.selectedItemHash = -1;
                effectFreezeFragment.scrollToTime(currentPosition, false);
                effectFreezeFragment.onScrollThumbHLight(currentPosition);
                // Mode 2 is used when canAddEffect is set, otherwise mode 0.
                if (effectFreezeFragment.canAddEffect) {
                    effectFreezeFragment.switchMode(2);
                } else {
                    effectFreezeFragment.switchMode(0);
                }
                effectFreezeFragment.timelineScrollView.appScrollTo(effectFreezeFragment.getScrollX(currentPosition), true); // the strip's scroll end, which its app scrolls tell no listener: Delete for the freeze under the playhead, listening on
                return;
            }
            case 1: {
                effectFreezeFragment.editorHandler.getClass();
                effectFreezeFragment.scrollToTime(effectFreezeFragment.editorHandler.getCurrentPosition(), false);
                return;
            }
            default: {
                // Any step other than 0 or 1 lands here and only sets the flag.
                effectFreezeFragment.isPlayerPaused = true;
            }
        }
    }
}
