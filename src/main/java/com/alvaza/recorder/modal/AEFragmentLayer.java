/*
 * Draws AE fragment controllers onto a preview image layer, each in its own saved canvas layer and
 * fitted with CanvasFitter.centerContent. Controllers are added, found and removed by the identity
 * of their fragment info, under this object's lock. drawFrame uses the frame timestamp while
 * paused and the stored currentTime while playing; setPlaying with reset takes that time from the
 * recorder core. Each controller then draws at its own local time, or is skipped when that time is
 * outside its range.
 */
package com.alvaza.recorder.modal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.AEFragmentInfoImpl;
import com.core.models.internal.MediaContent;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.recorder.RecorderCoreImpl;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;

import java.util.ArrayList;
import java.util.List;

import app.media4.CanvasFitter;
import app.media4.TimelineBuilder;

public class AEFragmentLayer extends VisualLayerCtrl implements PlaybackListener {
    private final String logTag = "RecorderCore(CDF)";

    private List<AEFragmentController> controllers;
    /**
     * Filled from the canvas at the start of each drawControllers pass and reused by drawMedia for
     * saveLayer.
     */
    private Rect clipBounds = new Rect();
    private Paint paint = new Paint();
    private long currentTime;
    private boolean playing;

    public AEFragmentLayer(ImageObject image, RecorderPreviewUtil preview) {
        super(image, preview);
        controllers = new ArrayList<>();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        image.setAutoReset(true);
        image.setMirrored(true);
    }

    @Override
    public void setTime(double time) {
    }

    private void drawControllers(Canvas canvas, double time) {
        canvas.getClipBounds(clipBounds);
        AEFragmentController controller;
        for (int i = 0, n = controllers.size(); i < n; i++) {
            controller = controllers.get(i);
            if (!controller.isVisibility()) {
                continue;
            }
            // On the first visible pass after a reset or an add, timeOffset is set to 0 when no
            // recorder is attached; otherwise the offset is left as it is.
            if (!controller.initialized) {
                controller.initialized = true;
                if (!RecorderCoreImpl.getInstance().isRecorderAttached()) {
                    controller.timeOffset = 0;
                }
            }
            // Example: start 2, end 5, timeOffset 1 and time 4 give localTime 3, which is in range
            // and is drawn at 1 once the start is subtracted; time 6 gives 5 and is skipped unless
            // the fragment is endless.
            double localTime = time - controller.timeOffset;
            if (localTime < controller.getStartTime()
                    || (localTime >= controller.getEndTime() && !controller.isEndless())) {
                continue;
            }
            localTime -= controller.getStartTime();
            drawMedia(canvas, controller, localTime);
        }
    }

    /**
     * Matches by reference, not equals; a null info returns null.
     */
    private synchronized RecorderAEFragmentCtrl findController(AEFragmentInfo aeFragmentInfo) {
        if (aeFragmentInfo == null) return null;
        for (int i = 0; i < controllers.size(); i++) {
            AEFragmentController controller = controllers.get(i);
            if (controller.getOwner() == aeFragmentInfo)
                return controller;
        }
        return null;
    }

    public synchronized void reset() {
        currentTime = 0;
        playing = false;
        for (AEFragmentController controller : controllers) {
            controller.initialized = false;
        }
    }

    public synchronized boolean hasControllers() {
        return controllers.size() > 0;
    }

    public synchronized RecorderAEFragmentCtrl addController(Context context,
                                                             AEFragmentInfo aeFragmentInfo,
                                                             RecorderAEFragmentCtrl.Parameters fragmentParams) {
        // Adding the same info twice returns the existing controller, and a null info returns null
        // without adding anything.
        RecorderAEFragmentCtrl controller = findController(aeFragmentInfo);
        if (aeFragmentInfo != null && controller == null) {
            fragmentParams = fragmentParams == null ?
                    new RecorderAEFragmentCtrl.Parameters() : fragmentParams;
            TimelineBuilder builder = new TimelineBuilder();
            // Other AEFragmentInfo implementations fail this cast. Parameters are set before the
            // timeline is built, and the position is set to 0 after it.
            controller = new AEFragmentController((AEFragmentInfoImpl) aeFragmentInfo);
            ((AEFragmentController) controller).setParameters(fragmentParams);
            ((AEFragmentController) controller).initialized = false;
            builder.buildTimeline(context, (AEFragmentController) controller, false);
            ((AEFragmentController) controller).setPosition(0);
            controllers.add((AEFragmentController) controller);
        }
        return controller;
    }

    /**
     * Removes only the first controller whose owner is this exact instance and returns whether one
     * was found.
     */
    public synchronized boolean removeController(AEFragmentInfo aeFragmentInfo) {
        boolean available = false;
        for (int i = 0; i < controllers.size(); i++) {
            AEFragmentController controller = controllers.get(i);
            if (controller.getOwner() == aeFragmentInfo) {
                controllers.remove(controller);
                available = true;
                break;
            }
        }
        return available;
    }

    /**
     * Resets each controller before dropping it, then restarts the preview background; always
     * returns true.
     */
    public boolean clearControllers() {
        synchronized (this) {
            for (AEFragmentController controller : controllers) {
                controller.reset();
            }
            controllers.clear();
            preview.startBackground();
        }
        return true;
    }

    /**
     * While paused, the frame timestamp replaces currentTime; while playing, the stored value is
     * drawn unchanged. The time passed on is currentTime / 1000, so 2500000 becomes 2500.
     */
    public synchronized void drawFrame(Canvas canvas, long timestampUs) {
        if (!playing) {
            currentTime = timestampUs;
        }
        drawControllers(canvas, currentTime / 1000f);
    }


    private void drawMedia(Canvas canvas, MediaContent source, double timestamp) {
        // The layer spans the clip bounds read at the start of the pass and uses the white
        // anti-aliased paint; it is restored to its saved count after each controller draws.
        int state = canvas.saveLayer(clipBounds.left, clipBounds.top,
                clipBounds.right, clipBounds.bottom, paint);
        CanvasFitter.centerContent(canvas, source);
        source.draw(canvas, (float) timestamp);
        canvas.restoreToCount(state);
    }

    @Override
    public synchronized void setPlaying(boolean playing, boolean reset) {
        this.playing = playing;
        if (reset) {
            currentTime = RecorderCoreImpl.getInstance().getCurrentTime();
            for (AEFragmentController controller : controllers) {
                controller.timeOffset = 0;
            }
        }
    }
}
