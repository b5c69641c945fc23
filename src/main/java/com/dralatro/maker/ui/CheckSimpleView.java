/*
 * An image view built on the Fresco drawee. On every draw it rasterises its top-level drawable
 * into a fixed-size bitmap and paints it through a BitmapShader into a square at the top-left
 * corner. It then draws either a centred overlay whose level advances each frame or, when checked,
 * a check mark in the bottom-right corner. updateShader is the hub: the image setters,
 * onSizeChanged and onDraw refresh the bitmap field and call it, and it rebuilds the paints,
 * records the view size and recomputes the shader matrix through updateMatrix. Calls that arrive
 * before the constructor body runs are deferred with a flag and replayed at its end.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import unnamed.StyleableAttrs;

public class CheckSimpleView extends SimpleDraweeView {
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    public final RectF innerRect = new RectF();
    public final RectF boundsRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int borderColor = 0xFF000000;
    public int borderWidth = 0;
    public boolean showOverlay = false;
    public Bitmap bitmap;
    public BitmapShader shader;
    /**
     * This is false until the constructor body runs, and updateShader checks it because the
     * overridden image setters may run from the superclass constructor.
     */
    public boolean ready;
    /**
     * It has no initializer, so a value set during the superclass constructor is not reset before
     * the constructor body reads it.
     */
    public boolean pendingUpdate;
    public boolean checked;
    public Drawable checkedDrawable;
    public Drawable overlayDrawable;
    /**
     * Raised by 100 on every draw that shows the overlay and never reset here.
     */
    public int animationLevel = 0;
    /**
     * Both sizes come from the same dimension, so the rasterised bitmap and the painted square
     * match.
     */
    public int drawableWidth;
    public int drawableHeight;
    public int viewHeight;
    public int viewWidth;

    public CheckSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckSimpleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This calls the superclass directly, because this class's setScaleType rejects every
        // value except CENTER_CROP.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.overlayDraweeView, defStyle, 0);
        borderWidth = 0;
        borderColor = 0xFF000000;
        // Index 0 of the styleable array supplies the overlay. The border width and colour are set
        // to 0 and black rather than read from attributes.
        overlayDrawable = ta.getDrawable(0);
        ta.recycle();

        drawableWidth = (int) getResources().getDimension(R.dimen.dimen_30);
        drawableHeight = (int) getResources().getDimension(R.dimen.dimen_30);

        ready = true;

        checkedDrawable = getResources().getDrawable(R.drawable.bottom_item_checked);
        // Replays an updateShader call made by the image setters before ready was set.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable. Otherwise it draws the
     * drawable into a new drawableWidth by drawableHeight bitmap, which uses RGB_565 only when the
     * drawable reports itself opaque. A ColorDrawable gets a 1x1 bitmap whose single pixel takes
     * its colour. The result is null for a null drawable or when allocation runs out of memory.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawableWidth,
                        drawableHeight,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // Without a bitmap, the previous shader and paints stay in use.
        if (bitmap == null) {
            return;
        }

        // CLAMP extends the edge pixels past the bitmap, so any area painted beyond the image
        // shows no tiling.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // updateMatrix scales against this saved size, so it must be recorded before that call.
        viewHeight = getHeight();
        viewWidth = getWidth();

        boundsRect.set(0, 0, getWidth(), getHeight());
        Math.min((boundsRect.height() - borderWidth) / 2.0f,
                (boundsRect.width() - borderWidth) / 2.0f);

        innerRect.set(borderWidth, borderWidth, boundsRect.width() - borderWidth, boundsRect.height()
                - borderWidth);
        Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateMatrix();
        // onDraw calls this method whenever it obtains a bitmap, and this line requests another
        // draw, so a view showing an image keeps redrawing; that is what keeps the overlay level
        // moving.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        Drawable drawable = getTopLevelDrawable();
        if (drawable == null) {
            return;
        }

        // These offsets put the check mark flush with the right and bottom edges; a 200x200 view
        // with a 40x40 mark spans 160 to 200 on both axes.
        int padding_left = getWidth() - checkedDrawable.getIntrinsicWidth();
        int padding_bottom = getHeight() - checkedDrawable.getIntrinsicHeight();

        // The drawable is rasterised again on each draw. A null result leaves the previous shader
        // in use.
        Bitmap bpm = toBitmap(getTopLevelDrawable());
        this.bitmap = bpm;
        if(bpm != null){
            updateShader();
        }
        // The superclass onDraw is never called, so this square is the only place the image
        // appears.
        canvas.drawRect(0, 0, drawableWidth, drawableHeight, bitmapPaint);
        if (showOverlay) {
            if ( overlayDrawable != null) {
                // Centres the overlay, at its intrinsic size, within the painted square.
                int left = (drawableWidth - overlayDrawable.getIntrinsicWidth()) / 2;
                int top = (drawableHeight - overlayDrawable.getIntrinsicHeight()) / 2;
                overlayDrawable.setBounds(left, top, left + overlayDrawable.getIntrinsicWidth(),
                        top + overlayDrawable.getIntrinsicHeight());
                overlayDrawable.draw(canvas);
                animationLevel += 100;
                overlayDrawable.setLevel(animationLevel);
                // Returning here means the check mark is not drawn while an overlay is visible.
                return;
            }
        }

        if (isChecked()) {
            checkedDrawable.setBounds(padding_left, padding_bottom,
                    padding_left + checkedDrawable.getIntrinsicWidth(),
                    padding_bottom + checkedDrawable.getIntrinsicHeight());
            checkedDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Picks one scale that fits the recorded view size into innerRect, centres it along the other
     * axis, then offsets it by the border. With a zero border innerRect equals the view bounds, so
     * a 100x100 view gives scale 1 and no shift. shader must already exist, which updateShader
     * ensures by building it first.
     */
    public final void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);

        if (viewWidth * innerRect.height() > innerRect.width() * viewHeight) {
            scale = innerRect.height() / (float) viewHeight;
            dx = (innerRect.width() - viewWidth * scale) * 0.5f;
        } else {
            scale = innerRect.width() / (float) viewWidth;
            dy = (innerRect.height() - viewHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds a non-negative centring offset to the nearest
        // pixel.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth,
                (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable is read back only after the superclass has resolved the resource id.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only CENTER_CROP passes, and even that value is not forwarded, since getScaleType
        // already reports it.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

}
