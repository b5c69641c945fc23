/*
 * Renders a block of text into an offscreen transparent ARGB bitmap of the layout's width and
 * height, then draws that bitmap onto the given canvas at (cvX, cvY). draw first breaks the
 * content into lines: one character per line when vertical, greedy width-based wrapping when the
 * content has no newline and a font size is set, otherwise splitting on newlines. With no positive
 * font size, it shrinks a starting size in steps of 3 until the widest line fits the padded box.
 * Each line then gets an equal band of the padded height and is placed left, right or centered.
 * The caller's paint, and the outline paint if given, have their text size changed by each call.
 */
package com.core.models;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.alvaza.graphics.BitmapEx;
import com.alvaza.graphics.Canvas;

import app.download.TextMeasureUtils;

import java.util.ArrayList;
import java.util.List;

import app.media4.SingletonHolder;

/**
 * 文字绘制的载体
 */
public final class TextLayout {
    /**
     * Chooses the horizontal placement of every line inside the padded width; draw handles left
     * and right explicitly, and center is its fallback branch.
     */
    public enum Alignment {
        right, center, left
    }

    private Alignment alignment;
    /**
     * Zero makes draw auto-fit the text size to the box; a non-zero value is applied as a fixed
     * size and enables width-based wrapping.
     */
    private int fontSize = 0;

    private int height;
    private int width;

    /**
     * Insets in pixels, subtracted from the box for wrapping, size fitting and line placement; the
     * constructor replaces this default with the Rect it is given.
     */
    private Rect padding = new Rect();
    private String textContent;
    private boolean vertical;

    public TextLayout(int width, int height, String textContent, Rect padding, Alignment alignment) {
        this.width = width;
        this.height = height;
        this.textContent = textContent;
        this.padding = padding;
        this.alignment = alignment;
    }

    /**
     * 绘制文字
     *
     * @param canvas       画布
     * @param cvX          x坐标
     * @param cvY          y坐标
     * @param paint        文字画笔
     * @param outlinePaint 描边式样，如果不要描边，设置为null
     */
    public final void draw(Canvas canvas, int cvX, int cvY, Paint paint, Paint outlinePaint) {
        SingletonHolder.getInstance();
        String content = getTextContent();
        int width = getWidth();
        int height = getHeight();
        boolean vertical = isVertical();
        List<String> lineList = new ArrayList<>();
        // Vertical layout splits by char index, so "ab" becomes the two lines "a" and "b", stacked
        // in equal bands.
        if (vertical) {
            // 竖向排版：每个字符占一行
            int length = content.length();
            int next;
            for (int start = 0; start < length; start = next) {
                next = start + 1;
                lineList.add(content.substring(start, next));
            }
        } else if (!content.contains("\n") && getFontSize() != 0) {
            // 按可用宽度自动换行
            int availableWidth = width - getPadding().left - getPadding().right;
            int paddingTop = getPadding().top;
            int paddingBottom = getPadding().bottom;
            paint.setTextSize(getFontSize());
            // Spaces are stripped before wrapping, so wrapped lines never contain them.
            String compact = content.replace(" ", "").trim();
            List<String> wrappedLines = new ArrayList<>();
            int length = compact.length();
            if (length > 0) {
                int lastIndex = length - 1;
                int start = 0;
                while (start < length) {
                    // Grows the candidate substring [start, end) one char at a time; e.g. with
                    // availableWidth 100 and 30px chars, the check first fails at end 4 (120px),
                    // so the line becomes chars 0–2 (90px) and wrapping resumes at 3.
                    for (int end = start; end < length; end++) {
                        if (TextMeasureUtils.measureTextWidth(paint,
                                compact.substring(start, end)) > availableWidth) {
                            // Taking at least one char guarantees progress, so a single glyph
                            // wider than the box still forms its own line instead of looping
                            // forever.
                            end = Math.max(end - 1, start + 1);
                            wrappedLines.add(compact.substring(start, end));
                            start = end;
                            break;
                        }
                        // Once end reaches the last index without overflowing, the whole remainder
                        // becomes the final line and the outer loop ends.
                        if (end == lastIndex) {
                            wrappedLines.add(compact.substring(start, length));
                            start = length;
                            break;
                        }
                    }
                }
            }
            lineList.addAll(wrappedLines);
        } else {
            // Empty segments are dropped, so "a\n\nb" gives the lines "a" and "b"; content without
            // newlines and no font size ends up as a single line.
            String[] lines = content.split("\n");
            int count = lines.length;
            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(lines[i])) {
                    lineList.add(lines[i]);
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvasHt = new android.graphics.Canvas(bitmap);
        // Color 0 clears the bitmap to fully transparent, so only the glyphs cover what is under
        // it on the target canvas.
        canvasHt.drawColor(0);

        // With no lines the transparent bitmap is still created and drawn.
        if (lineList.size() > 0) {
            if (getFontSize() <= 0) {
                int maxLen = 0;
                String maxLine = null;
                for (int i = 0, len = lineList.size(); i < len; i++) {
                    String line = lineList.get(i);
                    // Weighs code points 0–255 as 1 and others as 2, so "ab中" scores 4; on ties
                    // the later line wins because of >=.
                    int wordNumber = 0;
                    int lineLen = line.length();
                    for (int j = 0; j < lineLen; j++) {
                        int cc = line.codePointAt(j);
                        if (cc >= 0 && cc <= 255) {
                            wordNumber++;
                        } else {
                            wordNumber += 2;
                        }
                    }
                    if (wordNumber >= maxLen) {
                        maxLine = lineList.get(i);
                        maxLen = wordNumber;
                    }
                }

                Rect adjustedRect = new Rect(0, 0, getWidth(), getHeight());
                Rect paddingRectF = getPadding();
                adjustedRect.left += paddingRectF.left;
                adjustedRect.right -= paddingRectF.right;
                adjustedRect.bottom -= paddingRectF.bottom;
                adjustedRect.top += paddingRectF.top;
                int maxW = adjustedRect.width();
                int maxH = adjustedRect.height();
                // Starts from the smaller padded side, capped at 200; a padded box of 300×80
                // starts at 80.
                float startSize = Math.min(maxH > maxW ? maxW : maxH, 200);
                paint.setTextSize(startSize);
                Rect rectF = new Rect();
                paint.getTextBounds(maxLine, 0, maxLine.length(), rectF);

                // Shrinks by 3 while the widest line is at least as wide or its bounds at least as
                // tall as the padded box; bounds are re-read at the top of each pass, before the
                // size drops, and the loop stops once the size falls below 3.
                while ((TextMeasureUtils.measureTextWidth(paint, maxLine) >= maxW) || (rectF.height() >= maxH)) {
                    paint.getTextBounds(maxLine, 0, maxLine.length(), rectF);
                    if (startSize < 3.0F) {
                        break;
                    }

                    startSize -= 3.0F;
                    paint.setTextSize(startSize);
                }
            } else {
                paint.setTextSize(getFontSize());
            }

            if (outlinePaint != null) {
                // The outline gets the final fill size so its stroke lines up with the filled
                // glyphs.
                outlinePaint.setTextSize(paint.getTextSize());
            }

            float y;
            int x;
            Rect paddingRectF = getPadding();
            int maxW = getWidth();
            int maxH = getHeight();

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int[] fontBound = TextMeasureUtils.measureFontBounds(paint);

            int lineNum = lineList.size();
            // Integer division of the padded height; height 100, padding 10 top and bottom, 2
            // lines gives bands of 40.
            int linefeedHeight = (maxH - paddingRectF.top - paddingRectF.bottom) / lineNum;
            for (int i = 0; i < lineNum; i++) {
                Rect rectF = new Rect();
                String textContent = lineList.get(i);
                paint.getTextBounds(textContent, 0, textContent.length(), rectF);
                int w3 = TextMeasureUtils.measureTextWidth(paint, textContent);
                // Band center: with band 40, top padding 10 and i = 1, this is 40 + 10 + 20 = 70,
                // then the next line turns it into a baseline.
                float y1 = (float) (linefeedHeight * i + paddingRectF.top) + linefeedHeight / 2;
                // Moves from the band center to a baseline using half the first value from
                // measureFontBounds, integer-halved, minus the font's bottom metric.
                y1 = fontBound[0] / 2 - fontMetrics.bottom + y1;
                if (getAlignment() == Alignment.left) {
                    x = paddingRectF.left;
                    y = y1;

                    canvasHt.drawText(textContent, x, y, paint);
                    if (outlinePaint != null) {
                        canvasHt.drawText(textContent, x, y, outlinePaint);
                    }
                } else if (getAlignment() == Alignment.right) {
                    // Right edge minus right padding minus the measured line width, so the line
                    // ends flush with the padding.
                    x = maxW - paddingRectF.right - w3;
                    y = y1;

                    canvasHt.drawText(textContent, x, y, paint);
                    if (outlinePaint != null) {
                        canvasHt.drawText(textContent, x, y, outlinePaint);
                    }
                } else {
                    x = (maxW - paddingRectF.left - paddingRectF.right - w3) / 2 + paddingRectF.left;
                    y = y1;

                    canvasHt.drawText(textContent, x, y, paint);
                    if (outlinePaint != null) {
                        canvasHt.drawText(textContent, x, y, outlinePaint);
                    }
                }
            }
        }

        // The platform bitmap is recycled right after the copy; if BitmapEx.createBitmap returns
        // null nothing is drawn.
        BitmapEx bitmapEx = BitmapEx.createBitmap(bitmap);
        bitmap.recycle();

        if (bitmapEx != null) {
            // A null source rect draws the whole bitmap at its own size, anchored at (cvX, cvY).
            canvas.drawBitmap(bitmapEx, null, new RectF(cvX, cvY, cvX + bitmapEx.getWidth(), cvY + bitmapEx.getHeight()), null);
            bitmapEx.recycle();
        }
    }

    /**
     * 绘制文字，无描边
     *
     * @param canvas 画布
     * @param cvX    x座标
     * @param cvY    y座标
     * @param paint  文字画笔
     */
    public final void draw(Canvas canvas, int cvX, int cvY, Paint paint) {
        // Passes a null outline paint, so only the fill pass runs.
        draw(canvas, cvX, cvY, paint, null);
    }

    /**
     * 文字对齐方式
     *
     * @return
     */
    public Alignment getAlignment() {
        return alignment;
    }

    /**
     * 字号
     *
     * @return
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * 高度
     *
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * 内边据式样
     *
     * @return
     */
    public Rect getPadding() {
        return padding;
    }

    /**
     * 文字内容
     *
     * @return
     */
    public String getTextContent() {
        return textContent;
    }

    /**
     * 宽度
     *
     * @return
     */
    public int getWidth() {
        return width;
    }

    /**
     * 文字是否竖向排版
     *
     * @return
     */
    public boolean isVertical() {
        return vertical;
    }

    /**
     * 设置文字是否竖向排版
     *
     * @param vertical
     */
    public void setVertical(boolean vertical) {
        // Takes effect on the next draw call, where it overrides both wrapping and newline
        // splitting.
        this.vertical = vertical;
    }
}
