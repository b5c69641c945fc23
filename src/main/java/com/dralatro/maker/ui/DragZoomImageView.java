/*
 * A view that shows a bitmap the user can pan with one finger and pinch-zoom with two. It can be
 * cut to the shape of a mask bitmap and outlined by a rectangle or by a polygon of fractional
 * points. Touch handlers rebuild currentMatrix from startMatrix, the snapshot taken when a gesture
 * begins. isInsideBounds copies each accepted result into displayMatrix, the matrix onDraw and
 * getVisibleRegion use. When the image no longer covers the view after a gesture, restoreTask is
 * posted with a 200 ms delay to slide it back, and any new touch or move cancels it.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.List;

import app.download.ScreenUtils;

public class DragZoomImageView extends View {
    //事件处理
    public int touchMode = 0;
    /**
     * Finger spacing and midpoint are captured when the second pointer goes down, and handleZoom
     * scales relative to them.
     */
    public float initialDistance;
    public PointF midPoint;
    public PointF downPoint = new PointF();
    public Matrix currentMatrix = new Matrix();//matrix的作用 用来保存每次更改后的矩阵
    public Matrix tempMatrix = new Matrix();
    public Matrix startMatrix = new Matrix();//每次touch时的初始状态

    public RectF bitmapRect = new RectF();
    public RectF viewRect = new RectF();//视图

    public Matrix displayMatrix = new Matrix();//先用currentMatrix处理矩阵的变换，然后现实的时候用displayMatrix
    public OnClickListener clickListener;
    public Bitmap bitmap;
    public Bitmap maskBitmap;
    public float rotation = 0;//θ

    /**
     * Applied at the next changed layout: it is centred using bitmapWidth and bitmapHeight, then
     * scaled up to cover the view.
     */
    public Matrix pendingMatrix;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Applied at the next changed layout, in preference to pendingMatrix or a fresh fit.
     */
    public float[] pendingValues = null;

    public List<PointF> points;

    public int strokeWidth = 5;
    /**
     * Messages with what 0 are received but do nothing; the handler's working use is running
     * restoreTask after a delay.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: {
                }
                break;
            }
        }
    };

    public boolean hasMoved = false;
    /**
     * Set during a move whose pointer lies outside the view's width or height, and cleared on down
     * and up.
     */
    public boolean outOfBounds = false;

    public Runnable restoreTask = new Runnable() {
        @Override
        public void run() {
            restoreBounds(DragZoomImageView.this);
        }
    };

    public static void restoreBounds(DragZoomImageView pgiv) {
        pgiv.constrainToBounds();
    }

    /**
     * The bitmap rectangle as last mapped by a matrix. constrainTranslation reads it, so
     * isInsideBounds or fitBitmap must refresh it first.
     */
    public RectF mappedRect = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path clipPath = new Path();
    public boolean contentHidden = false;
    /**
     * Switches the outline in onDraw from a stroke to overlayColor.
     */
    public boolean drawAsFill = false;
    public int pathInset;
    public int overlayColor;
    public int strokeColor;

    public Path getClipPath() {
        return clipPath;
    }

    public boolean isOutOfBounds() {
        return outOfBounds;
    }

    public DragZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The stroke width is the pixel size ScreenUtils returns for 1.5dp. The inset is half of
        // that in integer division, so a 3 px stroke gives an inset of 1.
        pathInset = ScreenUtils.dpToPx(1.5f);
        strokeWidth = pathInset;
        pathInset /= 2;
        overlayColor = getResources().getColor(R.color.transparent_black80);
        strokeColor = getResources().getColor(R.color.main_orange);
    }

    //自定义方法 由手势操作得到 matrix值后 赋值给displayMatrix
    public final void setMatrixValues(float[] values) {
        //定义matrix时，应该先将values赋值给matrix，然后将displayMatrix设置为matrix的值
        Matrix matrix = new Matrix();
        // A null array leaves the identity matrix. Only displayMatrix changes here; currentMatrix
        // catches up when the next touch runs saveStartPoint.
        if (values != null) {
            matrix.setValues(values);
        }
        displayMatrix.set(matrix);
    }

    /**
     * Besides testing whether the mapped bitmap covers the whole view, this refreshes mappedRect,
     * copies currentMatrix to displayMatrix and requests a redraw, so each gesture step that calls
     * it becomes visible.
     */
    public final boolean isInsideBounds() {
        currentMatrix.mapRect(mappedRect, bitmapRect);
        boolean isInside = mappedRect.contains(viewRect);
        displayMatrix.set(currentMatrix);
        invalidate();
        return isInside;
    }

    //手势处理时调用
    public final void constrainToBounds() {
        boolean modified = constrainTranslation(currentMatrix);//图片移动上下左右不能超过view范围
        // Copied even when nothing moved, so afterwards displayMatrix matches currentMatrix.
        displayMatrix.set(currentMatrix);
        if (modified) {
            invalidate();
        }
    }

    /**
     * 移动时边界的处理
     */
    public final boolean constrainTranslation(Matrix matrix) {

        // Each axis closes at most one gap, checking right and bottom first. With the view at
        // 0..100 and the image at 20..90, dx is 10 and the image moves right. If the image reaches
        // past the right edge, a left gap gives a negative dx: left at 20 gives -20. If the image
        // already covers the left edge, dx stays 0.
        float dx = 0;
        float dy = 0;

        dx = viewRect.right - mappedRect.right;
        if (dx <= 0) {
            dx = viewRect.left - mappedRect.left;
            if (dx > 0) {
                dx = 0;
            }
        }
        dy = viewRect.bottom - mappedRect.bottom;
        if (dy <= 0) {
            dy = viewRect.top - mappedRect.top;
            if (dy > 0) {
                dy = 0;
            }
        }

        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
            // Remapped so later checks see the moved position.
            matrix.mapRect(mappedRect, bitmapRect);
            return true;
        }

        return false;
    }

    public final boolean isRotated90() {
        // This is an exact comparison, so only 90 and 270 make fitBitmap swap width and height.
        return rotation == 90 || rotation == 270;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        contentHidden = false;
        if (bitmap != null) {
            // A null bitmap keeps the previous bitmapRect; fitBitmap then returns early.
            bitmapRect.set(0, 0, bitmap.getWidth(), this.bitmap.getHeight());
        }
        fitBitmap();
        invalidate();
    }

    public void setContentHidden(boolean hidden) {
        contentHidden = hidden;
        invalidate();
    }

    //滑动事件
    public final void dragTo(float x, float y) {
        float dx = x - downPoint.x;
        float dy = y - downPoint.y;

        // Restarting from startMatrix makes each offset absolute from the down point, so move
        // events do not accumulate.
        currentMatrix.set(startMatrix);
        if (dx != 0 || dy != 0) {
            currentMatrix.postTranslate(dx, dy);
            isInsideBounds();
        }
    }

    /**
     * 缩放事件
     */
    public final boolean handleZoom(MotionEvent motionEvent) {
        float newDist = pointerDistance(motionEvent);//获取手指触碰后的res,是两指间的距离

        // A spacing of 10 px or less changes nothing.
        if (newDist > 10f) {
            // Fingers 200 px apart at the start and 300 px now give scale 1.5 about the midpoint.
            float scale = newDist / initialDistance;

            tempMatrix.set(startMatrix);
            tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            RectF rect = new RectF();
            tempMatrix.mapRect(rect, bitmapRect);
            float widthScale = rect.width() / (bitmapRect.width() + 0f);
            float heightScale = rect.height() / (bitmapRect.height() + 0f);
            // The candidate is dropped, keeping the last accepted zoom, if it would be narrower or
            // shorter than the view. It is also dropped if it magnifies the bitmap more than 10
            // times on its smaller axis.
            if (rect.width() < viewRect.width() || rect.height() < viewRect.height()) {
                return true;
            }
            float min = Math.min(widthScale, heightScale);
            if (min > 10) {
                return true;
            }
            currentMatrix.set(tempMatrix);
            isInsideBounds();
        }


        // Always true, so the touch handler never returns early on a zoom result.
        return true;
    }

    // method to get the visible region
    public RectF getVisibleRegion() {

        RectF transformedBitmapRect = new RectF();
        // Uses displayMatrix, so the result matches what is drawn.
        displayMatrix.mapRect(transformedBitmapRect, bitmapRect);

        // check that the transformed rect or view rect is not empty, if it is empty then return null
        if (transformedBitmapRect.isEmpty() || viewRect.isEmpty()) {
            return null;
        }

        // get the transformed rect width and height
        float transformedBitmapRectWidth = transformedBitmapRect.width();
        float transformedBitmapRectHeight = transformedBitmapRect.height();

        // the four offsets to construct a new rect
        float left, top, right, bottom;


        left = viewRect.left - transformedBitmapRect.left;
        top = viewRect.top - transformedBitmapRect.top;

        // get the offset max with 0
        left = Math.max(0, left);
        top = Math.max(0, top);

        right = viewRect.right - transformedBitmapRect.left;
        bottom = viewRect.bottom - transformedBitmapRect.top;

        // normalize the offsets and clamp them to [0, 1]
        left /= transformedBitmapRectWidth;
        top /= transformedBitmapRectHeight;
        right /= transformedBitmapRectWidth;
        bottom /= transformedBitmapRectHeight;
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(1, right);
        bottom = Math.min(1, bottom);

        // With a view of 0..100 square and the image mapped to -50..150 by -20..180: left 50/200 =
        // 0.25, top 20/200 = 0.1, right 150/200 = 0.75, bottom 120/200 = 0.6.
        RectF rectF = new RectF(left, top, right, bottom);
        return rectF;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || currentMatrix == null) {
            return;
        }

        int width = this.getWidth();
        int height = this.getHeight();
        // Without a mask, the whole bitmap is drawn and framed by a rectangle inset by pathInset.
        if (maskBitmap == null) {
            if (!contentHidden) {
                canvas.drawBitmap(bitmap, displayMatrix, null);

                clipPath.reset();
                clipPath.moveTo(pathInset, pathInset);
                clipPath.lineTo(pathInset, height - pathInset);
                clipPath.lineTo(width - pathInset, height - pathInset);
                clipPath.lineTo(width - pathInset, pathInset);
                clipPath.lineTo(pathInset, pathInset);
                clipPath.close();
                if (drawAsFill) {
                    // Fill mode covers the whole canvas, bitmap included, with overlayColor rather
                    // than filling the path.
                    canvas.drawColor(overlayColor);
                } else {
                    paint.reset();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setColor(strokeColor);
                    canvas.drawPath(clipPath, paint);
                }
            }
        } else {
            paint.reset();
            if (!contentHidden) {
                // An offscreen layer lets the DST_IN pass below affect only the bitmap, not what
                // is already on the canvas.
                int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);

                canvas.drawBitmap(bitmap, displayMatrix, paint);

                // DST_IN keeps the bitmap's pixels weighted by the mask's alpha, so transparent
                // mask areas cut the image away.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                final Rect src = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                // The mask is stretched to the full view, whatever its own aspect ratio.
                final Rect dest = new Rect(0, 0, getWidth(), getHeight());

                canvas.drawBitmap(maskBitmap, src, dest, paint);


                // Composites the masked layer back onto the canvas.
                canvas.restoreToCount(saveLayer);


                if (points != null) {
                    paint.reset();

                    int length = points.size();
                    // Points are fractions of the view size. Only the first point, and the closing
                    // line back to it, are shifted by pathInset.
                    PointF pointF = points.get(0);

                    clipPath.reset();
                    clipPath.moveTo(pointF.x * width + pathInset, pointF.y * height + pathInset);
                    for (int i = 1; i < length; i++) {
                        pointF = points.get(i);
                        clipPath.lineTo(pointF.x * width, pointF.y * height);
                    }
                    pointF = points.get(0);
                    clipPath.lineTo(pointF.x * width + pathInset, pointF.y * height + pathInset);

                    clipPath.close();
                    if (drawAsFill) {
                        // In fill mode the paint keeps its default fill style, so the polygon is
                        // filled with overlayColor.
                        paint.setColor(overlayColor);
                    } else {
                        paint.setColor(strokeColor);
                        paint.setStrokeWidth(strokeWidth);
                        paint.setStyle(Paint.Style.STROKE);
                    }
                    canvas.drawPath(clipPath, paint);
                }

            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // viewRect must be updated before any fit or cover computation below.
        if (changed) {
            int w = this.getWidth();
            int h = this.getHeight();
            viewRect.set(0, 0, w, h);
            if (bitmap == null) {
                return;
            }
            // If keeping pendingValues, set current matrix to those values.
            if (pendingValues != null) {
                setMatrixValues(pendingValues);
                pendingValues = null;
            } else {

                // First fit image using CENTER display matrix.
                if (pendingMatrix == null) {
                    fitBitmap();
                } else {//就是对pendingMatrix进行移动和缩放
                    // Centres a pendingMatrix laid out for bitmapWidth by bitmapHeight in the
                    // view.
                    float dx = (getWidth() - bitmapWidth) / 2f;
                    float dy = (getHeight() - bitmapHeight) / 2f;

                    if (dx != 0f || dy != 0f) {
                        pendingMatrix.postTranslate(dx, dy);
                    }

                    // Note mappedRect should not contain anything useful
                    // at this point.
                    // To be safe, force mappedRect update with current matrix
                    pendingMatrix.mapRect(mappedRect, bitmapRect);//得到mappedRect
                    float width = mappedRect.width();
                    float height = mappedRect.height();
                    // If mappedRect does not cover the entire viewRect,
                    // scale it up around its center.
                    float widthScale = viewRect.width() / (width + 0f);
                    float heightScale = viewRect.height() / (height + 0f);
                    // A 50x80 mapped image in a 100x100 view gives scales 2 and 1.25. The larger,
                    // 2, makes it cover both axes, and a scale of 1 or less leaves it as it is.
                    float scale = Math.max(widthScale, heightScale);
                    if (scale > 1) {
                        pendingMatrix.postScale(scale, scale, mappedRect.centerX(), mappedRect.centerY());
                    }

                    // Only displayMatrix is set; currentMatrix picks it up on the next touch.
                    displayMatrix.set(pendingMatrix);
                    pendingMatrix = null;
                    invalidate();
                }
            }
        }
    }

    /**
     * A centre-crop fit, where the larger of the two scales makes the image cover the view. A
     * 100x200 view and a 400x400 bitmap give scales 0.25 and 0.5; 0.5 yields 200x200, shifted -50
     * horizontally and 0 vertically. At 90 or 270 degrees the scale comes from swapped dimensions,
     * while centring uses the unrotated size before rotating about the view centre.
     */
    public void fitBitmap() {
        if (bitmap == null) {
            return;
        }

        //这里我认为fitBitmap 就是 初始化Matrix变换矩阵，为了和手势进行统一，交给currentMatrix处理
        float imgWidth = bitmapRect.width();
        float imgHeight = bitmapRect.height();

        if (isRotated90()) {
            //图片旋转90度或270度时，交换宽和高
            float dummy = imgWidth;
            imgWidth = imgHeight;
            imgHeight = dummy;
        }
        Matrix matrix = new Matrix();

        float viewWidth = viewRect.width();
        float viewHeight = viewRect.height();

        float widthScale = viewWidth / (imgWidth + 0f);
        float heightScale = viewHeight / (imgHeight + 0f);
        float scale = Math.max(widthScale, heightScale);

        matrix.setScale(scale, scale);
        float dx = viewWidth - (bitmap.getWidth() * scale);
        float dy = viewHeight - (bitmap.getHeight() * scale);
        matrix.postTranslate(dx / 2f, dy / 2f);

        // Taken before the rotation, so it describes the unrotated placement.
        matrix.mapRect(mappedRect, bitmapRect);
        float px = viewRect.centerX();
        float py = viewRect.centerY();
        matrix.postRotate(rotation, px, py);

        displayMatrix.set(matrix);

        // Both matrices are set, so the next gesture starts from the fitted state.
        currentMatrix.set(displayMatrix);
        invalidate();

    }

    //点坐标间距离
    public final float pointerDistance(MotionEvent motionEvent) {
        // Needs at least two pointers, and always uses indexes 0 and 1.
        float deltaX = motionEvent.getX(1) - motionEvent.getX(0);
        float deltaY = motionEvent.getY(1) - motionEvent.getY(0);

        float res = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        return res;
    }

    //中间点
    public final PointF midPoint(MotionEvent motionEvent) {
        float x = (motionEvent.getX(1) + motionEvent.getX(0)) / 2f;
        float y = (motionEvent.getY(1) + motionEvent.getY(0)) / 2f;
        PointF midPoint = new PointF(x, y);
        return midPoint;
    }

    /**
     * Anchors a drag: the displayed matrix becomes both the start and the working matrix, and the
     * finger position becomes the origin for dragTo's offsets.
     */
    public final void saveStartPoint(float x, float y) {
        startMatrix.set(displayMatrix);
        currentMatrix.set(displayMatrix);
        downPoint.set(x, y);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stored, never passed to the superclass; onTouchEvent calls it for a touch that ends
        // without any move.
        clickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }

        // touchMode is 0 before any move, 1 for a one-finger drag and 2 for a two-finger zoom.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN: {//when two fingers touch the screen
                touchMode = 2; // 进入多触点模式，两指触版(缩放)
                initialDistance = pointerDistance(event);
                midPoint = midPoint(event);
                // The zoom starts from what is displayed.
                startMatrix.set(displayMatrix);
                break;
            }

            case MotionEvent.ACTION_DOWN://when one finger touch the screen
                hasMoved = false;
                touchMode = 0;
                outOfBounds = false;
                // A new touch cancels any pending snap-back before the gesture begins.
                handler.removeCallbacks(restoreTask);
                if (!isPointInClip(this.clipPath, (int) event.getX(), (int) event.getY())) {
                    // A down outside the mask outline is not consumed, so the view receives no
                    // further events from this gesture.
                    return false;
                }
                saveStartPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 1;
                // With two fingers this picks the one still down. Re-anchoring there keeps the
                // image from jumping when the drag resumes.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                saveStartPoint(event.getX(remaining), event.getY(remaining));
                if (!isInsideBounds()) {
                    handler.removeCallbacks(restoreTask);
                    handler.postDelayed(restoreTask, 200);
                }
                return false;
            case MotionEvent.ACTION_MOVE: {

                hasMoved = true;
                if (touchMode == 0) {
                    touchMode = 1; // 第一下按住屏幕，进入触点状态
                }

                handler.removeCallbacks(restoreTask);

                int x = (int) event.getX();
                int y = (int) event.getY();
                outOfBounds = x < 0 || getWidth() < x || y < 0 || getHeight() < y;
                // Leaving the mask outline stops moving the image and schedules a snap-back if the
                // image no longer covers the view.
                if (!isPointInClip(this.clipPath, (int) event.getX(), (int) event.getY())) {
                    if (!isInsideBounds()) {
                        handler.removeCallbacks(restoreTask);
                        handler.postDelayed(restoreTask, 200);
                    }
                    return false;
                }
                if (touchMode == 1) {
                    dragTo(event.getX(), event.getY());
                } else if (touchMode == 2) {
                    if (!handleZoom(event))
                        return false;
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                outOfBounds = false;
                // A touch with no move counts as a click and skips the bounds check. Otherwise, an
                // image that no longer covers the view is slid back after 200 ms.
                if (clickListener != null && !hasMoved) {
                    clickListener.onClick(this);
                } else if (!isInsideBounds()) {
                    handler.removeCallbacks(restoreTask);
                    handler.postDelayed(restoreTask, 200);
                }
        }
        return true;
    }

    /**
     * Enforced only when a mask is set: the path becomes a region limited to its bounds, which is
     * then tested for the point. A path with empty bounds accepts every point.
     */
    public final boolean isPointInClip(Path path, int x, int y) {
        if (maskBitmap != null) {
            final RectF bounds = new RectF();
            path.computeBounds(bounds, true);

            final Region region = new Region();
            region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            return bounds.isEmpty() || region.contains(x, y);
        }

        return true;
    }

}
