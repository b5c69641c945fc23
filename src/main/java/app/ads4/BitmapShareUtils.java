/*
 * Turns an on-screen view into an image and hands it to other apps, or writes a given bitmap into
 * a "Quotes" folder for the gallery. shareView chains captureView, an optional addWatermark, a PNG
 * write into the cache directory and a send intent carrying a FileProvider URI. addWatermark takes
 * its image from a copied asset unless the app config supplies a file that exists, then scales it
 * and draws it in the lower right corner. shareView and saveImageToGallery catch their own
 * failures, so callers see only a missing share or a false result.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import analytics.ErrorHandler;
import app.config4.AppConfig;
import app.download.ScreenUtils;
import app.connectivity.UiHelpersKt;
import app.watermark.WatermarkData;
import app.watermark.WatermarkItemData;

public class BitmapShareUtils {
    /**
     * A null watermark flag throws when unboxed, and the catch below handles that like any other
     * failure.
     */
    public static void shareView(Context context, View view, Boolean watermark) {
        try {
            Bitmap bitmap = captureView(view);
            if (watermark.booleanValue()) {
                bitmap = addWatermark(context, bitmap);
            }
            // The cache file is named after the current time in milliseconds and is left in the
            // cache directory after sharing.
            File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            file.setReadable(true, false);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(268435456);
            // The provider authority is the package name followed by ".provider"; FileProvider
            // throws if no provider with that authority covers the cache file, and that failure
            // ends in the catch block.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file));
            intent.setType("image/png");
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Errors are printed and passed to ErrorHandler; nothing is returned to the caller.
            ErrorHandler.handle(exception);
        }
    }

    /**
     * Writes the bitmap as a JPEG named str into the "Quotes" directory and asks the media scanner
     * to index it. Returns true once compress and flush have run, even if the scan broadcast or
     * close fails, and returns false when the file cannot be opened or writing throws.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String str) {
        OutputStream fos = null;
        Throwable failure;
        // Leaving this block by break means opening failed, so the code after it prints failure
        // and closes fos if it was created.
        openFailed: {
            File imageFile;
            try {
                imageFile = new File(UiHelpersKt.getOrCreateDir("Quotes"), str);
                fos = new FileOutputStream(imageFile);
            } catch (Exception exception) {
                failure = exception;
                break openFailed;
            }
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // The toast comes before the scan broadcast, so a failed broadcast does not take
                // back the reported success.
                Toast.makeText(context, "Quote Image Saved In Gallery", 0).show();
                try {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(imageFile));
                    context.sendBroadcast(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    // A failed close after a successful write still counts as saved.
                    fos.close();
                    return true;
                } catch (IOException exception2) {
                    exception2.printStackTrace();
                    return true;
                }
            } catch (Exception exception) {
                // Write errors land here: the stream is closed and false is returned, with nested
                // handlers for failures while closing.
                try {
                    exception.printStackTrace();
                    try {
                        fos.close();
                        return false;
                    } catch (IOException exception2) {
                        exception2.printStackTrace();
                        return false;
                    }
                } catch (Throwable throwable) {
                    try {
                        try {
                            fos.close();
                            return false;
                        } catch (IOException exception3) {
                            exception3.printStackTrace();
                            return false;
                        }
                    } catch (Exception exception3) {
                        failure = exception3;
                    }
                }
            } catch (Throwable throwable) {
                try {
                    fos.close();
                    return false;
                } catch (Exception exception2) {
                    failure = exception2;
                }
            }
        }
        // Reached only through the labelled break or through the nested handlers that set failure.
        failure.printStackTrace();
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException exception5) {
                exception5.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * a zero size makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns a new bitmap with the same size and config as the input, with the input drawn
     * unchanged beneath the watermark.
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        String dstPath = PathUtils.getWatermarkPath("assets/watermark20.png") + ".png";
        File dstFile = new File(dstPath);
        // The bundled asset is copied only when the file is missing; later calls reuse the file at
        // dstPath.
        if (!dstFile.exists()) {
            ScreenUtils.copyAsset(context.getAssets(), "watermark20.png", dstPath);
        }
        AppConfig appConfig = App.Companion.getInstance().getConfig();
        if (appConfig != null) {
            WatermarkData watermarkData = appConfig.getWatermarkData();
            if (watermarkData != null) {
                WatermarkItemData watermarkItemData = watermarkData.getWatermarkItem();
                if (watermarkItemData != null) {
                    File file = watermarkItemData.getWatermarkFile();
                    // A watermark file from the config replaces the default only when it exists on
                    // disk.
                    if (file.exists()) {
                        dstPath = file.getAbsolutePath();
                    }
                }
            }
        }
        Bitmap waterMark = BitmapFactory.decodeFile(dstPath);
        int wmWidth = waterMark.getWidth();
        int wmHeight = waterMark.getHeight();
        int boxPx = 70;
        // Watermarks taller than 70 px are scaled to 70 px high with the aspect ratio kept, so 200
        // x 140 becomes 200*70/140 = 100 x 70. Shorter ones keep their size.
        if (wmHeight > 70) {
            wmWidth = (wmWidth * 70) / wmHeight;
            wmHeight = boxPx;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(waterMark, wmWidth, wmHeight, false);
        Paint paint = new Paint();
        // Alpha 180 out of 255 draws the watermark partly transparent.
        paint.setAlpha(180);
        // Places the watermark with a 10 px margin from the right and bottom edges.
        canvas.drawBitmap(scaled, (width - wmWidth) - 10, (height - wmHeight) - 10, paint);
        try {
            scaled.recycle();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
