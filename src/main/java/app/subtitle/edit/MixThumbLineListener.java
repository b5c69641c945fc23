/*
 * Turns drag events on a mix item's thumbnail bar into timeline placement and source trimming for
 * that item, acting directly on the state of the hosting CollageEditFragment. updateThumb runs as
 * a thumb moves. For video, the first move of an edge saves the current trim and timeline range
 * and widens the media to its furthest reach, then holds the dragged value within that reach.
 * onTouchUp then turns the final thumb positions into a new trim range from the saved values,
 * stores it in the mix info, and updates the bar, the media view's visibility and the player
 * position. Times in the int fields are milliseconds; media object ranges are seconds.
 */
package app.subtitle.edit;

import android.view.View;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.utils.CollageManager;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class MixThumbLineListener implements IThumbLineListener {
    /**
     * Id of the dragged item, set by updateThumb and used by onTouchUp to look up its mix info.
     */
    public int mixIndex;
    /**
     * Thumb positions in milliseconds; previousLeftTime keeps the left value from the prior
     * updateThumb call for the direction arrows.
     */
    public int leftTime;
    public int previousLeftTime;
    public int rightTime;
    /**
     * True when the last update moved the whole item rather than an edge.
     */
    public boolean scrubbing;
    /**
     * Set on the first move of the start or end edge, so the saved values below are taken once per
     * gesture.
     */
    public boolean trimBefore;
    public boolean trimEnd;
    /**
     * Timeline range and source trim range in seconds, saved before the edge drag began.
     */
    public float trimBeforeTimelineStart;
    public float trimBeforeTimelineEnd;
    public float trimBeforeStart;
    public float trimBeforeEnd;
    public final CollageEditFragment host;

    public MixThumbLineListener(CollageEditFragment host) {
        this.host = host;
        this.trimBefore = false;
        this.trimEnd = false;
    }

    @Override
    public final void onCheckItem(boolean scrubbing, int mixId) {
        // Clears edge-drag state so a drag on a newly selected item saves fresh values.
        this.trimBefore = false;
        this.trimEnd = false;
    }

    @Override
    public final void onDown() {
        host.pausePlayer();
    }

    /**
     * Press up to update progress
     */
    @Override
    public final void onTouchUp() {
        host.timeLayout.setVisibility(View.VISIBLE);
        host.locked = false;
        host.pausePlayer();
        // Makes the item recorded by updateThumb the host's current item and media.
        host.currentInfo = host.model.getMixInfo(mixIndex);
        host.mediaObject = host.currentInfo.getMediaObject();
        // Whole-item move: the start snaps to a frame while the end stays as dragged, and both the
        // sub info and the media timeline take the new range in seconds.
        if (scrubbing) {
            leftTime = host.editorHandler.getEditor().alignToFrame(leftTime);
            host.editorHandler.seekTo(host.timelineScrollView.getProgress());
            host.$(R.id.arrow_left).setVisibility(View.GONE);
            host.$(R.id.arrow_right).setVisibility(View.GONE);
            host.currentInfo.getSubInfo().setTimeLine(leftTime, rightTime);
            host.currentInfo.getMediaObject().setTimelineRange(Utils.ms2s(leftTime), Utils.ms2s(rightTime));
        } else {
            if (host.mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                if (trimEnd) {
                    // Example: trim 1..5 s at speed 2 sits on timeline 6..8 s; releasing at 9000
                    // ms gives delta 1000 ms, trim end 5 + 1 × 2 = 7 s and timeline length (7 − 1)
                    // / 2 = 3 s, so the range becomes 6..9 s. The trim end stays between the saved
                    // trim start and the intrinsic duration.
                    rightTime = Math.min(Utils.s2ms(host.mediaObject.getTimelineTo()), rightTime);
                    int delta = rightTime - Utils.s2ms(trimBeforeTimelineEnd);
                    float d = trimBeforeEnd + Utils.ms2s(delta) * host.mediaObject.getSpeed();
                    float trimEnd = Math.max(trimBeforeStart, d);
                    trimEnd = Math.min(host.mediaObject.getIntrinsicDuration(), trimEnd);
                    host.mediaObject.setTimeRange(trimBeforeStart, trimEnd);
                    float timelineDuration = (host.mediaObject.getTrimEnd() - host.mediaObject.getTrimStart()) / host.mediaObject
                            .getSpeed();
                    float timelineEnd = trimBeforeTimelineStart + timelineDuration;
                    timelineEnd = Math.min(timelineEnd, host.mediaObject.getTimelineTo());
                    host.mediaObject.setTimelineRange(trimBeforeTimelineStart, timelineEnd);
                    rightTime = Utils.s2ms(timelineEnd);
                }
                if (trimBefore) {
                    // Example: trim 4..6 s at speed 1 on timeline 10..12 s; releasing at 9000 ms
                    // gives delta −1000 ms and trim start 3 s, so the end stays at 12 s and the
                    // start becomes 9 s.
                    leftTime = Math.max(leftTime, Utils.s2ms(host.mediaObject.getTimelineFrom()));
                    int delta = leftTime - Utils.s2ms(trimBeforeTimelineStart);
                    float d = trimBeforeStart + Utils.ms2s(delta) * host.mediaObject.getSpeed();

                    float trimbefore = Math.max(0, d);
                    host.mediaObject.setTimeRange(trimbefore, trimBeforeEnd);
                    float timelineDuration = (host.mediaObject.getTrimEnd() - host.mediaObject.getTrimStart()) / host.mediaObject
                            .getSpeed();
                    float timelinestart = trimBeforeTimelineEnd - timelineDuration;
                    timelinestart = Math.max(0, timelinestart);
                    timelinestart = Math.max(timelinestart, host.mediaObject.getTimelineFrom());
                    host.mediaObject.setTimelineRange(timelinestart, trimBeforeTimelineEnd);
                    leftTime = Utils.s2ms(timelinestart);
                }
                // Only video drags set these flags, so clearing them here ends the gesture and
                // lets the next edge drag save new values.
                trimBefore = false;
                trimEnd = false;
            }
            // The start snaps to a frame before the range is stored in the mix info.
            leftTime = host.editorHandler.getEditor().alignToFrame(leftTime);
            host.currentInfo.updateMixInfo(leftTime, rightTime);
        }
        // The bar is redrawn from the stored sub info, so it shows the clamped and aligned values
        // rather than the raw drag.
        SubInfo subInfo = host.currentInfo.getSubInfo();
        host.thumbNailLines.update(subInfo.getId(),
                subInfo.getTimelinefrom(),
                subInfo.getTimelineTo());
        CollageManager.udpate(host.currentInfo);
        int progress = host.editorHandler.getCurrentPosition();
        // The media view is hidden when the playhead, in seconds, lies outside the item's new
        // timeline range, and shown otherwise.
        if (host.mediaObject != null && host.dragMediaView != null) {
            float time = Utils.ms2s(progress);
            if (time < host.mediaObject.getTimelineFrom()
                    || time > host.mediaObject.getTimelineTo()) {
                host.dragMediaView.setVisibility(View.GONE);
            } else {
                host.dragMediaView.setVisibility(View.VISIBLE);
            }
        }
        // Seeks to the position read before these updates, so the playhead stays where it was.
        host.editorHandler.seekTo(progress);
    }

    @Override
    public final void updateThumb(int mixId, int leftThumbValue, int rightThumbValue) {
        host.timeLayout.setVisibility(View.GONE);
        host.pausePlayer();
        // Must be saved before leftTime is overwritten, since the arrow logic compares the two.
        previousLeftTime = leftTime;
        this.mixIndex = mixId;
        this.leftTime = leftThumbValue;
        this.rightTime = rightThumbValue;
        scrubbing = false;
        int progress = host.timelineScrollView.getProgress();
        // Reads host.mediaObject, so the current media must be set before the first call.
        if (host.mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            SubInfo subInfo = host.model.getMixInfo(mixId).getSubInfo();
            // A value of 2 from getPressedThumb moves the end, 1 moves the start, and anything
            // else moves the whole item.
            if (host.thumbNailLines.getPressedThumb() == 2) {
                if (!trimEnd) {
                    trimEnd = true;
                    trimBeforeTimelineStart = host.mediaObject.getTimelineFrom();
                    trimBeforeTimelineEnd = host.mediaObject.getTimelineTo();
                    trimBeforeStart = host.mediaObject.getTrimStart();
                    trimBeforeEnd = host.mediaObject.getTrimEnd();

                    // On the first end move, the trim end goes to the intrinsic duration and the
                    // timeline end is recomputed as trimmed length over speed, capped at the
                    // editor duration; that end becomes the limit for the end thumb.
                    host.mediaObject.setTimeRange(host.mediaObject.getTrimStart(), host.mediaObject.getIntrinsicDuration());
                    float timelineStart = host.mediaObject.getTimelineFrom();
                    float durationS = host.mediaObject.getTrimEnd() - host.mediaObject.getTrimStart();
                    durationS /= host.mediaObject.getSpeed();
                    float timelineEnd = timelineStart + durationS;
                    timelineEnd = Math.min(timelineEnd, Utils.ms2s(host.editorHandler.getDuration()));
                    host.mediaObject.setTimelineRange(timelineStart, timelineEnd);
                    host.editorHandler.getEditorVideo().updateMediaLinks(host.mediaObject);
                }
                float trimEnd = host.mediaObject.getTimelineTo();
                // At or past the limit, the thumb is pinned there, fast move is turned off and the
                // bar is redrawn at the pinned end.
                if (Utils.ms2s(rightTime) >= trimEnd) {
                    rightTime = Utils.s2ms(trimEnd);
                    host.thumbNailLines.setCanFastMove(false);
                    host.thumbNailLines.update(subInfo.getId(),
                            subInfo.getTimelinefrom(),
                            rightTime);
                } else {
                    host.thumbNailLines.setCanFastMove(true);
                }
                host.editorHandler.seekTo(progress);
            } else if (host.thumbNailLines.getPressedThumb() == 1) {
                if (!trimBefore) {
                    trimBefore = true;
                    trimBeforeTimelineStart = host.mediaObject.getTimelineFrom();
                    trimBeforeTimelineEnd = host.mediaObject.getTimelineTo();
                    trimBeforeStart = host.mediaObject.getTrimStart();
                    trimBeforeEnd = host.mediaObject.getTrimEnd();

                    // On the first start move, the trim start is lowered by the timeline start,
                    // not below zero, and the timeline start is recomputed so the end stays fixed.
                    float trimStart = host.mediaObject.getTrimStart() - host.mediaObject.getTimelineFrom();
                    trimStart = Math.max(0, trimStart);
                    host.mediaObject.setTimeRange(trimStart, host.mediaObject.getTrimEnd());
                    float timelineEnd = host.mediaObject.getTimelineTo();
                    float durationS = host.mediaObject.getTrimEnd() - host.mediaObject.getTrimStart();
                    durationS /= host.mediaObject.getSpeed();
                    float timelineStart = timelineEnd - durationS;
                    timelineStart = Math.max(0, timelineStart);
                    host.mediaObject.setTimelineRange(timelineStart, timelineEnd);
                    host.editorHandler.getEditorVideo().updateMediaLinks(host.mediaObject);
                }
                float trimBefore = host.mediaObject.getTimelineFrom();
                // Same pinning as the end case, applied to the start thumb.
                if (Utils.ms2s(leftTime) <= trimBefore) {
                    leftTime = Utils.s2ms(trimBefore);

                    host.thumbNailLines.setCanFastMove(false);
                    host.thumbNailLines.update(subInfo.getId(),
                            leftTime, subInfo.getTimelineTo());
                } else {
                    host.thumbNailLines.setCanFastMove(true);
                }
                host.editorHandler.seekTo(progress);
            } else {
                // Whole-item drag: the host stays locked until onTouchUp clears it, and the
                // progress display follows the scroll position.
                host.locked = true;
                host.editorHandler.seekTo(progress);
                host.updateProgress(progress, false);
                scrubbing = true;
                host.thumbNailLines.setCanFastMove(true);
            }
        } else {
            // For non-video media, edge drags only seek; onTouchUp applies the range through
            // updateMixInfo.
            if (host.thumbNailLines.getPressedThumb() == 2) {
                host.editorHandler.seekTo(progress);
            } else if (host.thumbNailLines.getPressedThumb() == 1) {
                host.editorHandler.seekTo(progress);
            } else {
                host.locked = true;
                host.editorHandler.seekTo(progress);
                host.updateProgress(progress, false);
                scrubbing = true;
            }
        }

        // Arrows show only for whole-item drags: right when the start moved later, left when it
        // moved earlier, and unchanged when it did not move.
        if (scrubbing) {
            if ((leftTime > previousLeftTime)) {
                host.$(R.id.arrow_left).setVisibility(View.GONE);
                host.$(R.id.arrow_right).setVisibility(View.VISIBLE);
            } else if (leftTime < previousLeftTime) {
                host.$(R.id.arrow_left).setVisibility(View.VISIBLE);
                host.$(R.id.arrow_right).setVisibility(View.GONE);
            }
        }
    }
}
