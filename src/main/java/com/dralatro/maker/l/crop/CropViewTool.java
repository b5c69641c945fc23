/*
 * Draws a crop rectangle over a fitted image and lets touch drags move the whole box or resize it
 * by its edges. onDraw builds a matrix that fits imageRect into the inset viewRect, along with its
 * inverse, and stores limits converted to image space on the shared CropFrame. onTouchEvent uses
 * the inverse matrix to turn touches into image coordinates. It then feeds per-event deltas to the
 * frame's RotatedCropBox and redraws. Both methods depend on the matrix pair built in onDraw, so
 * touches do nothing until a draw has succeeded.
 */
package com.dralatro.maker.l.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import imagecrop.CropDrawUtils;
import imagecrop.CropFrame;
import imagecrop.GeometryUtil;
import imagecrop.RotatedCropBox;
import logging.CropLog;

public class CropViewTool extends CropView {

    /**
     * Time in milliseconds of the last ACTION_DOWN; moves within 100 ms of it are ignored.
     */
    public long lastTouchTime;

    public CropViewTool(Context context) {
        super(context);
    }

    public CropViewTool(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropViewTool(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The flag forces the fit matrices to be rebuilt further down in this same draw, so any
        // change to imageRect or the view takes effect.
        if (aeDataElements) {
            aeDataElements = false;
            matrix = null;
            inverseMatrix = null;
            invalidate();
        }

        // The drawing area is the canvas inset by mediaObjects, then inset again by splashData on
        // every side.
        viewRect.set(mediaObjects, mediaObjects, canvas.getWidth() - mediaObjects, canvas.getHeight() - mediaObjects);
        viewRect.inset(splashData, splashData);

        // A first draw with no frame resets touch state and starts with a crop covering the whole
        // imageRect and handle 0.
        if (exportConfigHolder == null) {
            touchMode = CropMode.NONE;
            exportConfigHolder = null;
            imageChanged = false;
            matrix = null;
            inverseMatrix = null;
            invalidate();
            exportConfigHolder = new CropFrame(imageRect, imageRect, 0);
        }

        if (matrix == null || inverseMatrix == null) {
            matrix = new Matrix();
            matrix.reset();
            // When fitMatrix reports failure, matrix stays null, so onTouchEvent ignores input and
            // the next draw tries again.
            if (!CropDrawUtils.fitMatrix(matrix, imageRect, viewRect)) {
                matrix = null;
                return;
            }
            inverseMatrix = new Matrix();
            inverseMatrix.reset();
            // The inverse is what maps touches and view-pixel limits into image space; a singular
            // matrix aborts the draw.
            if (!matrix.invert(inverseMatrix)) {
                inverseMatrix = null;
                return;
            }
            // Limits are given in view pixels and converted to image space
            float minSide = inverseMatrix.mapRadius(music);
            if (minSide <= 0.0F) {
                CropLog.warn("Min dide must be greater than zero");
                return;
            }
            exportConfigHolder.minSide = minSide;
            float tolerance = inverseMatrix.mapRadius(instance);
            if (tolerance <= 0.0F) {
                CropLog.warn("Tolerance must be greater than zero");
                return;
            }
            exportConfigHolder.tolerance = tolerance;
        }

        canvasRect.set(0, 0, canvas.getWidth(), canvas.getHeight());

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        // mappedRect is reused as a buffer; the crop rect is copied in and mapped to view
        // coordinates, so the frame's own rect is left unchanged.
        RectF scratchRect = mappedRect;
        scratchRect.set(exportConfigHolder.cropBox.cropRect);
        // mapRect returns false when the result is no longer axis-aligned, and then nothing is
        // drawn.
        if (!matrix.mapRect(scratchRect))
            return;

        // Fills the canvas outside the crop rect with the colour in binding.
        exportDialog.setColor(binding);
        exportDialog.setStyle(Paint.Style.FILL);
        CropDrawUtils.drawMask(canvas, exportDialog, scratchRect, canvasRect);

        final Paint framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
        canvas.drawRect(scratchRect, framePaint);

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sidePanelOpen);
        textPaint.setShadowLayer(5, 1, 1, Color.BLACK);

        // The overlay bitmap is centred in the crop rect and is skipped once it has been recycled.
        if (fromPicKey != null && !fromPicKey.isRecycled())
            canvas.drawBitmap(fromPicKey,
                    scratchRect.left + (scratchRect.width() - fromPicKey.getWidth()) / 2,
                    scratchRect.top + (scratchRect.height() - fromPicKey.getHeight()) / 2, null);

        if (fragmentInfo)
            CropDrawUtils.drawGrid(canvas, scratchRect);

        // Handles are drawn around the view-space crop rect, using the frame's boundsRect as well.
        CropDrawUtils.drawHandles(canvas, gridPaint, handlePaint, scratchRect, exportConfigHolder.boundsRect,
                CropView.createPoint(0, 0.0F));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float evX = event.getX();
        float evY = event.getY();

        // Touches that come before a successful fit are consumed but ignored.
        if (matrix == null || inverseMatrix == null) return true;

        float[] touchPoints = new float[]{evX, evY};
        inverseMatrix.mapPoints(touchPoints);
        float cropX = touchPoints[0];
        float cropY = touchPoints[1];

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                // Raw view coordinates are kept so that release can tell a tap from a drag in
                // screen pixels, not image units.
                savedPosition = (int) event.getX();
                bannerAdLazy = (int) event.getY();
                // Returning false here, when a listener is set and videoObjects is false, declines
                // the gesture, so the later events of this touch don't reach this view.
                if (aeMediaInfos != null && !videoObjects)
                    return false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a listener, releasing after a drag clears the active handle so the next
                // gesture hit-tests again.
                if (aeMediaInfos == null) {
                    if (touchMode == CropMode.MOVE) {
                        exportConfigHolder.setHandle(0);
                        startX = cropX;
                        startY = cropY;
                    }
                } else {
                    final int DragThreshold = 5; //pixels

                    // More than 5 pixels on either axis counts as a drag and clears the handle.
                    if ((Math.abs(event.getY() - bannerAdLazy) > DragThreshold) || (Math.abs(event.getX() - savedPosition) > DragThreshold)) {
                        exportConfigHolder.setHandle(0);
                        startX = cropX;
                        startY = cropY;
                    } else if ((Math.abs(event.getY() - bannerAdLazy) < DragThreshold) && (Math.abs(event.getX() - savedPosition) < DragThreshold)) {
                        aeMediaInfos.onPlayState();
                    }
                }


                // Every release or cancel ends the gesture, so the next move starts a fresh hit
                // test.
                touchMode = CropMode.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves shortly after the touch went down are ignored
                if (System.currentTimeMillis() - lastTouchTime > 100) {
                    // The first accepted move picks the handle: when hitTest returns false, handle
                    // 16 makes the drag move the whole box.
                    if (touchMode == CropMode.NONE) {
                        if (!exportConfigHolder.hitTest(cropX, cropY))
                            exportConfigHolder.setHandle(16);
                        startX = cropX;
                        startY = cropY;
                        touchMode = CropMode.MOVE;
                    }

                    if (touchMode == CropMode.MOVE) {
                        if (aeMediaInfos != null)
                            aeMediaInfos.onMove();
                        // dx and dy are in image units since the previous event, not since the
                        // touch went down.
                        float dx = cropX - startX;
                        float dy = cropY - startY;
                        CropFrame frame = exportConfigHolder;
                        RotatedCropBox cropBox = frame.cropBox;
                        if (frame.handle != 0) {
                            RectF rect = cropBox.getCropRect();
                            // Resizing keeps each side 20 units longer than the frame's minSide.
                            float minSide = frame.minSide + 20.0F;
                            int handle = frame.handle;
                            if (handle == 16) {
                                cropBox.move(dx, dy);
                            } else {
                                // handle holds edge flags: 1 left, 2 top, 4 right, 8 bottom
                                boolean leftEdge = (handle & 1) != 0;
                                float moveX;
                                // The left edge is clamped so the width never drops below minSide;
                                // with left 100, right 300, minSide 50 and dx 180, moveX is
                                // min(280, 250) - 100 = 150.
                                if (leftEdge)
                                    moveX = Math.min(rect.left + dx, rect.right - minSide) - rect.left;
                                else
                                    moveX = 0.0F;
                                boolean topEdge = (handle & 2) != 0;
                                float moveY;
                                // The top edge is locked once the height falls below minSide, but
                                // only while aspectRatio is 0.5625.
                                if (topEdge && (rect.height() >= minSide || frame.aspectRatio != 0.5625F))
                                    moveY = Math.min(rect.top + dy, rect.bottom - minSide) - rect.top;
                                else
                                    moveY = 0.0F;
                                boolean rightEdge = (handle & 4) != 0;
                                // For right and bottom flags the moves overwrite any left or top
                                // values, clamped so the rect can't shrink below minSide.
                                if (rightEdge)
                                    moveX = Math.max(rect.right + dx, rect.left + minSide) - rect.right;
                                boolean bottomEdge = (handle & 8) != 0;
                                if (bottomEdge)
                                    moveY = Math.max(rect.bottom + dy, rect.top + minSide) - rect.bottom;

                                if (frame.fixedAspect) {
                                    // project the drag onto the rectangle's diagonal to keep its proportions
                                    float[] corner = new float[]{rect.left, rect.bottom};
                                    float[] oppositeCorner = new float[]{rect.right, rect.top};
                                    // Handles 3 (left+top) and 12 (right+bottom) use the top-left
                                    // to bottom-right diagonal; the others use bottom-left to
                                    // top-right.
                                    if (handle == 3 || handle == 12) {
                                        corner[1] = rect.top;
                                        oppositeCorner[1] = rect.bottom;
                                    }
                                    float[] diagonal = new float[]{corner[0] - oppositeCorner[0], corner[1] - oppositeCorner[1]};
                                    float[] delta = new float[]{moveX, moveY};
                                    // For handle 12 on a 200 by 100 rect the diagonal is (-200,
                                    // -100), so the projected move grows both sides in a 2:1
                                    // ratio.
                                    float[] direction = GeometryUtil.normalize(diagonal);
                                    float length = GeometryUtil.dot(delta, direction);
                                    cropBox.resizeWithAspect(CropFrame.resizeRect(rect, handle,
                                            direction[0] * length, length * direction[1]));
                                } else {
                                    // Free resizing moves only the flagged edges, then hands the
                                    // rect to dragCorner.
                                    if (leftEdge)
                                        rect.left += moveX;
                                    if (topEdge)
                                        rect.top += moveY;
                                    if (rightEdge)
                                        rect.right += moveX;
                                    if (bottomEdge)
                                        rect.bottom += moveY;
                                    cropBox.dragCorner(rect);
                                }
                            }
                        }

                        // The anchor is reset after every move so the next delta is incremental.
                        startX = cropX;
                        startY = cropY;
                    }
                }
                break;
        }
        // Every event requests a redraw and is consumed, except a declined ACTION_DOWN.
        invalidate();
        return true;
    }

}
