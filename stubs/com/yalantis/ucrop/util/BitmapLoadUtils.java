/*
 * Decodes on one shared background thread and reads the source only through the content resolver;
 * outputUri is only handed to the callback and never written, whereas uCrop's loader first
 * downloads an http(s) source to it.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the uCrop library's bitmap loading: decodes an image, subsampled to a requested
 * size, on a background thread with android.graphics and hands it to the callback on the main
 * thread, with its EXIF orientation applied.
 */
public final class BitmapLoadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BitmapLoadUtils() {
    }

    /** The longest side a decoded bitmap may have: twice the screen's diagonal, at most 4096. */
    public static int calculateMaxBitmapSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int diagonal = (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
        // uCrop uses the diagonal itself, capped by the device's canvas and texture limits; here a
        // 1080×1920 screen gives 2202, doubled to 4404, then capped to 4096.
        return Math.min(Math.max(diagonal * 2, 1), 4096);
    }

    public static void decodeBitmapInBackground(Context context, Uri uri, Uri outputUri, int requiredWidth,
                                                int requiredHeight, BitmapLoadCallback loadCallback) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    throw new IOException("Cannot read the image " + uri);
                }
                options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);
                options.inJustDecodeBounds = false;
                Bitmap bitmap;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) {
                    throw new IOException("Cannot decode the image " + uri);
                }
                int orientation;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                }
                ExifInfo exifInfo = new ExifInfo(orientation, exifToDegrees(orientation), exifToTranslation(orientation));
                Bitmap oriented = transformBitmap(bitmap, exifInfo);
                main.post(() -> loadCallback.onBitmapLoaded(oriented, exifInfo, uri, outputUri));
            } catch (Exception e) {
                main.post(() -> loadCallback.onFailure(e));
            }
        });
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A requested side of 0 or less gives 1 here, a check uCrop's version lacks.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (options.outHeight / inSampleSize > reqHeight || options.outWidth / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    public static int exifToTranslation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -1;
            default:
                return 1;
        }
    }

    /** The bitmap turned and mirrored as its EXIF data says; the same bitmap when nothing is to do. */
    public static Bitmap transformBitmap(Bitmap bitmap, ExifInfo exifInfo) {
        // uCrop's version takes a ready Matrix; this one builds the matrix from the EXIF data and
        // recycles the source bitmap whenever a new one is made.
        if (exifInfo.getExifDegrees() == 0 && exifInfo.getExifTranslation() == 1) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (exifInfo.getExifDegrees() != 0) {
            matrix.preRotate(exifInfo.getExifDegrees());
        }
        if (exifInfo.getExifTranslation() != 1) {
            matrix.postScale(exifInfo.getExifTranslation(), 1);
        }
        Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (converted != bitmap) {
            bitmap.recycle();
        }
        return converted;
    }
}
