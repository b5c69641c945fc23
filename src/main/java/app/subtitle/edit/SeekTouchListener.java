package app.subtitle.edit;

import com.dralatro.maker.publik.widgets.IViewTouchListener;

/**
 * Touch listener for {@link AudioFragment2#seekBar}: keeps the player and the
 * start/end time labels in step with the bar while it is pressed, dragged and
 * released.
 *
 * @see AudioFragment2
 */
public class SeekTouchListener implements IViewTouchListener {

    /** The owning audio fragment; state is driven through it. */
    public final AudioFragment2 fragment;

    /**
     * @param fragment the owning fragment, supplying the player and the seek bar
     */
    public SeekTouchListener(AudioFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * A press starts a seek: clears the seeking flag, prepares the seek and moves
     * the player to the bar's position.
     */
    @Override
    public final void onActionDown() {
        // The seeking flag is cleared before any seek, so a press always begins with it false.
        fragment.seeking = false;
        fragment.prepareSeek();
        int offset = fragment.timeline.getProgress();
        fragment.player.seekTo(offset);
        // Both labels take the same offset, so after each event they match the bar and the player.
        fragment.updateStartTime(offset);
        fragment.updateEndTime(offset);
    }

    /** Seeks the player to each new drag position and refreshes the time labels. */
    @Override
    public final void onActionMove() {
        int offset = fragment.timeline.getProgress();
        fragment.player.seekTo(offset);
        fragment.updateStartTime(offset);
        fragment.updateEndTime(offset);
    }

    /**
     * Releases the forced state of the bar on finger-up, then updates the time
     * labels to the final position.
     */
    @Override
    public final void onActionUp() {
        // The forced state is released before reading progress. No seek happens on release, so the
        // player stays at the last drag position.
        fragment.timeline.resetForce();
        int offset = fragment.timeline.getProgress();
        fragment.updateStartTime(offset);
        fragment.updateEndTime(offset);
    }
}
