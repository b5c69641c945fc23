/*
 * Runs a picture crop off the main thread as an AsyncTask. doInBackground does all the work and
 * returns any failure as a value instead of throwing it. onPostExecute then hands that outcome to
 * the callback on the main thread. The cut rectangle and resultUri are filled in the background
 * and read afterwards.
 */
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Crops a loaded picture in the background: the picture is turned by the state's angle, the crop
 * rectangle (given in the coordinates of the state's image rectangle) is cut out of it at the
 * picture's own scale, and the result is written to the output URI, or else the output path, in
 * the parameters' format. The callback hears the output URI and the cut's offset and size, or the
 * failure.
 */
public class CropImageTask extends AsyncTask<Void, Void, Throwable> {
    private final Context context;
    private Bitmap bitmap;
    private final ImageState imageState;
    private final CropParameters cropParameters;
    private final BitmapCropCallback callback;
    private Uri resultUri;
    private final Rect cut = new Rect();

    public CropImageTask(Context context, Bitmap bitmap, ImageState imageState, CropParameters cropParameters,
                         BitmapCropCallback callback) {
        // Only the application context is kept, and it outlives the screen that started the task.
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
        this.imageState = imageState;
        this.cropParameters = cropParameters;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                return new NullPointerException("The picture is empty");
            }
            float angle = imageState.getCurrentAngle();
            // Angles that are multiples of 360 skip the turn. Any other angle gives a new,
            // filtered bitmap that bounds the turned picture.
            if (angle % 360 != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(angle);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            RectF image = imageState.getCurrentImageRect();
            RectF crop = imageState.getCropRect();
            // The scale maps image-rect units to bitmap pixels. A 2000 px bitmap shown 500 wide
            // gives 4, so a crop 50 units right of the image's left edge starts at pixel 200. With
            // a zero-width image rect, the state's own scale is used instead.
            float scale = image.width() > 0 ? bitmap.getWidth() / image.width() : imageState.getCurrentScale();
            int left = Math.round((crop.left - image.left) * scale);
            int top = Math.round((crop.top - image.top) * scale);
            int right = Math.round((crop.right - image.left) * scale);
            int bottom = Math.round((crop.bottom - image.top) * scale);
            // The edges are clamped to the bitmap, so a crop that sticks out is cut back, and one
            // lying wholly outside ends up empty.
            cut.set(Math.max(0, left), Math.max(0, top), Math.min(bitmap.getWidth(), right), Math.min(bitmap.getHeight(), bottom));
            if (cut.width() <= 0 || cut.height() <= 0) {
                return new IllegalArgumentException("The crop area is empty");
            }
            Bitmap result = Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
            int maxX = cropParameters.getMaxResultImageSizeX();
            int maxY = cropParameters.getMaxResultImageSizeY();
            if (maxX > 0 && maxY > 0 && (result.getWidth() > maxX || result.getHeight() > maxY)) {
                // The smaller factor keeps the shape inside both limits. 4000×2000 with limits of
                // 1000×1000 gives 0.25, which is 1000×500.
                float fit = Math.min((float) maxX / result.getWidth(), (float) maxY / result.getHeight());
                result = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() * fit),
                        Math.round(result.getHeight() * fit), true);
            }
            Uri output = cropParameters.getContentImageOutputUri();
            OutputStream out;
            // Only a content URI is opened through the resolver. Any other output, or none, writes
            // to the output path, and a non-content URI is still reported as the result.
            if (output != null && "content".equals(output.getScheme())) {
                out = context.getContentResolver().openOutputStream(output);
                resultUri = output;
            } else {
                File file = new File(cropParameters.getImageOutputPath());
                File dir = file.getParentFile();
                if (dir != null) {
                    // Parent folders are created so the stream can open on a fresh path.
                    dir.mkdirs();
                }
                out = new FileOutputStream(file);
                resultUri = output != null ? output : Uri.fromFile(file);
            }
            try {
                result.compress(cropParameters.getCompressFormat(), cropParameters.getCompressQuality(), out);
            } finally {
                // The stream is closed even when compress throws, and the throw then reaches the
                // catch below.
                out.close();
            }
            // The cut keeps its offset but takes the written size, so after scaling the callback
            // gets the scaled width and height.
            cut.set(cut.left, cut.top, cut.left + result.getWidth(), cut.top + result.getHeight());
            return null;
        } catch (Throwable t) {
            // Every throwable, errors included, is returned to onPostExecute instead of ending the
            // task.
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable t) {
        // With no callback, the outcome is dropped.
        if (callback == null) {
            return;
        }
        if (t == null) {
            callback.onBitmapCropped(resultUri, cut.left, cut.top, cut.width(), cut.height());
        } else {
            callback.onCropFailure(t);
        }
    }
}
