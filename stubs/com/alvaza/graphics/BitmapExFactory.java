package com.alvaza.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Stand-in for the video engine's bitmap decoder (the engine's native renderer is not served):
 * Android's decoder reads the file and the result is wrapped as a BitmapEx.
 */
public final class BitmapExFactory {
    private BitmapExFactory() {
    }

    public static class Options extends BitmapFactory.Options {
    }

    public static BitmapEx decodeFile(String path) {
        return decodeFile(path, null);
    }

    public static BitmapEx decodeFile(String path, Options options) {
        return wrap(BitmapFactory.decodeFile(path, options));
    }

    public static BitmapEx decodeStream(InputStream stream, Rect padding, Options options) {
        return wrap(BitmapFactory.decodeStream(stream, padding, options));
    }

    private static BitmapEx wrap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        BitmapEx result = BitmapEx.createBitmap(bitmap);
        bitmap.recycle();
        return result;
    }
}
