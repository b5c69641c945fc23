/*
 * Handles thumb-line events for the sticker timeline and keeps per-gesture state between calls.
 * Each updateThumb call during a drag records the new start and end, seeks the editor and picks a
 * direction arrow. On its first matching call it also sets the sticker's range to the whole
 * duration and exports it, guarded by stickerUpdated. onTouchUp then writes the recorded range
 * back, re-sorts the list, and either reselects the sticker or clears the selection. It resets
 * stickerId and stickerUpdated for the next gesture, while onCheckItem pauses playback and selects
 * the tapped item.
 */
package app.subtitle.edit;

import android.view.View;
import android.view.ViewGroup;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.adapter.StickerAdapter;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.ui.SinglePointRotate;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class SubtitleThumbNailListener implements IThumbLineListener {

    /**
     * Holds the start passed to the previous updateThumb call, so the new frame-aligned start can
     * be compared against it to choose an arrow.
     */
    public int lastProgress;
    public boolean thumbDragging;
    public StickerInfo currentSticker;
    /**
     * Set once the sticker has been widened and exported during a gesture, so that step runs at
     * most once until onTouchUp clears it.
     */
    public boolean stickerUpdated;
    public int stickerId;
    public int startTime;
    public int endTime;

    public final StickerEditFragment editor;

    public SubtitleThumbNailListener(StickerEditFragment value) {
        editor = value;
    }

    @Override
    public final void onDown() {
        StickerEditFragment.Companion companion = StickerEditFragment.Companion;
        editor.cancelPendingHide();
    }

    @Override
    public final void updateThumb(int id, int start, int end) {
        StickerEditFragment editor = this.editor;
        editor.isEditMode = true;

        ArrayList list = editor.list1;

        editor.timeLayout.setVisibility(View.GONE);

        // Reads startTime before it is overwritten. For starts of 2000 then 2500, lastProgress
        // becomes 2000 and progress 2500 (if alignment keeps it), which shows the right arrow.
        lastProgress = startTime;
        startTime = start;
        endTime = end;
        thumbDragging = false;
        editor.hasUnsavedChanges = true;
        // Aligns the start to a frame only when a handler exists; otherwise the raw start is used.
        int progress = editor.videoEditorHandler != null ? editor.videoEditorHandler.getEditor().alignToFrame(start) : start;

        if (editor.videoEditorHandler != null) {
            int seconds = editor.subtitleScrollView.getProgress();
            int pressedThumb = editor.thumbNailLines.getPressedThumb();
            // Thumbs 1 and 2 always seek and show the time. Any other value also locks input and
            // marks a drag, but only 0 seeks.
            if (pressedThumb != 1 && pressedThumb != 2) {
                editor.inputLocked = true;
                if (pressedThumb == 0) {
                    editor.videoEditorHandler.seekTo(seconds);
                    editor.addProgressText.setText(DateTimeUtils.stringForMillisecondTime(seconds, true, true));
                }

                thumbDragging = true;
            } else {
                editor.inputLocked = true;

                editor.videoEditorHandler.seekTo(seconds);
                editor.addProgressText.setText(DateTimeUtils.stringForMillisecondTime(seconds, true, true));
            }
        }

        stickerId = id;
        // A negative index leaves currentSticker null, so onTouchUp skips writing the range.
        int index = editor.indexOfId(id);
        currentSticker = null;
        if (index >= 0) {
            Object item = list.get(index);
            StickerInfo stickerInfo = (StickerInfo) item;
            currentSticker = stickerInfo;
            // Only the first matching call of a gesture does this: it detaches the sticker, spans
            // 0 to the full duration converted by ms2s, exports it and stores it back in the list.
            if (stickerInfo != null && id == stickerInfo.getId() && !stickerUpdated) {
                currentSticker.removeListLiteObject(editor.videoEditorHandler.getEditorVideo());
                currentSticker.setTimelineRange((long) Utils.ms2s(0), (long) Utils.ms2s(editor.videoEditorHandler.getDuration()));
                editor.exportSticker(currentSticker);
                list.set(index, currentSticker);
                stickerUpdated = true;
            }
        }
        // Show the arrow that matches the drag direction
        if (thumbDragging) {
            // Equal values leave both arrows as they were.
            if (progress > lastProgress) {
                View arrowLeft = editor.$(R.id.arrow_left);
                arrowLeft.setVisibility(View.GONE);
                View arrowRight = editor.$(R.id.arrow_right);
                try {
                    arrowRight.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            } else if (progress < lastProgress) {
                View arrowLeft = editor.$(R.id.arrow_left);
                try {
                    arrowLeft.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                View arrowRight = editor.$(R.id.arrow_right);
                arrowRight.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final void onCheckItem(boolean checked, int id) {
        StickerEditFragment editor = this.editor;
        IPlayer videoEditorHandler = editor.videoEditorHandler;
        if (videoEditorHandler != null) {
            videoEditorHandler.pause();
        }
        StickerEditFragment.Companion companion = StickerEditFragment.Companion;
        int index = editor.indexOfId(id);
        if (index>=0)
        {
            Object item = editor.list1.get(index);
            StickerInfo stickerInfo = (StickerInfo) item;
            // The selection is a new StickerInfo built from the list entry rather than the entry
            // itself.
            StickerInfo info = new StickerInfo(stickerInfo);
            editor.selectedFont = info;
            editor.refreshSelection(info);
            // When checked, empties the sticker container and recycles any rotate view before
            // calling ensureActiveView.
            if (checked) {
                ViewGroup container = editor.stickerContainer;
                container.removeAllViews();
                SinglePointRotate rotateView = editor.rotateView;
                if (rotateView != null) {
                    rotateView.recycle();
                    editor.rotateView = null;
                }

                editor.ensureActiveView();
            }
        }
    }

    @Override
    public final void onTouchUp() {
        StickerEditFragment editor = this.editor;
        View timeLayout = editor.timeLayout;
        ArrayList list1 = editor.list1;

        try {
            // Restores the time layout hidden at the start of updateThumb.
            timeLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
        // Makes a final seek to the scroll position and hides both arrows once a drag ends.
        if (thumbDragging) {
            editor.videoEditorHandler.seekTo(editor.subtitleScrollView.getProgress());
            View arrowLeft = editor.$(R.id.arrow_left);
            arrowLeft.setVisibility(View.GONE);
            View arrowRight = editor.$(R.id.arrow_right);
            arrowRight.setVisibility(View.GONE);
        }

        editor.inputLocked = false;
        // Captured before onActionUp and updateViewPosition; it is later used for the range test
        // and the selection.
        int currentPosition = editor.videoEditorHandler.getCurrentPosition();
        int index = editor.indexOfId(stickerId);
        StickerInfo sticker = currentSticker;
        // Replaces the full-duration range set during the drag with the dragged start and end.
        if (sticker != null) {
            sticker.setTimelineRange((long)startTime, (long) endTime);
            editor.exportSticker(currentSticker);
        }

        editor.touchListener.onActionUp();
        int position = editor.videoEditorHandler.getCurrentPosition();
        editor.updateViewPosition(position);
        editor.setItemSelected(position, false);
        Collections.sort(list1);
        // Sorting can move the sticker, so its index is looked up again.
        index = editor.indexOfId(stickerId);
        int id = -1;
        // For a range of 1000–3000 and a position of 3500, index becomes -1 and the selection is
        // cleared below.
        if (index >= 0) {
            Object item = list1.get(index);
            StickerInfo stickerInfo = (StickerInfo) item;
            // Drop the selection when the playhead is outside the sticker's range
            if (stickerInfo.getStart() > (long) currentPosition || (long) currentPosition > stickerInfo.getEnd()) {
                index = id;
            }
        }

        ((StickerAdapter) editor.adapter).addAll(list1, index);
        // Clears the gesture state so the next drag widens and exports the sticker again.
        stickerId = 0;
        stickerUpdated = false;
        // A kept index reselects the sticker at the current position. Otherwise the category, the
        // checked item and both item menus are reset.
        if (index >= 0) {
            editor.selectStickerAt(currentPosition, index);
        } else {
            editor.categoryIndex = 0;
            editor.thumbNailLines.setShowCurrentFalse();
            editor.adapter.setChecked(-1);
            editor.editItemMenu.setEnabled(false);
            editor.deleteItemMenu.setEnabled(false);

        }

        editor.isEditMode = false;
    }
}
