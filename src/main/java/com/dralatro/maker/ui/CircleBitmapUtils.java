package com.dralatro.maker.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Draws a bitmap as a bordered circle for CircleImageView. */
public final class CircleBitmapUtils {
    private CircleBitmapUtils() {
    }

    /** A new bitmap of the drawable's content, or null when the drawable has no size. */
    public static Bitmap toBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            return source.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws bitmap scaled into a circle of the given radius centred in a width x height area, with
     * a border of borderWidth in borderColor (white when checked), moved down by shadowDy, at the
     * given alpha (0..100 percent).
     */
    public static void drawCircleBitmap(Canvas canvas, int width, int height, Bitmap bitmap, int radius,
            int borderWidth, int shadowDy, int borderColor, boolean checked, int alpha) {
        float cx = width / 2f;
        float cy = height / 2f + shadowDy;
        float r = Math.min(radius, Math.min(width, height) / 2f) - borderWidth;
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(checked ? Color.WHITE : borderColor);
        border.setAlpha(alpha * 255 / 100);
        canvas.drawCircle(cx, cy, r + borderWidth, border);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        float scale = (2 * r) / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setAlpha(alpha * 255 / 100);
        canvas.drawCircle(cx, cy, r, paint);
    }
}
