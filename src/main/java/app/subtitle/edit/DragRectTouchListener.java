/*
 * Keeps a CollageEditFragment's media in step with its draggable view. Each rect change lights a
 * centre guide per axis when the view's centre is within SNAP pixels of the container's centre. A
 * short vibration fires when a guide lights, at most once per second, and only if the view has
 * moved far enough since the last one. The view's angle and rect are then copied into mediaObject,
 * playback is paused and the editor re-prepared. Touch up clears both guides, and lastVibrateTime
 * and lastCenterX/Y carry state between calls.
 */
package app.subtitle.edit;

import android.graphics.Point;
import android.graphics.RectF;

import com.dralatro.maker.publik.ui.DragMediaView;
import com.dralatro.maker.publik.utils.Utils;

import app.download.ScreenUtils;

public class DragRectTouchListener implements DragMediaView.OnTouchListener {

    public final CollageEditFragment host;
    // 吸附触发容差（像素），约 10dp
    public final int SNAP = ScreenUtils.dpToPx(10.0F);
    // 防止马达连续触发
    public long lastVibrateTime = 0;
    // 上次触发时的位置，用于判断是否真正移动了
    public int  lastCenterX     = 0;
    public int  lastCenterY     = 0;

    public DragRectTouchListener(CollageEditFragment editActivity) {
        this.host = editActivity;
    }

    @Override
    public final void onRectChange() {
        // Without the drag view nothing is synced; the guide and vibration block below is also
        // skipped when dragBorderLine is null.
        if (host.dragMediaView == null) return;
        RectF dragRect = host.dragMediaView.getSrcRectF();

        if (host.dragBorderLine != null) {
            int centerX = host.dragContainer.getWidth() / 2;
            Point dragTop = host.dragMediaView.getCenter();
            // The horizontal line's flag comes from the x distance. For example, with a width of
            // 1080 the centre x is 540, so if SNAP is 30 pixels a view centre at 560 lights it and
            // one at 580 does not.
            boolean isNearCenterHor = Math.abs(dragTop.x - centerX) < SNAP;
            host.dragBorderLine.drawHorLine(isNearCenterHor);

            int centerY = host.dragContainer.getHeight() / 2;
            boolean isNearCenterVer = Math.abs(dragTop.y - centerY) < SNAP;
            host.dragBorderLine.drawVerLine(isNearCenterVer);

            // 只要任意一条线亮起，且距上次震动>1s，且位置确实变化了，才震动
            if (isNearCenterHor || isNearCenterVer) {
                // The one-second check limits how often it buzzes, and the distance check stops a
                // view resting near the centre from buzzing again once the second has passed,
                // until it moves more than SNAP on either axis.
                if (System.currentTimeMillis() - lastVibrateTime > 1000 &&
                        (Math.abs(lastCenterX - dragTop.x) > SNAP || Math.abs(lastCenterY - dragTop.y) > SNAP)) {
                    lastVibrateTime = System.currentTimeMillis();
                    lastCenterX = dragTop.x;
                    lastCenterY = dragTop.y;
                    Utils.onVibrator(host.getActivity());
                }
            }
        }

        // The sign is flipped, so mediaObject stores the opposite of the view's reported angle.
        int rotateAngle = -host.dragMediaView.getRotateAngle();
        host.mediaObject.setShowAngle(rotateAngle);
        host.mediaObject.setShowRectF(dragRect);

        // Every rect change, however small, pauses a playing preview and calls prepareEnhance
        // after the refresh.
        if (host.editorHandler.isPlaying()) {
            host.pausePlayer();
        }
        host.mediaObject.refresh();
        host.editorHandler.getEditor().prepareEnhance();
    }

    @Override
    public final void onTouchUp() {
        // Both guides go dark on release wherever the view ends up.
        if (host.dragBorderLine != null) {
            host.dragBorderLine.drawHorLine(false);
            host.dragBorderLine.drawVerLine(false);
        }
    }
}
