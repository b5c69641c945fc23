package com.core;

import android.graphics.Rect;

import com.core.models.CanvasObject;
import com.core.models.CustomDrawObject;
import com.core.models.internal.MediaContent;
import com.core.models.internal.AEFragmentEntry;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.modal.CustomDrawM;

import java.util.ArrayList;

import app.media4.CanvasFitter;
import app.media4.CanvasWrapper;
import app.media4.EnhanceEditorSession;

/**
 * Draws the video's custom draw objects and then the overlay contents for each frame, at the time
 * that the progress maps to.
 */
class VirtualVideo$7 extends CustomDrawM {
    public final Paint paint = new Paint();

    public final float timeScale;
    public final ArrayList overlays;

    public VirtualVideo$7(VirtualVideo videoParam, int order, float timeScaleParam, ArrayList mediaContentsParam) {
        this.video = videoParam;
        this.timeScale = timeScaleParam;
        this.overlays = mediaContentsParam;
        super(order);
    }

    public final VirtualVideo video;

    @Override
    final public void onDraw(Canvas canvas, float totalProgress) {
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        paint.setColor(-1);

        // Progress is scaled into seconds. For example, a timeScale of 10 and a progress of 0.25
        // give 2.5 s.
        final float currentSec = timeScale * totalProgress;
        final Rect clipBounds = canvas.getClipBounds();

        {
            VirtualVideo videoRef = this.video;
            ArrayList<CustomDrawObject> customDrawObjects = videoRef.customDraws;

            for (CustomDrawObject drawObject : customDrawObjects) {
                // The window is half-open, [from, to). Zero-length objects are skipped, which also
                // keeps the division at the draw call from dividing by zero.
                if (drawObject.getDuration() > 0 && drawObject.getTimelineFrom() <= currentSec && currentSec < drawObject.getTimelineTo()) {
                    EnhanceEditorSession sceneHolder = videoRef.sceneHolder;
                    CanvasObject canvasObject = drawObject.getCanvasObject();
                    if (canvasObject == null) {
                        canvasObject = new CanvasWrapper(canvas);
                    } else {
                        ((CanvasWrapper) canvasObject).canvas = canvas;
                    }
                    drawObject.bindCanvasObjectInternal(canvasObject, sceneHolder);

                    // Each draw gets its own layer, so whatever state it leaves behind is dropped
                    // by restoreToCount.
                    int save = canvas.saveLayer(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, paint);
                    drawObject.draw(canvasObject, (currentSec - drawObject.getTimelineFrom()) / drawObject.getDuration());
                    canvas.restoreToCount(save);
                }
            }
        }

        ArrayList<MediaContent> mediaContents = this.overlays;
        for (MediaContent content : mediaContents) {
            // An end time is drawn inclusively only at progress 1, so overlays that end exactly at
            // the end still show on the final frame.
            if ((currentSec >= content.getStartTime() && currentSec < content.getEndTime()) || (totalProgress == 1 && currentSec == content.getEndTime())) {
                int save = canvas.saveLayer(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, paint);
                CanvasFitter.centerContent(canvas, content);
                content.draw(canvas, (currentSec - content.getStartTime()) / content.getDrawDuration());
                canvas.restoreToCount(save);
            } else if (currentSec > content.getEndTime() + 10) {
                if (content instanceof AEFragmentEntry) {
                    ((AEFragmentEntry) content).restart((content.getStartTime() == 0));
                }
            }
        }
    }
}
