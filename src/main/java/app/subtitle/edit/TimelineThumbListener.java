/*
 * Tracks a drag on a graffiti item's thumb in the timeline and applies the result when the finger
 * lifts. updateThumb records the item id and new bounds on each move, seeks the player and shows a
 * direction arrow. onTouchUp writes those bounds into the matching item, re-adds its caption,
 * re-sorts the list and refreshes the adapter and selection. The fields carry state from the moves
 * to the touch-up.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.Collections;

public final class TimelineThumbListener implements IThumbLineListener {

    public final GraffitiFragment host;

    public int startMs;
    /**
     * Start from the previous updateThumb call, used to tell whether the thumb moved right or
     * left.
     */
    public int lastStartMs;
    public int endMs;
    public int thumbId;
    /**
     * Set in updateThumb when the pressed thumb is neither 1 nor 2; tells onTouchUp to seek again
     * and hide both arrows.
     */
    public boolean thumbMoved;

    public TimelineThumbListener(GraffitiFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckItem(boolean isAddThumb, int index) {
        //noop
    }

    @Override
    public void onDown() {
        host.pausePlayer();
    }

    /**
     * Called on each move with the new bounds in ms. The stored startMs stays unaligned, while the
     * local start is aligned to a frame for the arrow comparison; isLocked is set whenever an
     * editor handler exists.
     */
    @Override
    public void updateThumb(int id, int start, int end) {

        host.wordHintView.setVisibility(View.GONE);
        lastStartMs = startMs;
        thumbId = id;
        startMs = start;
        endMs = end;
        thumbMoved = false;
        start = host.editorHandler != null ? host.editorHandler.getEditor().alignToFrame(start) : start;
        if (host.editorHandler != null) {
            int currentProgress = host.timelineScroll.getProgress();
            int pressedThumb = host.subtitleLines.getPressedThumb();
            // 1 and 2 are the edge handles; 0 is the thumb body
            if (pressedThumb != 1 && pressedThumb != 2) {
                host.isLocked = true;
                // Only a body drag (0) seeks to the scroll progress here; other values outside 1
                // and 2 still mark the thumb as moved but skip the seek.
                if (pressedThumb == 0) {
                    host.editorHandler.seekTo(currentProgress);
                    host.setProgressTextImp(currentProgress);
                }
                thumbMoved = true;
            }
            else {
                host.isLocked = true;
                host.editorHandler.seekTo(currentProgress);
                host.setProgressTextImp(currentProgress);
            }
        }

        if (thumbMoved) {
            // Compares the frame-aligned start with the raw previous start: a previous 1000 and an
            // aligned 1040 show the right arrow, and equal values leave both arrows as they were.
            if (start > lastStartMs) {
                host.$(R.id.arrow_left).setVisibility(View.GONE);
                host.$(R.id.arrow_right).setVisibility(View.VISIBLE);
            } else if (start < lastStartMs) {
                host.$(R.id.arrow_left).setVisibility(View.VISIBLE);
                host.$(R.id.arrow_right).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes the drag: the hint is shown again and the lock is released before the stored bounds
     * are applied.
     */
    @Override
    public void onTouchUp() {
        host.wordHintView.setVisibility(View.VISIBLE);

        if (thumbMoved) {
            host.editorHandler.seekTo(host.timelineScroll.getProgress());
            host.$(R.id.arrow_left).setVisibility(View.GONE);
            host.$(R.id.arrow_right).setVisibility(View.GONE);
        }

        host.isLocked = false;

        int current = host.editorHandler.getCurrentPosition();
        final int index = Utils.getIndex(host.graffitiList, thumbId);

        if (index >= 0) {
            GraffitiInfo current1 = host.graffitiList.get(index);
            // The id check keeps the bounds from landing on another item; the player is paused
            // before the timeline is updated and the caption is re-added from the item's lite
            // object.
            if (current1 != null && thumbId == current1.getId()) {
                // add text to player
                host.editorHandler.pause();
                host.onScrollProgress(current);
                current1.updateTimeline(startMs, endMs);
                host.captionActions.addCaption(current1.getLiteObject());
                host.graffitiList.set(index, current1);
            }
        }

        // Get text by index and reloading index
        Collections.sort(host.graffitiList);
        // Sorting can move the edited item, so its index is looked up again rather than reusing
        // index.
        int textIndex = Utils.getIndex(host.graffitiList, thumbId);
        if (textIndex >= 0) {
            GraffitiInfo textInfo = host.graffitiList.get(textIndex);
            // The item stays selected only if the playhead lies within its bounds; with bounds
            // 1000 to 3000 and a position of 3500 the index becomes -1 and the selection is
            // cleared.
            if (textInfo.getStart() > (current) || (current) > textInfo.getEnd()) {
                textIndex = -1;
            }
        }

        host.graffitiAdapter.addAll(host.graffitiList, textIndex);

        // Cleared once the stored id has been used for this touch-up.
        thumbId = 0;
        if (textIndex >= 0) {
            host.updateAddButton(current, textIndex);
        } else {
            host.clearSelection();
        }
    }
}
