/*
 * Glide bitmap transformation that scales the source by one factor so it covers the target size,
 * then shifts it so the mean centre of the faces found by ML Kit is as near the middle as the
 * image edges allow. Faces are detected by waiting on a detector created for each call. With no
 * faces, the source centre is used. The result is drawn into a pooled bitmap, and the disk cache
 * key uses only the fixed idBytes.
 */
package app.preview.transform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import java.nio.charset.StandardCharsets;





import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;








/**
 * Scales a bitmap to fill the requested size and crops it so that the
 * detected faces stay in view.
 */
public final class FaceCropTransformation extends BitmapTransformation {
    /**
     * Set once in the static block and fed into every disk cache key.
     */
    public static final byte[] idBytes;

    @Override
    public final Bitmap transform(BitmapPool loBck, Bitmap bmpToDetect, int desiredW, int desiredH) {
        // Per-axis factors that would map the source exactly onto the target. Only the larger one
        // is applied, as fitImageScale.
        float scaleX = (float) desiredW / bmpToDetect.getWidth();
        float scaleY = (float) desiredH / bmpToDetect.getHeight();
        // A bitmap that already has the target size is returned as
        // is.
        if (bmpToDetect.getWidth() == desiredW && bmpToDetect.getHeight() == desiredH) { return bmpToDetect; }

        // The output comes from the pool at the target size, using the source config or ARGB_8888
        // when the source reports none.
        Bitmap fit_image_down = loBck.get(
                desiredW,
                desiredH,
                bmpToDetect.getConfig() != null ? bmpToDetect.getConfig() : Bitmap.Config.ARGB_8888
        );

        // The larger factor makes one axis fit exactly and the other overflow, and the overflow is
        // cropped.
        float fitImageScale = Math.max(scaleX, scaleY);
        // These start at the target size; only the overflowing axis is recomputed below.
        float resultantScaledWidth = desiredW;
        float resultantScaledHeight = desiredH;
        // Rotation 0 means the bitmap is analysed as stored, so face coordinates are in unscaled
        // source pixels.
        InputImage image_loaded = InputImage.fromBitmap(bmpToDetect, 0);
        // Built with default options for each call, and always closed in the finally block.
        FaceDetector detector = FaceDetection.getClient(new FaceDetectorOptions.Builder().build());
        // Runs the face detection and waits for its result; a failed detection counts as no face.
        List loadedImageDetectedFaces;
        try {
            // Tasks.await blocks this thread until detection finishes.
            loadedImageDetectedFaces = Tasks.await(detector.process(image_loaded));
        } catch (Exception e) {
            loadedImageDetectedFaces = null;
        } finally {
            detector.close();
        }
        PointF faceCenter;
        if (loadedImageDetectedFaces != null && !loadedImageDetectedFaces.isEmpty()) {
            int numFaces = loadedImageDetectedFaces.size();
            float sumX = 0.0f;
            float sumY = 0.0f;
            for (int faceIndex = 0; faceIndex < numFaces; ++faceIndex) {
                PointF faceCenterPoint = new PointF();
                faceCenterPoint.set(
                        ((Face) loadedImageDetectedFaces.get(faceIndex)).getBoundingBox().exactCenterX(),
                        ((Face) loadedImageDetectedFaces.get(faceIndex)).getBoundingBox().exactCenterY()
                );
                sumX += faceCenterPoint.x;
                sumY += faceCenterPoint.y;
            }
            // Average center of all detected faces
            faceCenter = new PointF();
            faceCenter.set(sumX / numFaces, sumY / numFaces);
        } else {
            faceCenter = new PointF();
            // Integer division, so a width of 101 gives a centre of 50.
            faceCenter.set((float) (bmpToDetect.getWidth() / 2), (float) (bmpToDetect.getHeight() / 2));
        }
        float xMove = 0.0f;
        float yMove = 0.0f;
        // Shift along the axis that overflows the target, keeping the face center in view
        if (scaleX < scaleY) {
            resultantScaledWidth = (bmpToDetect.getWidth() * fitImageScale);

            // The offset is clamped so the scaled image never leaves a gap: a face near the left
            // edge keeps offset 0, and one near the right edge aligns the right edges.
            if (fitImageScale * faceCenter.x <= desiredW / 2) {
                xMove = 0.0f;
            } else if (resultantScaledWidth - fitImageScale * faceCenter.x <= desiredW / 2) {
                xMove = desiredW - resultantScaledWidth;
            } else {
                // Example: a 1000x500 source into 200x200 gives a scale of 0.4 and a scaled width
                // of 400. A face at x 700 scales to 280, so xMove is 100 - 280 = -180, which puts
                // the face at 100.
                xMove = desiredW / 2 - fitImageScale * faceCenter.x;
            }

        } else {
            // This branch also runs when the scales are equal. Then the scaled height matches
            // desiredH and yMove comes out about zero.
            resultantScaledHeight = (bmpToDetect.getHeight() * fitImageScale);

            if (fitImageScale * faceCenter.y <= desiredH / 2) {
                yMove = 0.0f;
            } else if (resultantScaledHeight - fitImageScale * faceCenter.y <= desiredH / 2) {
                yMove = desiredH - resultantScaledHeight;
            } else {
                yMove = desiredH / 2 - fitImageScale * faceCenter.y;
            }
        }

        // Negative offsets push the cropped part outside the canvas, where drawing is clipped.
        RectF dst = new RectF(xMove, yMove, resultantScaledWidth + xMove, resultantScaledHeight + yMove);
        // A null source rect draws the whole source bitmap.
        new Canvas(fit_image_down).drawBitmap(bmpToDetect, null, dst, null);
        return fit_image_down;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only these fixed bytes enter the key, so every instance contributes the same key data.
        messageDigest.update(idBytes);
    }

    /**
     * Has no members and is only created once, in the static block.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() { }
    }

    static {
        new Companion(null);
        Charset charset = StandardCharsets.UTF_8;
        // Changing this string or the charset changes idBytes, and with it every cache key.
        byte[] bytes = "com.example.app.facecrop.1".getBytes(charset);
        idBytes = bytes;
    }
}
