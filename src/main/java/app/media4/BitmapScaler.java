/*
 * Decodes a media item's picture (a sampled decode for images, one frame for videos), rotates and
 * flips it from the media object's settings, crops it to a clip rectangle or to a target aspect
 * ratio, then scales it toward a target size. fitSize derives an aspect-preserving size, and
 * loadScaledBitmap uses it to pick both the decode sample rate and the target before calling
 * renderMediaBitmap. decodeSampledFile reads the file bounds before decoding a BitmapEx at a
 * chosen sample rate, falling back to a plain Bitmap decode. Whenever a step yields a different
 * bitmap, the one it replaced is recycled.
 */
package app.media4;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import ae.quarevex.BitmapUtils2;
import com.core.VirtualVideo.VideoSize;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.graphics.BitmapExFactory;
import app.animation.LoadRequest;

/**
 * 媒体位图的解码、旋转翻转、裁剪与缩放
 */
public class BitmapScaler {

    /**
     * 等比例重新约束ssize
     *
     * @param maxLimit 最大边长限制
     * @param width  宽 高
     * @param height
     */
    public static void fitSize(int maxLimit, int width, int height, VideoSize ssize) {
        // When maxLimit is positive, the longer side becomes maxLimit and the other keeps the
        // ratio, even if the input is smaller. For example, limit 1080 with 1920x1080 gives ratio
        // 1.778 and 1080x607, and 1080x1920 gives 607x1080.
        if (maxLimit > 0) {
            float fixRatio = width / (float) height;
            // A ratio of 1 or more covers landscape and square input, so a square input becomes
            // maxLimit on both sides.
            if (fixRatio >= 1f) {
                width = maxLimit;
                height = (int) (maxLimit / fixRatio);
            } else {
                height = maxLimit;
                width = (int) (maxLimit * fixRatio);
            }
        }

        // Results go only into ssize, so with a non-positive maxLimit it receives the input size
        // unchanged.
        ssize.width = width;
        ssize.height = height;
    }

    /**
     * 解码媒体位图，按媒体设置旋转、翻转、裁剪，再缩放到 vsize 以内
     *
     * @param inSampleSize 图片解码采样率
     * @param rawFrameW    裁剪区域所对应的宽度
     * @param assRatio     没有裁剪区域时目标宽高比
     */
    public static Bitmap renderMediaBitmap(MediaObject mediaObject, int inSampleSize, int rawFrameW, VideoSize vsize, float assRatio) {
        // 先获取bitmap
        Bitmap sourceBmp;
        // Only images use inSampleSize; video items take one frame at whatever size getVideoFrame
        // returns.
        if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            sourceBmp = BitmapUtils2.decodeSampledBitmap(inSampleSize, mediaObject.getMediaPath());
        } else {
            sourceBmp = BitmapUtils2.getVideoFrame(mediaObject.getMediaPath());
        }

        if (sourceBmp == null) {
            mediaObject.getMediaPath();
            return null;
        }

        // 裁剪
        RectF clipRect = mediaObject.getClipRectF();
        Rect targetClipRect = null;
        // The clip is given relative to a frame rawFrameW wide, so it is scaled by decodedWidth /
        // rawFrameW. For example, with rawFrameW 4000 and a decoded width of 1000, r is 0.25 and
        // clip (400,200,2000,1200) becomes (100,50,500,300).
        if (clipRect != null && !clipRect.isEmpty()) {
            // 先求缩放比例,图标被预览图缩放了多少
            float opScaleRatio = rawFrameW / (sourceBmp.getWidth() + 0.f);

            float r = 1.f / opScaleRatio;

            // When r is not positive, as with a negative rawFrameW, the clip is used without
            // scaling.
            if (r > 0) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(r, r, 0, 0);

                RectF dstClip = new RectF();
                scaleMatrix.mapRect(dstClip, clipRect);

                targetClipRect = new Rect((int) dstClip.left, (int) dstClip.top, (int) dstClip.right,
                        (int) dstClip.bottom);
            } else {
                targetClipRect = new Rect((int) clipRect.left, (int) clipRect.top, (int) clipRect.right,
                        (int) clipRect.bottom);
            }
        }

        // 镜像翻转旋转
        int angleInternal = mediaObject.getAngleInternal();
        FlipType flipType = mediaObject.getFlipType();
        Bitmap bmpAfter;
        Bitmap rotatedBmp = null;
        try {
            // A matrix and a new bitmap are built only when there is a rotation or a real flip;
            // otherwise the decoded bitmap passes through untouched.
            if (angleInternal != 0 || (flipType != null && flipType != FlipType.FLIP_TYPE_NONE)) {
                Matrix matrix = new Matrix();
                if (angleInternal != 0) {
                    matrix.postRotate(angleInternal);
                }

                // The flips are posted after the rotation, so they mirror the already rotated
                // image; the translate moves the mirrored content back into positive coordinates.
                if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                    matrix.postScale(-1, -1);
                    matrix.postTranslate(sourceBmp.getWidth(), sourceBmp.getHeight());
                } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
                    matrix.postScale(1, -1);
                    matrix.postTranslate(0, sourceBmp.getHeight());
                } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
                    matrix.postScale(-1, 1);
                    matrix.postTranslate(sourceBmp.getWidth(), 0);
                }

                rotatedBmp = Bitmap.createBitmap(sourceBmp, 0, 0, sourceBmp.getWidth(), sourceBmp.getHeight(), matrix,
                        true);

                // createBitmap can return its source unchanged, so the source is recycled only
                // when a distinct bitmap came back.
                if (rotatedBmp != sourceBmp) {
                    // recycle source
                    if (!sourceBmp.isRecycled()) {
                        sourceBmp.recycle();
                    }
                }
            } else {
                rotatedBmp = sourceBmp;
            }

            // The clip is applied to the rotated and flipped bitmap, with left and top clamped to
            // 0 and the size cut to what remains. For example, a 1000-wide bitmap with clip left
            // 900 and width 200 gives width min(100, 200) = 100.
            if (targetClipRect != null && !targetClipRect.isEmpty()) {
                int left = Math.max(0, targetClipRect.left);
                int top = Math.max(0, targetClipRect.top);
                int right = Math.min(rotatedBmp.getWidth() - left, targetClipRect.width());
                int bottom = Math.min(targetClipRect.height(), rotatedBmp.getHeight() - top);
                bmpAfter = Bitmap.createBitmap(rotatedBmp, left, top, right, bottom);
                if (bmpAfter != rotatedBmp) { // 裁剪生成了新的位图
                    rotatedBmp.recycle();
                }
            } else {
                int desWidth = rotatedBmp.getWidth();
                int desHeight = rotatedBmp.getHeight();
                float ratio = desWidth / (float) desHeight;
                // The ratios are compared exactly, so any difference in the float values leads to
                // a crop computed by alignRectTo16 into cutRect.
                if (assRatio != ratio) { // 宽高比不一致，裁剪下
                    Rect cutRect = new Rect();
                    BitmapUtils2.alignRectTo16(assRatio, desWidth, desHeight, cutRect, false);
                    // 裁剪
                    int left = Math.max(0, cutRect.left);
                    int top = Math.max(0, cutRect.top);
                    int right = Math.min(desWidth - left, cutRect.width());
                    int bottom = Math.min(cutRect.height(), desHeight - top);
                    bmpAfter = Bitmap.createBitmap(rotatedBmp, left, top, right, bottom);

                    if (bmpAfter != rotatedBmp) {

                        rotatedBmp.recycle();
                    }
                } else {
                    bmpAfter = rotatedBmp;
                }

            }

        } catch (OutOfMemoryError ignore) {
            // Running out of memory while cropping falls back to the rotated bitmap, or to the
            // decoded bitmap when rotating itself ran out of memory.
            bmpAfter = rotatedBmp != null ? rotatedBmp : sourceBmp;
        }

        // Recycles the decoded bitmap when it is not the result and no earlier step has recycled
        // it yet.
        if (sourceBmp != bmpAfter && !sourceBmp.isRecycled()) {
            sourceBmp.recycle();
        }

        // 比例缩放到合适的值
        int desWidth = bmpAfter.getWidth();
        int desHeight = bmpAfter.getHeight();
        // Scaling happens only when the bitmap exceeds vsize in width or height.
        if (desWidth > vsize.width || desHeight > vsize.height) {
            desWidth = vsize.width;
            desHeight = vsize.height;

            // 将时间线缩略图缩放到合适的大小
            int iconX = bmpAfter.getWidth();
            int iconY = bmpAfter.getHeight();
            if (iconX != desWidth || iconY != desHeight) {
                float ratioW = (float) ((0.0 + desWidth) / iconX * 1.0f);
                float ratioH = (float) ((0.0 + desHeight) / iconY * 1.0f);
                // The larger ratio is used, so the bitmap covers vsize rather than fitting inside
                // it. For example, 2000x1000 against 1000x800 gives ratios 0.5 and 0.8, and the
                // result is 1600x800.
                float ratio = ratioW > ratioH ? ratioW : ratioH;

                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                Bitmap scaledBmp = Bitmap.createBitmap(bmpAfter, 0, 0, iconX, iconY, matrix, true);
                if (scaledBmp != bmpAfter) { // 缩放生成了新的位图
                    bmpAfter.recycle();
                }

                bmpAfter = scaledBmp;
            }
        }

        return bmpAfter;
    }

    /**
     * A bounds-only decode runs first, so the pixel size is known before any pixel memory is
     * allocated.
     */
    public static BitmapEx decodeSampledFile(String path, LoadRequest request, int dw) {
        BitmapEx res = null;

        final BitmapExFactory.Options options = new BitmapExFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapExFactory.decodeFile(path, options);

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The requested size is fitted within min(dw, 2340) and compared with the file's real size
        // to get the sample rate. For example, dw 1080 with a 1920x1080 request gives a target of
        // 1080x607.
        if (width > dw || height > dw) { // 到达需要缩放的时候
            // 按请求的宽高等比例约束到最大边长以内，再求采样率
            VideoSize desSize = new VideoSize(0, 0);
            int rawWidth = request.width;
            int rawHeight = request.height;
            fitSize(Math.min(dw, 2340), rawWidth, rawHeight, desSize);
            inSampleSize = BitmapUtils2.calculateInSampleSize(width, height, desSize.width, desSize.height);
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        try {
            res = BitmapExFactory.decodeFile(path, options);
            // If the BitmapEx decode returns null, a plain Bitmap decoded at the same sample rate
            // is wrapped and then recycled; null is returned when both fail.
            if (res == null) {
                Bitmap orgMap = BitmapUtils2.decodeSampledBitmap(inSampleSize, path);

                if (orgMap != null) {
                    res = BitmapEx.createBitmap(orgMap);
                    orgMap.recycle();

                    if (res == null || res.isRecycled()) {
                        res = null;
                    }
                }
                if (res == null) {
                    return null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * The media object's stored size decides the sample rate, and desSize doubles as the scaling
     * target for renderMediaBitmap.
     */
    public static Bitmap loadScaledBitmap(MediaObject mediaObject, int requestWidth) {
        int rawWidth = mediaObject.getWidth();
        int rawHeight = mediaObject.getHeight();
        VideoSize desSize = new VideoSize(rawWidth, rawHeight);
        int inSampleSize = 1;

        if (rawWidth > requestWidth || rawHeight > requestWidth) {

            BitmapScaler.fitSize(requestWidth, rawWidth, rawHeight, desSize);
            inSampleSize = BitmapUtils2.calculateInSampleSize(rawWidth, rawHeight, desSize.width, desSize.height);
        }

        // The target ratio comes from the stored size, so in the no-clip branch renderMediaBitmap
        // calls alignRectTo16 whenever the rendered bitmap's ratio differs from it.
        int dw = mediaObject.getWidth();
        int dh = mediaObject.getHeight();
        float assRatio = (float) dw / dh;
        // 预览图
        Bitmap rawBitmap = renderMediaBitmap(mediaObject, inSampleSize, rawWidth, desSize, assRatio);
        if (rawBitmap == null) {
            return null;
        }

        return rawBitmap;

    }

}
