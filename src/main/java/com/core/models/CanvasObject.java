package com.core.models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;

import com.alvaza.graphics.CanvasBase;

/**
 * The canvas a custom draw (CustomDrawObject, an AE layer callback) draws on: the engine's
 * canvas calls, plus media objects and text, which are laid out with Android's own text classes.
 */
public interface CanvasObject extends CanvasBase {
    void drawMediaObject(MediaObject mediaObject, com.alvaza.graphics.Paint paint);

    void drawBitmap(Bitmap bitmap, Rect src, RectF dst, com.alvaza.graphics.Paint paint);

    void drawText(Layout layout, int x, int y);

    void drawText(TextLayout textLayout, int start, int end, Paint paint);

    void drawText(TextLayout textLayout, int start, int end, Paint paint, Paint otherPaint);

    void drawText(char[] text, int index, int count, float x, float y, Paint paint);

    Canvas drawText(String text, float x, float y, Paint paint);

    void drawText(String text, int start, int end, float x, float y, Paint paint);

    void drawText(CharSequence text, int start, int end, float x, float y, Paint paint);

    void drawTextOnPath(char[] text, int index, int count, android.graphics.Path path, float hOffset, float vOffset,
                        Paint paint);

    void drawTextOnPath(String text, android.graphics.Path path, float hOffset, float vOffset, Paint paint);

    /**
     * Text is drawn between lockDrawText and unLockDrawText.
     */
    void lockDrawText();

    void unLockDrawText();
}
