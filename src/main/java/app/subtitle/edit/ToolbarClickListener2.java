package app.subtitle.edit;

import android.view.View;
import android.widget.ImageView;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.ui.PaintView;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

/**
 * Handles clicks for the buttons of {@link GraffitiFragment}, dispatched on
 * {@code action}.
 *
 * @see GraffitiFragment
 */
public final class ToolbarClickListener2 implements View.OnClickListener {

    public final int action;
    public final GraffitiFragment fragment;

    /**
     * @param fragment the graffiti fragment; actions are driven through it
     * @param action   selects which button this listener handles
     */
    public ToolbarClickListener2(GraffitiFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /** @param v the clicked button */
    @Override
    public final void onClick(View v) {
        // Actions 0 to 8 have their own buttons; any other value undoes the last paint stroke.
        switch (action) {
            case 0:
                fragment.onAddMenuClicked();
                break;
            case 1:
                fragment.deleteGraffiti();
                break;
            case 2:
                fragment.onBackPressed();
                break;
            case 3:
                fragment.onAddGraffitiClicked();
                break;
            case 4: // Jump the playback head to 50 ms after the start
                IPlayer player7 = fragment.editorHandler;
                player7.getClass();
                // Playback is paused first, so a running player does not move the head after the
                // jump.
                if (player7.isPlaying()) {
                    fragment.pausePlayer();
                }
                // The timeline scroll and the player seek use the same 50 ms, so the timeline and
                // player stay in step.
                int tPxMin = fragment.timeToPx(50L);
                TimelineHorizontalScrollView timelineHorizontalScrollView = fragment.timelineScroll;
                timelineHorizontalScrollView.getClass();
                timelineHorizontalScrollView.appScrollTo(tPxMin, false);
                fragment.editorHandler.seekTo(50);
                fragment.updateProgress(50, false);
                break;
            case 5: // Jump the playback head to 50 ms before the end
                IPlayer player8 = fragment.editorHandler;
                player8.getClass();
                if (player8.isPlaying()) {
                    fragment.pausePlayer();
                }
                // With a 10000 ms duration, both the scroll and the seek target 9950 ms.
                int tPx = fragment.timeToPx(fragment.editorHandler.getDuration() - 50);
                TimelineHorizontalScrollView timelineHorizontalScrollView2 = fragment.timelineScroll;
                timelineHorizontalScrollView2.getClass();
                timelineHorizontalScrollView2.appScrollTo(tPx, false);
                fragment.editorHandler.seekTo(fragment.editorHandler.getDuration() - 50);
                fragment.updateProgress(fragment.editorHandler.getDuration() - 50, false);
                break;
            case 6:
                // Cancel: restore the seek bars and the stroke width, then go back.
                RangeSeekBar rangeSeekBar = fragment.alphaSeekBar;
                rangeSeekBar.getClass();
                // The opacity bar goes back to the default opacity, which is also reapplied to the
                // paint. The width bar and stroke width are reset to fixed values, not saved ones.
                rangeSeekBar.setProgress(fragment.defaultAlpha);
                fragment.setAlphaPercent(fragment.defaultAlpha);
                RangeSeekBar trimSeekBar = fragment.strokeSeekBar;
                trimSeekBar.getClass();
                trimSeekBar.setProgress(50.0f);
                PaintView paintView = fragment.paintView;
                paintView.getClass();
                paintView.setStrokeWidth(13);
                fragment.onBackPressed();
                break;
            case 7:
                fragment.onAddGraffitiClicked();
                break;
            case 8:
                // Play/pause the preview. Starting restarts from the beginning
                // when playback is within 300 ms of the end.
                IPlayer player = fragment.editorHandler;
                player.getClass();
                if (!player.isPlaying()) {
                    IPlayer player2 = fragment.editorHandler;
                    player2.getClass();
                    int position = player2.getCurrentPosition();
                    IPlayer player3 = fragment.editorHandler;
                    player3.getClass();
                    int duration = player3.getDuration();
                    // Taking the absolute value also counts a position past the end. For example,
                    // position 9800 and duration 10000 differ by 200, which is under 300, so
                    // playback restarts at 0.
                    if (Math.abs(position - duration) < 300) {
                        IPlayer player4 = fragment.editorHandler;
                        player4.getClass();
                        player4.seekTo(0);
                    }
                    IPlayer player5 = fragment.editorHandler;
                    player5.getClass();
                    player5.start();
                    ImageView imageView = fragment.playerStateView;
                    imageView.getClass();
                    imageView.setImageResource(R.drawable.edit_music_pause);
                    // Starting ends here, so the pause branch below only runs when the player was
                    // already playing.
                    break;
                }
                fragment.pausePlayer();
                break;
            default:
                // Undo the last paint stroke.
                PaintView undoPaintView = fragment.paintView;
                undoPaintView.getClass();
                undoPaintView.revoke();
                break;
        }
    }
}
