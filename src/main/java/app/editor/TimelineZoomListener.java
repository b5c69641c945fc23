/*
 * Turns pinch gestures into timeline zoom changes. onDown pauses playback and saves the per-item
 * time scale and the play position. Each onZoom multiplies the saved scale by the gesture factor,
 * so scaling stays relative to the gesture start rather than compounding. It then rebuilds the
 * thumbnails and scrolls back to the saved position, and onUp restores the thumbnail handle.
 */
package app.editor;

import com.dralatro.maker.publik.ui.edit.EditZoomRelativeLayout;
import com.dralatro.maker.publik.utils.EditValueUtils;
import com.dralatro.ve.activity.VideoEditActivity;

public final class TimelineZoomListener implements EditZoomRelativeLayout.OnZoomListener {

    /**
     * The item time scale saved in onDown, which every onZoom factor multiplies.
     */
    public float savedItemTime = 1.0f;

    /**
     * The play position saved in onDown, used to keep the timeline anchored while zooming.
     */
    public int savedPosition;
    public final VideoEditActivity activity;

    public TimelineZoomListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override // com.dralatro.maker.publik.ui.edit.EditZoomRelativeLayout.OnZoomListener
    public void onDown() {
        this.activity.pause();
        this.savedItemTime = EditValueUtils.ITEM_TIME;
        this.savedPosition = this.activity.getCurrentPosition();
    }

    @Override // com.dralatro.maker.publik.ui.edit.EditZoomRelativeLayout.OnZoomListener
    public void onZoom(double d) {
        double scala = (double) this.savedItemTime * (double) d;
        float scala2 = (float) scala;
        float zoomMeasure = this.activity.zoomMeasure;
        VideoEditActivity videoEditActivity = this.activity;
        // Same scale as the last applied one: leave zoom mode
        if (zoomMeasure == scala2) {
            videoEditActivity.zooming = false;
            this.activity.zoomMeasure = -1.0f;
            this.activity.getPreviewHolder().thumbnail.setMoveLong(true);
            return;
        }
        videoEditActivity.getPreviewHolder().thumbnail.setMoveLong(false);
        // Keeps the scale between 0.1 and 10. For example, a saved 4.0 times a factor of 3 gives
        // 12, which is clamped to 10.
        float fClamp = Math.max(0.1f, Math.min(10.0f, scala2));
        VideoEditActivity videoEditActivity2 = this.activity;
        EditValueUtils.setItemTime(fClamp);
        videoEditActivity2.getPreviewHolder().thumbnail.zoomChange();
        // The duration is reapplied after the item time changes, then the timeline scrolls back to
        // the saved position.
        videoEditActivity2.setTimelineDuration(videoEditActivity2.totalDuration);
        videoEditActivity2.scrollTimeline(this.savedPosition);
        videoEditActivity2.getPreviewHolder().thumbnail.invalidate();
        // The next onZoom compares this clamped value with its unclamped scale. For example, a
        // stored 10 against a new 12 does not match, so zooming continues.
        videoEditActivity2.zoomMeasure = fClamp;
        videoEditActivity2.zooming = true;
    }

    @Override // com.dralatro.maker.publik.ui.edit.EditZoomRelativeLayout.OnZoomListener
    public void onUp() {
        // Long moves come back on only if the gesture left zoom mode; otherwise they stay off as
        // onZoom set them.
        if (!this.activity.zooming) {
            this.activity.getPreviewHolder().thumbnail.setMoveLong(true);
        }
        this.activity.getPreviewHolder().thumbnail.setHideHandle(false);
    }
}
