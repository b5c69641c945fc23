/*
 * Turns one StickerInfo into a caption on a VirtualVideo. export draws the first frame of the
 * sticker's style and then its text onto a bitmap sized to the sticker's box, and writes it as a
 * PNG to the cache directory. That file becomes a CaptionLiteObject, placed as fractions of the
 * width and height given to the constructor, and the object is also recorded on the sticker.
 */
package com.dralatro.maker.publik.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.core.VirtualVideo;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.net.StickerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Puts a sticker into the video: its style's picture with its text is drawn into a PNG the size
 * of the sticker's box, and laid over the video at the sticker's place, angle and time.
 */
public class StickerExportHandler {

    private final Context context;
    private final StickerInfo sticker;
    private final int width;
    private final int height;

    public StickerExportHandler(Context context, StickerInfo sticker, int width, int height) {
        this.context = context;
        this.sticker = sticker;
        // Clamped to at least 1 so the divisions that normalise the box never have a zero divisor.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public void export(VirtualVideo video) {
        RectF box = sticker.getRectOriginal();
        // With no video or an empty box, nothing is drawn, written or added.
        if (video == null || box == null || box.isEmpty()) {
            return;
        }
        // The float box is truncated, then clamped: a 120.7 x 0.4 box gives a 120 x 1 bitmap.
        int w = Math.max(1, (int) box.width());
        int h = Math.max(1, (int) box.height());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StyleInfo style = StickerUtils.getInstance().getStyleInfo(sticker.getStyleId());
        // Only the frame at index 0 is used, stretched over the whole bitmap; a missing style or
        // unreadable file leaves the bitmap transparent.
        if (style != null && style.frameArray.size() > 0) {
            Bitmap frame = BitmapFactory.decodeFile(style.frameArray.valueAt(0).pic);
            if (frame != null) {
                canvas.drawBitmap(frame, null, new RectF(0, 0, w, h), null);
                frame.recycle();
            }
        }
        // Text the user typed takes precedence over the sticker's own text.
        String text = TextUtils.isEmpty(sticker.getInputText()) ? sticker.getText() : sticker.getInputText();
        if (!TextUtils.isEmpty(text)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // -1 means the style's default colour; with no style, -1 itself is used, which as ARGB
            // is opaque white.
            int color = sticker.getTextColor() == -1 && style != null ? style.getTextDefaultColor() : sticker.getTextColor();
            paint.setColor(color);
            paint.setTextAlign(Paint.Align.CENTER);
            // With no size set, a third of the bitmap height is used: a 90 px high box gives 30 px
            // text.
            paint.setTextSize(sticker.getTextSize() > 0 ? sticker.getTextSize() * sticker.getDisf() : h / 3f);
            if (!TextUtils.isEmpty(sticker.getTtfLocalPath())) {
                try {
                    paint.setTypeface(Typeface.createFromFile(sticker.getTtfLocalPath()));
                } catch (RuntimeException e) {
                    paint.setTypeface(Typeface.DEFAULT);
                }
            }
            if (sticker.getShadowColor() != 0) {
                paint.setShadowLayer(4, 2, 2, sticker.getShadowColor());
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this centres the glyphs vertically: with ascent -28 and
            // descent 8, the baseline is h/2 + 10.
            canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        // nanoTime keeps repeated exports of the same sticker from overwriting one another's file.
        File file = new File(context.getCacheDir(), "sticker_" + sticker.getId() + "_" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write adds nothing to the video; the finally block recycles the bitmap on
            // both paths.
            return;
        } finally {
            bitmap.recycle();
        }
        CaptionLiteObject object = new CaptionLiteObject(file.getAbsolutePath(), w, h);
        // The box becomes fractions of the frame: left 180 with width 720 gives 0.25.
        object.setShowRectF(new RectF(box.left / width, box.top / height, box.right / width, box.bottom / height));
        object.setAngle((int) sticker.getRotateAngle());
        // Start and end are in ms and the caption range is in seconds: 1500 becomes 1.5.
        object.setTimelineRange(sticker.getStart() / 1000f, sticker.getEnd() / 1000f);
        video.addCaption(object);
        sticker.addListLiteObject(object);
    }
}
