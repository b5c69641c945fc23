/*
 * Handles thumb drags on AudioFragment2's trim range bar. Each updateThumb step pauses playback,
 * finds the SoundInfo being edited and clamps the dragged thumb to that sound's bounds. It then
 * seeks the preview and records start, end and which thumb moved. onTouchUp writes those fields
 * into the SoundInfo, reloads the player and resyncs the timeline, so it relies on state left by
 * earlier updateThumb calls.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.model.SoundInfo;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class TrimThumbListener implements IThumbLineListener {

    public final AudioFragment2 activity;
    /**
     * previousPosition is the start from the previous drag step and sets the arrow direction.
     * start and end hold the pending range that is written back on touch up.
     */
    public int previousPosition, start, end;
    public boolean leftThumbDragged, rightThumbDragged, thumbMoved;
    public SoundInfo soundInfo;

    public TrimThumbListener(AudioFragment2 audioFragment) {
        activity = audioFragment;
        leftThumbDragged = false;
        rightThumbDragged = false;
    }

    @Override
    public final void updateThumb(int index, int leftThumbValue, int rightThumbValue) {
        if (activity.player != null) {
            activity.player.pause();
            index = Utils.getIndexs(activity.soundInfos, index);
            activity.menuLayout.setVisibility(View.GONE);
            activity.dragging = true;
            // This is saved before start is overwritten, so it holds the previous call's left
            // value, or zero on the first call.
            previousPosition = start;
            thumbMoved = false;
            soundInfo = activity.soundInfos.get(index);
            start = leftThumbValue;
            end = rightThumbValue;
            int mixSeek = activity.timeline.getProgress();
            // Pressed thumb 2 is handled as the right thumb and 1 as the left. Any other value
            // sets no flag and does not seek.
            if (activity.rangeBar.getPressedThumb() == 2) {
                rightThumbDragged = true;
                // the right thumb may not extend past the remaining length of the sound
                int limitX = soundInfo.getDuration() - soundInfo.getTrmeEnd();
                // For example, with duration 10000 and trmeEnd 8000, limitX is 2000. If the
                // sound's end is 5000, a new end of 7500 is clamped to 7000, and the bar is
                // redrawn there with fast moves off.
                if ((end - soundInfo.getEnd()) > limitX) {
                    limitX = soundInfo.getDuration() - soundInfo.getTrmeEnd();
                    end = soundInfo.getEnd() + limitX;

                    activity.rangeBar.setCanFastMove(false);
                    activity.rangeBar.update(soundInfo.getId(), soundInfo.getStart(), end);
                } else {
                    activity.rangeBar.setCanFastMove(true);
                }
                activity.player.seekTo(mixSeek);
            } else if (activity.rangeBar.getPressedThumb() == 1) {
                leftThumbDragged = true;
                // the left thumb may not move before the beginning of the sound
                int startPoint = leftThumbValue - soundInfo.getStart();
                // For example, with trmeStart 1000 and start 3000, moving the left thumb to 1500
                // gives startPoint -1500, which goes past the beginning, so start is clamped to
                // 2000.
                if (((soundInfo.getTrmeStart() + startPoint) < 0)) {
                    startPoint = -soundInfo.getTrmeStart();
                    start = soundInfo.getStart() + startPoint;
                    activity.rangeBar.setCanFastMove(false);
                    activity.rangeBar.update(soundInfo.getId(), start, soundInfo.getEnd());
                } else {
                    activity.rangeBar.setCanFastMove(true);
                }
                // Left drags seek the preview to the thumb itself, while right drags keep the
                // timeline position.
                activity.player.seekTo(leftThumbValue);
            }
            thumbMoved = true;
            if (leftThumbValue > previousPosition) {
                activity.$(R.id.arrow_left).setVisibility(View.GONE);
                activity.$(R.id.arrow_right).setVisibility(View.VISIBLE);
            } else if (leftThumbValue < previousPosition) {
                activity.$(R.id.arrow_left).setVisibility(View.VISIBLE);
                activity.$(R.id.arrow_right).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onTouchUp() {
        activity.menuLayout.setVisibility(View.VISIBLE);
        if (thumbMoved) {
            activity.player.seekTo(activity.timeline.getProgress());
            activity.$(R.id.arrow_left).setVisibility(View.GONE);
            activity.$(R.id.arrow_right).setVisibility(View.GONE);
        }
        if (activity.player != null) {
            activity.player.pause();
        }
        if (soundInfo != null) {
            if (leftThumbDragged) {
                // The trim end stays fixed and the new length is subtracted from it. For example,
                // trmeEnd 8000, start 2000 and end 7000 give trmeStart 3000.
                soundInfo.setTrmeStart(soundInfo.getTrmeEnd() - end + start);
                leftThumbDragged = false;
            }
            if (rightThumbDragged) {
                // When both flags are set, the left branch runs first, so this uses the updated
                // trmeStart.
                soundInfo.setTrmeEnd(soundInfo.getTrmeStart() + end - start);
                rightThumbDragged = false;
            }
            soundInfo.setStart(start);
            soundInfo.setEnd(end);
            soundInfo.syncMusicLine();
        }
        // The position is read before reload so that the timeline, play marker and time label all
        // return to it.
        int seek = activity.player.getCurrentPosition();
        activity.player.reload(true);
        activity.updateTime(seek);
        int position = activity.toScrollPosition(seek);
        activity.timeline.appScrollTo(position, true);
        activity.updatePlayPosition(seek);
        activity.updateTime(seek);
    }

    @Override
    public final void onDown() {
        activity.pausePlayback();
        activity.touchDown = false;
    }

    @Override
    public final void onCheckItem(boolean onCheckItem, int position) {
        if (activity.player != null) {
            activity.player.pause();
        }
    }
}
