/*
 * Runs one of two actions on an effects fragment, chosen by the label given at construction. Label
 * 0 prepares subtitles, sets checkedHash to -1, resets the menu mode to 0 and scrolls the timeline
 * back to the saved position. Any other label only marks the fragment paused.
 */
package app.subtitle.edit;

public final class RecognitionRunnable implements Runnable {
    public final int switchingLabel;
    public final EffectsFragment controller;

    public RecognitionRunnable(EffectsFragment effectsFragment, int i) {
        this.switchingLabel = i;
        this.controller = effectsFragment;
    }

    @Override
    public final void run() {
        int i = this.switchingLabel;
        EffectsFragment effectsFragment = this.controller;
        switch (i) {
            case 0:
                EffectsFragment.Companion companion = EffectsFragment.Companion;
                effectsFragment.prepareSubtitles();
                effectsFragment.checkedHash = -1;
                effectsFragment.setMenuMode(0);
                effectsFragment.timelineScroll.appScrollTo(effectsFragment.durationToRight(effectsFragment.savedPosition), true); // the pre-scroll's end, which setPreScrollX tells no listener: Edit and Delete for the effect under the playhead
                return;
            // Every label other than 0 ends up here, for example 1.
            default:
                effectsFragment.isPaused = true;
                return;
        }
    }
}
