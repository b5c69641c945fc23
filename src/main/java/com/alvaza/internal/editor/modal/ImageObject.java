/*
 * Image layer placed on the canvas by onResize: it starts from the whole canvas, shrinks the
 * target rect when fitMode is non-zero and the aspect ratios differ, and for the zoom motions sets
 * start and end rects that differ by a 5% scale about the centre. Pixel bytes live in native data
 * slot 0 and travel through parcels after the base fields. Playback speed lives in slot 19 as a
 * hundredfold integer and scales the reported duration; several short methods forward to setSpeed,
 * getSpeed, setSolidColor, setFitMode and setDuration.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.util.Arrays;

public class ImageObject extends VisualM {
    public static final Parcelable.Creator<ImageObject> CREATOR = new Parcelable.Creator<ImageObject>() {
        @Override
        public ImageObject createFromParcel(Parcel source) {
            ImageObject iObj = new ImageObject();
            iObj.readFromParcel(source);
            return iObj;
        }

        @Override
        public ImageObject[] newArray(int size) {
            return new ImageObject[size];
        }
    };


    /**
     * Reused by every onResize call as the target rect; copies start with a fresh one, since
     * onResize refills it.
     */
    private Rect bounds = new Rect();
    /**
     * How the image is placed on a canvas of another aspect ratio (see onResize): 0 fills the
     * canvas, 1 fits inside it, 2 covers it.
     */
    private int fitMode;

    public ImageObject() {
    }

    public ImageObject(ImageObject src) {
        super(src);
        fitMode = src.fitMode;
    }

    public ImageObject(int durationMS) {
        if (durationMS <= 0) {
            durationMS = 4000;
        }
        setDuration(durationMS);
    }

    public ImageObject(String imagePath, int durationMS, int width, int height) {
        this(durationMS);
        setWidth(width);
        setHeight(height);
        setName(imagePath);
        setMotionType(MotionType.STATIC);
    }

    public ImageObject(int type, int width, int height) {
        this(type, null, width, height);
    }

    public ImageObject(int type, byte[] imagePixel, int width, int height) {
        this();
        setWidth(width);
        setHeight(height);
        setSource(type, imagePixel);
    }

    @Override
    public void setDuration(int durationMS) {
        super.setDuration(durationMS);
    }

    @Override
    public int getType() {
        return 2;
    }

    private byte[] toBytes(int color) {
        // Splits the color into four bytes lowest first, so 0xAARRGGBB becomes B, G, R, A;
        // 0xff000000 yields 0, 0, 0, 0xff.
        return new byte[]{(byte) (color & 0xff), (byte) ((color >> 8) &
                0xff), (byte) ((color >> 16) & 0xff), (byte) ((color >> 24) &
                0xff),};
    }

    @Override
    public M copy() {
        return new ImageObject(this);
    }

    @Override
    public void onResize(int w, int h, EnhanceVideoEditor editor) {
        /*
         * The rect the image will end up in
         */
        bounds.set(0, 0, w, h);
        float aspectRatio = getAspectRatio();
        int scalingMode = fitMode;
        // Mode 0 keeps the full canvas and skips setDisplayRects; other modes set display rects
        // even when the ratios match and bounds stays full.
        if (scalingMode != 0) {
            float canvasRatio = M.normalize((float) w / h);
            if (M.normalize(aspectRatio) != canvasRatio) {
                if (scalingMode == 2) {
                    M.fitRect(aspectRatio, w, h, bounds);
                } else {
                    // Letterbox path: a square image on 1920x1080 gets width 1080, left 420 and
                    // right 1500; an image twice as wide as tall on 1080x1080 is too wide, so it
                    // gets height 540 with top 270 and bottom 810.
                    int displayWidth = Math.round(h * aspectRatio);
                    if (w >= displayWidth) {
                        bounds.left = (w - displayWidth) / 2;
                        bounds.right = bounds.left + displayWidth;
                        bounds.top = 0;
                        bounds.bottom = h;
                    } else {
                        int displayHeight = (int) (w / aspectRatio);
                        bounds.left = 0;
                        bounds.right = w;
                        bounds.top = (h - displayHeight) / 2;
                        bounds.bottom = bounds.top + displayHeight;
                    }
                }
            }

            setDisplayRects(bounds, null);
        }

        if (getMotionType() == MotionType.ZOOM_OUT) {
            RectF from = new RectF(bounds);
            RectF to = new RectF();
            // The shared matrix is reset first so no earlier transform carries over; a 1.05 scale
            // about the centre turns full 1920x1080 bounds into -48, -27, 1968, 1107.
            M.matrix.reset();
            M.matrix.setScale(1.05f, 1.05f, w / 2f, h / 2f);
            M.matrix.mapRect(to, from);
            setRects(from, to);
        } else if (getMotionType() == MotionType.ZOOM_IN) {
            RectF from = new RectF(bounds);
            RectF to = new RectF();
            M.matrix.reset();
            M.matrix.setScale(1.05f, 1.05f, w / 2f, h / 2f);
            M.matrix.mapRect(to, from);
            // ZOOM_IN passes the rects in the opposite order to ZOOM_OUT.
            setRects(to, from);
        }
        super.onResize(w, h, editor);
    }

    /**
     * 设置是否固定纵横比
     */
    public void setFixedAspect(boolean is) {
        if (is)
            addFlags(8L);
        else
            removeFlags(8L);
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    /**
     * Fills the canvas around the image with a blurred copy of it.
     */
    public void setBackgroundVisible(boolean visible) {
        if (visible)
            addFlags(32768L);
        else
            removeFlags(32768L);
    }

    /**
     * The filter of the background fill and its strength, kept in values 15 and 16.
     */
    public void setBackgroundFilter(int type, float param) {
        setArrayValue(15, type);
        // The float is kept by its bit pattern so it fits the int slot unchanged.
        setArrayValue(16, Float.floatToIntBits(param));
    }

    public float getSpeed() {
        // Only the low 16 bits count; setSpeed stored the scale times 100, so 150 reads back as
        // 1.5.
        return (native_getLong(19) & 0xFFFF) / 100f;
    }

    public ImageObject setData(byte[] data, int w, int h) {
        // Equal bytes change nothing, so the name stays and no timestamp is added.
        if (!Arrays.equals(native_getByteArray(0), data)) {
            setName((String) null);
            setWidth(w);
            setHeight(h);
            native_setData(0, data);
            timestamps.add(2L);
        }
        return this;
    }

    public boolean setSpeed(float scale) {
        // Accepts 0.1 to 100; the stored value is truncated, so 1.234 is kept as 123.
        if (scale >= 0.1 && scale <= 100) {
            native_setData(19, (long) (scale * 100));
            return true;
        }
        return false;
    }

    public ImageObject setSolidColor(int color) {
        return setData(toBytes(color), 1, 1);
    }

    @Override
    public int getDuration(boolean calc) {
        // The zero check keeps an unset speed from being divided into; at speed 2.0 a base of 4000
        // reports 2000.
        if (!calc && getScale() != 0) {
            return (int) (super.getDuration(calc) / getSpeed());
        }
        return super.getDuration(calc);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The pixel bytes follow the base fields, and readFromParcel reads them back in this
        // order.
        dest.writeByteArray(native_getByteArray(0));
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        native_setData(0, src.createByteArray());
    }

    // The engine's callers name setSpeed by the SDK's short name.
    public boolean This(float scale) {
        return setSpeed(scale);
    }

    public float getScale() {
        return getSpeed();
    }

    public ImageObject setColor(int color) {
        return setSolidColor(color);
    }

    public void setAlignment(int fitMode) {
        setFitMode(fitMode);
    }

    public void setIntrinsicDuration(int durationMS) {
        setDuration(durationMS);
    }
}
