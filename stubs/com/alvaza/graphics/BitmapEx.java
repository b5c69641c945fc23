package com.alvaza.graphics;

import android.graphics.Bitmap;

/**
 * Stand-in for the video engine's bitmap (the engine's native renderer is not served): it wraps
 * an Android bitmap that holds the pixels.
 */
public final class BitmapEx {
    public enum Config {
        ALPHA_8, RGB_565, ARGB_4444, ARGB_8888;

        Bitmap.Config toAndroid() {
            switch (this) {
                case ALPHA_8:
                    return Bitmap.Config.ALPHA_8;
                case RGB_565:
                    return Bitmap.Config.RGB_565;
                case ARGB_4444:
                    return Bitmap.Config.ARGB_4444;
                default:
                    return Bitmap.Config.ARGB_8888;
            }
        }

        static Config of(Bitmap.Config config) {
            if (config == Bitmap.Config.ALPHA_8) {
                return ALPHA_8;
            } else if (config == Bitmap.Config.RGB_565) {
                return RGB_565;
            } else if (config == Bitmap.Config.ARGB_4444) {
                return ARGB_4444;
            }
            return ARGB_8888;
        }
    }

    private final Bitmap bitmap;
    /** Flags the renderer draws the bitmap with; 0 for a plain bitmap. */
    public int flags;

    private BitmapEx(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BitmapEx createBitmap(int width, int height, Config config) {
        return new BitmapEx(Bitmap.createBitmap(width, height, config.toAndroid()));
    }

    /**
     * Takes a copy of the pixels, so the source may be recycled afterwards.
     */
    public static BitmapEx createBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return new BitmapEx(source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888,
                true));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getDensity() {
        return bitmap.getDensity();
    }

    public boolean isMutable() {
        return bitmap.isMutable();
    }

    public boolean isRecycled() {
        return bitmap.isRecycled();
    }

    public boolean isPremultiplied() {
        return bitmap.isPremultiplied();
    }

    public boolean hasAlpha() {
        return bitmap.hasAlpha();
    }

    public Config getConfig() {
        return Config.of(bitmap.getConfig());
    }

    public void recycle() {
        bitmap.recycle();
    }
}
