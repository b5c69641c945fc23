/*
 * On click, pauses the AudioFragment2 player if it is playing, then moves both the timeline scroll
 * and the progress value to the same fixed point, 50.
 */
package app.subtitle.edit;

import android.view.View;

public class PlayPauseClickListener implements View.OnClickListener {

    public final AudioFragment2 fragment;

    public PlayPauseClickListener(AudioFragment2 audioFragment) {
        this.fragment = audioFragment;
    }

    @Override 
    public final void onClick(View view) {
        AudioFragment2 audioFragment = this.fragment;
        if (audioFragment.player.isPlaying()) {
            audioFragment.player.pause();
        }
        int timeToPosition = audioFragment.timeToPosition(50L);
        audioFragment.timeline.appScrollTo(timeToPosition, true);
        audioFragment.setProgressValue(50);
    }
}
