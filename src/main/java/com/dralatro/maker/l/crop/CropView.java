package com.dralatro.maker.l.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import imagecrop.CropDrawUtils;
import imagecrop.CropFrame;
import imagecrop.CropListener;

/**
 * A crop frame over a media's picture (the photo rect, in media pixels): the box is dragged to
 * move it or by its edges to resize it, keeping an aspect ratio when one is applied. getCrop()
 * gives the box in the photo's coordinates.
 */
public class CropView extends View {

    public enum CropMode {
        NONE, MOVE
    }

    /** Set when the photo changed, so the next draw rebuilds the matrices. */
    public boolean aeDataElements;
    public Matrix matrix;
    public Matrix inverseMatrix;
    /** The area the photo is fitted into, in view pixels. */
    public final RectF viewRect = new RectF();
    /** Margin of the view around the photo, in pixels. */
    public float mediaObjects;
    /** Further inset of the photo area, in pixels. */
    public float splashData;
    public CropFrame exportConfigHolder;
    public CropMode touchMode = CropMode.NONE;
    public boolean imageChanged;
    /** The photo, in media pixels. */
    public final RectF imageRect = new RectF();
    /** Smallest side of the box, in view pixels. */
    public float music;
    /** Touch slop around the box edges, in view pixels. */
    public float instance;
    public final Rect canvasRect = new Rect();
    public final Paint bitmapPaint = new Paint();
    public final RectF mappedRect = new RectF();
    /** Paint of the shade outside the box. */
    public final Paint exportDialog = new Paint();
    /** Colour of the shade outside the box. */
    public int binding = 0x99000000;
    public final Paint textPaint = new Paint();
    /** Text size, in pixels. */
    public float sidePanelOpen;
    /** A picture drawn centred in the box, if any. */
    public Bitmap fromPicKey;
    /** Whether the grid of thirds is drawn. */
    public boolean fragmentInfo = true;
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the current touch went down, in view pixels. */
    public int savedPosition;
    public int bannerAdLazy;
    /** The box when the current touch went down: a short touch that leaves it unchanged is a tap. */
    public RectF downCrop;
    public CropListener aeMediaInfos;
    /** Whether the box may be moved and resized while a listener is set. */
    public boolean videoObjects = true;
    public float startX;
    public float startY;
    /** Whether the box keeps its size (it can only be moved). */
    public boolean lockSize;
    public int angle;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mediaObjects = 2 * density;
        splashData = 8 * density;
        music = 40 * density;
        instance = 24 * density;
        sidePanelOpen = 14 * density;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(4 * density);
        handlePaint.setColor(Color.WHITE);
    }

    public static PointF createPoint(int x, float y) {
        return new PointF(x, y);
    }

    /** The photo and the box in it (an empty crop is the whole photo); angle is the media's turn. */
    public void initialize(RectF crop, RectF photo, int angle) {
        this.angle = angle;
        imageRect.set(photo);
        RectF box = crop == null || crop.isEmpty() ? new RectF(photo) : new RectF(crop);
        float minSide = exportConfigHolder != null ? exportConfigHolder.minSide : 0;
        float tolerance = exportConfigHolder != null ? exportConfigHolder.tolerance : 0;
        exportConfigHolder = new CropFrame(imageRect, box, 0);
        exportConfigHolder.minSide = minSide;
        exportConfigHolder.tolerance = tolerance;
        aeDataElements = true;
        invalidate();
    }

    public void initialize(RectF crop, RectF photo) {
        initialize(crop, photo, 0);
    }

    /** The box, in the photo's coordinates. */
    public RectF getCrop() {
        return exportConfigHolder == null ? new RectF(imageRect) : exportConfigHolder.cropBox.getCropRect();
    }

    public RectF getPhoto() {
        return new RectF(imageRect);
    }

    /**
     * Fits the largest box of width:height, centred, into the photo (a box that already has that
     * ratio keeps its place) and keeps that ratio while resizing; 0 for either makes the box free
     * again (it keeps its place).
     */
    public void applyAspect(float width, float height) {
        if (exportConfigHolder == null) {
            exportConfigHolder = new CropFrame(imageRect, imageRect, 0);
        }
        if (width <= 0 || height <= 0 || imageRect.isEmpty()) {
            exportConfigHolder.fixedAspect = false;
            exportConfigHolder.aspectRatio = 0;
            invalidate();
            return;
        }
        float ratio = width / height;
        float w = imageRect.width();
        float h = w / ratio;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * ratio;
        }
        RectF box = new RectF(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        RectF given = exportConfigHolder.cropBox.getCropRect();
        if (!given.isEmpty() && Math.abs(given.width() / given.height() - ratio) <= ratio * 0.01f) {
            box = given;
        }
        CropFrame frame = new CropFrame(imageRect, box, 0);
        frame.minSide = exportConfigHolder.minSide;
        frame.tolerance = exportConfigHolder.tolerance;
        frame.fixedAspect = true;
        frame.aspectRatio = ratio;
        exportConfigHolder = frame;
        invalidate();
    }

    public void setCanMove(boolean canMove) {
        videoObjects = canMove;
    }

    public void setLockSize(boolean lockSize) {
        this.lockSize = lockSize;
    }

    public void setIcropListener(CropListener listener) {
        aeMediaInfos = listener;
    }

    public void setOverlayShadowColor(int color) {
        binding = color;
        invalidate();
    }

    /** A new size (the preview frame taking the media's ratio) fits the photo again. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        aeDataElements = true;
    }

    /** Builds the matrices between the photo and the view; false while the view has no size. */
    public final boolean prepareMatrices(Canvas canvas) {
        if (aeDataElements) {
            aeDataElements = false;
            matrix = null;
            inverseMatrix = null;
        }
        viewRect.set(mediaObjects, mediaObjects, getWidth() - mediaObjects, getHeight() - mediaObjects);
        viewRect.inset(splashData, splashData);
        if (exportConfigHolder == null) {
            exportConfigHolder = new CropFrame(imageRect, imageRect, 0);
        }
        if (matrix == null || inverseMatrix == null) {
            matrix = new Matrix();
            if (!CropDrawUtils.fitMatrix(matrix, imageRect, viewRect)) {
                matrix = null;
                return false;
            }
            inverseMatrix = new Matrix();
            if (!matrix.invert(inverseMatrix)) {
                inverseMatrix = null;
                return false;
            }
            exportConfigHolder.minSide = inverseMatrix.mapRadius(music);
            exportConfigHolder.tolerance = inverseMatrix.mapRadius(instance);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepareMatrices(canvas)) {
            return;
        }
        canvasRect.set(0, 0, getWidth(), getHeight());
        mappedRect.set(exportConfigHolder.cropBox.cropRect);
        if (!matrix.mapRect(mappedRect)) {
            return;
        }
        exportDialog.setColor(binding);
        exportDialog.setStyle(Paint.Style.FILL);
        CropDrawUtils.drawMask(canvas, exportDialog, mappedRect, canvasRect);
        canvas.drawRect(mappedRect, gridPaint);
        if (fragmentInfo) {
            CropDrawUtils.drawGrid(canvas, mappedRect);
        }
        CropDrawUtils.drawHandles(canvas, gridPaint, handlePaint, mappedRect, exportConfigHolder.boundsRect, createPoint(0, 0f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (matrix == null || inverseMatrix == null || exportConfigHolder == null) {
            return true;
        }
        float[] point = new float[]{event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (aeMediaInfos != null && !videoObjects) {
                    return false;
                }
                if (lockSize || !exportConfigHolder.hitTest(point[0], point[1])) {
                    exportConfigHolder.setHandle(CropFrame.MOVE);
                }
                startX = point[0];
                startY = point[1];
                savedPosition = (int) event.getX();
                bannerAdLazy = (int) event.getY();
                downCrop = getCrop();
                touchMode = CropMode.MOVE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == CropMode.MOVE) {
                    float dx = point[0] - startX;
                    float dy = point[1] - startY;
                    int handle = exportConfigHolder.handle;
                    if (handle == CropFrame.MOVE) {
                        exportConfigHolder.cropBox.move(dx, dy);
                    } else if (handle != 0) {
                        RectF rect = CropFrame.resizeRect(exportConfigHolder.cropBox.getCropRect(), handle, dx, dy);
                        float minSide = exportConfigHolder.minSide;
                        if (rect.width() >= minSide && rect.height() >= minSide) {
                            if (exportConfigHolder.fixedAspect) {
                                float ratio = exportConfigHolder.aspectRatio;
                                if ((handle & (CropFrame.LEFT | CropFrame.RIGHT)) != 0) {
                                    float h = rect.width() / ratio;
                                    if ((handle & CropFrame.TOP) != 0) {
                                        rect.top = rect.bottom - h;
                                    } else {
                                        rect.bottom = rect.top + h;
                                    }
                                } else {
                                    float w = rect.height() * ratio;
                                    rect.right = rect.left + w;
                                }
                                exportConfigHolder.cropBox.resizeWithAspect(rect);
                            } else {
                                exportConfigHolder.cropBox.dragCorner(rect);
                            }
                        }
                    }
                    if (aeMediaInfos != null) {
                        aeMediaInfos.onMove();
                    }
                    startX = point[0];
                    startY = point[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - savedPosition) < 5 && Math.abs(event.getY() - bannerAdLazy) < 5
                        && getCrop().equals(downCrop) && aeMediaInfos != null) {
                    aeMediaInfos.onPlayState();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                exportConfigHolder.setHandle(0);
                touchMode = CropMode.NONE;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
