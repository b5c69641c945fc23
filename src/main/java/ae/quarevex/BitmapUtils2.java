/*
 * Static helpers that fit a target width-to-height ratio into an output size, check whether an
 * asset or file path exists, and load bitmaps from videos and images. computeScaledRect places the
 * ratio inside the output, and computeNormalizedRect turns that result into fractions.
 * computeFitRect instead builds a rect that covers the output. getVideoFrame and
 * decodeSampledBitmap open content or file URIs through openParcelFileDescriptor, using the app
 * context from EnhanceVideoEditor. If that yields nothing, they fall back to the raw path, and
 * they close the descriptor with closeQuietly. No fields are shared; the synchronized methods lock
 * on the class.
 */
package ae.quarevex;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.NativeModel;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils2 {
    /**
     * Divides the pixel rect from computeScaledRect by the output size, so each edge is a fraction
     * from 0 to 1. For example, ratio 1 in 1920x1080 gives left 420 and right 1500, which become
     * 0.21875 and 0.78125.
     */
    public static synchronized void computeNormalizedRect(float mSizeRatio, int outputWidth, int outputHeight, RectF normalizedRect) {
        final float width = outputWidth + 0.0f;
        final float height = outputHeight + 0.0f;
        final Rect tempRect = new Rect();
        computeScaledRect(mSizeRatio, outputWidth, outputHeight, tempRect);
        normalizedRect.set(
                tempRect.left / width,
                tempRect.top / height,
                tempRect.right / width,
                tempRect.bottom / height
        );
    }

    public static synchronized void alignRectTo16(float mSizeRatio,
                                     int outputWidth,
                                     int outputHeight,
                                     Rect tempRect,
                                     boolean mIsDivisibleBy16) {
        NativeModel.fitRect(outputWidth, outputHeight, mSizeRatio, tempRect);
        if (mIsDivisibleBy16) {
            int width = tempRect.width();
            int surplus = width % 16;
            if (surplus != 0) {
                // When the spare width is under 16, widening could overflow the output, so the
                // rect spans the full width instead.
                if ((outputWidth - tempRect.width()) < 16) {
                    tempRect.left = 0;
                    tempRect.right = outputWidth;
                } else {
                    // widen to the next multiple of 16, keeping the rect roughly centered
                    final int filledWidth = (width / 16 + 1) * 16;
                    final int differenceWidth = filledWidth - width;
                    // For width 1000 the difference is 8: left moves out by 8, then the rect
                    // shifts right by 4, so each side grows by 4. An odd difference, such as 15
                    // for width 1001, splits 8 left and 7 right because of integer division.
                    tempRect.left -= differenceWidth;
                    tempRect.offset(differenceWidth / 2, 0);
                }
            }
        }
    }

    /**
     * Rounds to the nearest multiple, with a remainder of exactly half rounding up. For example,
     * 37 with 16 has remainder 5, which is under 8, so the result is 32; 40 has remainder 8, so
     * the result is 48. A multiple of 0 returns the number unchanged.
     */
    public static int roundToMultiple(int number, int multiple) {
        int remainder = 0;
        if (multiple != 0) {
            remainder = number % multiple;
            if (remainder != 0) {
                if (remainder < (multiple / 2)) {
                    remainder = -remainder;
                } else {
                    remainder = (multiple - remainder);
                }
            }
        }
        return number + remainder;
    }

    /**
     * Builds a rect of the given ratio that covers the whole output, so it can extend past the
     * edges. For example, ratio 2 on 1000x1000 gives left -500 and right 1500 at full height.
     */
    public static synchronized void computeFitRect(float sizeRatio, int outputWidth, int outputHeight, RectF fitRect) {
        final float width = outputWidth + 0.0f;
        final float height = outputHeight + 0.0f;
        if (sizeRatio > width / height) {
            final float fitWidth = height * sizeRatio;
            final float left = (width - fitWidth) / 2f, right = left + fitWidth;
            fitRect.set(left, 0, right, height);
        } else {
            final float fitHeight = width / sizeRatio;
            final float top = (height - fitHeight) / 2f, bottom = top + fitHeight;
            fitRect.set(0, top, width, bottom);
        }
    }

    /**
     * Fits the ratio inside the output and centers it, cutting fractional edges with int casts.
     * For example, ratio 2 on 1000x1000 gives top 250 and bottom 750 at full width.
     */
    public static synchronized void computeScaledRect(float sizeRatio,
                                                      int outputWidth, int outputHeight,
                                                      Rect scaledRect) {
        final float width = outputWidth + 0.0f;
        final float height = outputHeight + 0.0f;
        if (sizeRatio > width / height) {
            final float scaledHeight = width / sizeRatio;
            final float top = (height - scaledHeight) / 2f, bottom = top + scaledHeight;
            scaledRect.set(0, (int) top, outputWidth, (int) bottom);
        } else {
            final float scaledWidth = height * sizeRatio;
            final float left = (width - scaledWidth) / 2f, right = left + scaledWidth;
            scaledRect.set((int) left, 0, (int) right, outputHeight);
        }
    }

    /**
     * Scales about the rect's center and returns a new RectF; the input is left as it is. The
     * matrix path runs when either scale is non-negative, so only two negative scales fall through
     * to a plain copy. For example, 0,0,100,100 scaled by 0.5 gives 25,25,75,75.
     */
    public static synchronized RectF scaleRectF(RectF rectF, float xScale, float yScale) {
        if (xScale >= 0.0f || yScale >= 0.0f) {
            Matrix mMatrix = new Matrix();
            mMatrix.postScale(xScale, yScale, rectF.centerX(), rectF.centerY());
            RectF tempRect = new RectF();
            mMatrix.mapRect(tempRect, rectF);
            return tempRect;
        }
        return new RectF(rectF);
    }

    /**
     * Crops a centered region of the ratio and clamps it to the rect's bounds. For example, a
     * 200x100 rect with ratio 1 takes the else branch: half-width 50 about centerX 100 gives left
     * 50 and right 150.
     */
    public static Rect cropRectToRatio(float sizeRatio, Rect rect) {
        final int width = rect.width(), height = rect.height();
        float ratio1 = (width + 0.0f);
        float ratio2 = (height + 0.0f);
        if (sizeRatio >= ratio1 / ratio2) {
            int scaledHeight = (int) (width / sizeRatio) / 2;
            int top = rect.centerY();
            return new Rect(rect.left, Math.max(rect.top, top - scaledHeight), rect.right, Math.min(rect.bottom, top + scaledHeight));
        } else {
            int scaledWidth = (int) (height * sizeRatio / 2);
            int left = rect.centerX();
            return new Rect(Math.max(rect.left, left - scaledWidth), rect.top, Math.min(rect.right, left + scaledWidth), rect.bottom);
        }
    }

    public static boolean resourceExists(Context context, String resourcePath) {
        // Null or empty paths report false.
        if (TextUtils.isEmpty(resourcePath)) return false;
        boolean result = true;
        // Without a context, an asset path is checked as a plain file instead.
        if (resourcePath.startsWith("asset://") && context != null) {
            String name;
            if (resourcePath.startsWith("asset:///")) {
                name = resourcePath.replace("asset:///", "");
            } else {
                name = resourcePath.replace("asset://", "");
            }
            InputStream inputStream = null;
            try {
                AssetManager assetManager = context.getAssets();
                // Opening the asset is the existence probe; the stream is only closed afterwards.
                inputStream = assetManager.open(name);
            } catch (IOException e) {
                result = false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            File file = new File(resourcePath);
            result = file.exists();
        }
        return result;
    }

    public static Bitmap getVideoFrame(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            retriever = new MediaMetadataRetriever();
            // A descriptor is used only for content or file URIs; any other path, or a failed
            // open, falls back to setDataSource with the path string.
            parcelFileDescriptor = openParcelFileDescriptor(EnhanceVideoEditor.getAppContext(), path);
            FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
            if (fileDescriptor != null) {
                retriever.setDataSource(fileDescriptor);
            } else {
                retriever.setDataSource(path);
            }
            bitmap = retriever.getFrameAtTime();
            // On API 28 and above, a null frame gets a second attempt through Api28Impl.
            if (bitmap == null && Build.VERSION.SDK_INT >= 28) {
                bitmap = Api28Impl.getFirstFrame(retriever);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The retriever is released before the descriptor it reads from is closed.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeQuietly(parcelFileDescriptor);
        }
        return bitmap;
    }

    public static FileDescriptor resolveFileDescriptor(Context context, String path) {
        FileDescriptor fileDescriptor = null;
        try {
            // A null path throws inside the try and is caught, so the method returns null.
            if (((path.startsWith("content")) || path.startsWith("file")) && context != null) {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                // Only the FileDescriptor is returned; the ParcelFileDescriptor that owns it is
                // not kept.
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileDescriptor;
    }

    private static ParcelFileDescriptor openParcelFileDescriptor(Context context, String path) {
        try {
            // Any failure, including a path without a parseable scheme, yields null so the caller
            // falls back to the path.
            if (((path.startsWith("content")) || path.startsWith("file")) && context != null) {
                return context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void closeQuietly(ParcelFileDescriptor parcelFileDescriptor) {
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static int calculateInSampleSize(int originWidth, int originHeight, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = originWidth;
        options.outHeight = originHeight;
        int inSampleSize = 1;
        if (originHeight > reqHeight || originWidth > reqWidth) {
            // Each side is compared with the larger requested size. For example, 4000x3000 with
            // 1000x800 gives height 3 and width 4, so the result is 4. Rounding can yield 0 when
            // both ratios fall below one half.
            final int heightRatio = Math.round((float) originHeight / (float) (reqHeight > reqWidth ? reqHeight : reqWidth));
            final int widthRatio = Math.round((float) originWidth / (float) (reqWidth > reqHeight ? reqWidth : reqHeight));
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(int inSampleSize, String path) {
        Bitmap data;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Clamps values below 1, including the 0 that calculateInSampleSize can return.
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        ParcelFileDescriptor parcelFileDescriptor = openParcelFileDescriptor(EnhanceVideoEditor.getAppContext(), path);
        if (parcelFileDescriptor != null) {
            try {
                // The descriptor is closed in finally once decoding ends; a null result means the
                // data could not be decoded.
                data = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
            } finally {
                closeQuietly(parcelFileDescriptor);
            }
        } else {
            data = BitmapFactory.decodeFile(path, options);
        }
        return data;
    }
}
