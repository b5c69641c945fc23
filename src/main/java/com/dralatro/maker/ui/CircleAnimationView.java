/*
 * Draws the Fresco top-level drawable clipped to a circle, or as a full rectangle, with an
 * optional border ring and either a spinner or a checked badge on top. Each draw converts the
 * drawable into a bitmap, updateShader wraps it in a BitmapShader and computes the radii, and
 * updateMatrix centre-crops it into the bordered area. Because updateShader ends in invalidate(),
 * every draw with a bitmap schedules the next one. Shader work is deferred until the constructor
 * sets ready.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import unnamed.Styleable;

public class CircleAnimationView extends SimpleDraweeView {

    public static final ScaleType FIXED_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix matrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint strokePaint = new Paint();
    public int borderColor = Color.BLACK; //边框颜色
    public int borderWidth = 0;//边框宽度
    public boolean spinning = false;

    public BitmapShader shader;
    /**
     * ready and pendingUpdate have no initializers, so a value written while the superclass
     * constructor runs is kept. The constructor replays a recorded update once ready is true.
     */
    public boolean pendingUpdate;
    public boolean ready;
    public int bitmapHeight;
    public int bitmapWidth;
    public float outerRadius;
    public float innerRadius;
    public Bitmap sourceBitmap;
    public Drawable spinnerDrawable;
    public boolean showBorder = false;
    public int level = 0;
    public Paint borderPaint;
    public boolean circle = true;
    public Drawable checkedDrawable;

    public boolean checked;
    /**
     * Size in pixels of the box used to render non-bitmap drawables and to place the spinner and
     * badge, read from the dimen_40 resource.
     */
    public int drawableWidth;
    public int drawableHeight;

    public CircleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return FIXED_SCALE_TYPE;
    }

    /**
     * A BitmapDrawable yields its own bitmap, and a ColorDrawable becomes a 1x1 bitmap of its
     * colour that the clamped shader stretches. Anything else is rendered into a drawableWidth by
     * drawableHeight bitmap, RGB_565 when opaque. Returns null for null input or when memory runs
     * out.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight,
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

    /**
     * Before the constructor finishes, this only records pendingUpdate; without a bitmap it leaves
     * the paints and radii as they were.
     */
    public final void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }
        if (null == sourceBitmap) return;

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();
        viewRect.set(0, 0, getWidth(), getHeight());

        // Example: a 100x80 view with border 4 gives imageRect 4..96 by 4..76 (92x72), outerRadius
        // 38 and innerRadius 36; the image fills innerRadius and the border stroke sits on outerRadius.
        outerRadius = Math.min((viewRect.height() - borderWidth) / (float) 2, (viewRect.width() - borderWidth) / (float) 2);
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        innerRadius = Math.min(imageRect.height() / (float) 2, imageRect.width() / (float) 2);
        updateMatrix();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (getTopLevelDrawable() == null) {
            return;
        }
        // Bottom-right corner of the drawable box, so the checked badge sits flush with it; the
        // spinner branch recomputes both values.
        int left = drawableWidth - checkedDrawable.getIntrinsicWidth();
        int top = drawableHeight - checkedDrawable.getIntrinsicHeight();

        // Rebuilt from the current drawable on every frame, so image changes made through Fresco
        // show up without a setter call.
        sourceBitmap = toBitmap(getTopLevelDrawable());
        if (sourceBitmap != null) {
            updateShader();
        }
        if (circle) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, imagePaint);
        } else {
            canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), imagePaint);
        }
        if (showBorder) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, null != borderPaint ? borderPaint : strokePaint);
        }
        if (spinning && spinnerDrawable != null) {
            left = (drawableWidth - spinnerDrawable.getIntrinsicWidth()) / 2;
            top = (drawableHeight - spinnerDrawable.getIntrinsicHeight()) / 2;
            spinnerDrawable.setBounds(left, top, left + spinnerDrawable.getIntrinsicWidth(), top + spinnerDrawable.getIntrinsicHeight());
            spinnerDrawable.draw(canvas);
            // Drawable levels run 0 to 10000, so a level-driven drawable moves a hundredth of that
            // range per frame; the redraws come from updateShader's invalidate().
            level += 100;
            spinnerDrawable.setLevel(level);
        } else if (isChecked()) {
            checkedDrawable.setBounds(left, top, left + checkedDrawable.getIntrinsicWidth(), top + checkedDrawable.getIntrinsicHeight());
            checkedDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Needs shader to exist already; only updateShader calls this, right after creating one.
     */
    public final void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        matrix.set(null);

        // Cross-multiplied aspect test. It is true when the bitmap is proportionally wider than
        // imageRect, so the bitmap is scaled to the height and centred horizontally; otherwise it
        // is scaled to the width and centred vertically.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        // Example: imageRect 92x72 at border 4 with a 200x100 bitmap scales by 0.72 and gives dx
        // -26. Rounding gives (int) -25.5 = -25, so the final horizontal shift is -21.
        matrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(matrix);
    }

    public void setBorderColor(int color) {
        if (color == borderColor) {
            return;
        }

        borderColor = color;
        // Only the stroke colour changes, so the shader and radii are not rebuilt.
        strokePaint.setColor(borderColor);
        invalidate();

    }

    public void setBorderWidth(int width) {
        if (width == borderWidth)
            return;

        borderWidth = width;
        // Width changes the image inset and both radii, so the whole shader setup runs again.
        updateShader();
    }

    public void setChecked(boolean value) {
        // No invalidate here; the badge appears on the next draw.
        checked = value;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        sourceBitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        sourceBitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        sourceBitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP passes, and the constructor already applies it, so an accepted call
        // changes nothing.
        if (scaleType != FIXED_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public CircleAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(FIXED_SCALE_TYPE);
        // Styleable index 0 supplies the spinner drawable; border width and colour are set to 0
        // and black regardless of attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CircleAnimationView, defStyle, 0);
        borderWidth = 0;
        borderColor = Color.BLACK;
        spinnerDrawable = a.getDrawable(0);
        a.recycle();
        drawableWidth= (int) getResources().getDimension(R.dimen.dimen_40);
        drawableHeight=(int) getResources().getDimension(R.dimen.dimen_40);
        ready = true;
        checkedDrawable = getResources().getDrawable(R.drawable.effect_time_selected);
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

}
