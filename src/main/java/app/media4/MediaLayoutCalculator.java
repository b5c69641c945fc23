/*
 * Computes where a media object is drawn inside a preview rectangle and which part of its source
 * is cropped, then stores the crop, the target rectangle and the angle on an image object. A
 * single static method chooses between two layouts. The rectangle layout is driven by the object's
 * show rect, clip rect, fit mode and rotation angles. The four-point layout uses the bounding box
 * of four show points as the display rect. Show rects are kept as fractions of the preview and
 * scaled to pixels before use, and unless the call is for a cover the result is also written back,
 * normalized, to the object's internal model.
 */
package app.media4;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.core.models.AspectRatioFitMode;
import com.core.models.MediaObject;
import com.core.models.internal.VMediaObject;
import com.alvaza.internal.editor.modal.ImageObject;

import ae.quarevex.SampleSizeCalculator;

/**
 * 媒体布局计算器
 * <p>
 * 负责计算媒体对象的显示区域和裁剪区域
 */
public class MediaLayoutCalculator {

    /**
     * 计算媒体显示区域
     * <p>
     * 根据媒体对象的属性、裁剪设置和显示模式，计算最终的显示区域。
     * 支持多种显示模式：ShowByRectF（矩形显示）和 ShowByPoint（四点显示）。
     *
     * @param isCover     为 false 时把归一化后的显示区域写回内部对象
     * @param mediaObject 媒体对象
     * @param imageObject 图像对象（用于存储计算结果）
     * @param isInteract  保持比例且为 true 时直接使用显示区域
     * @param viewRect    预览区域
     * @param targetRect  复制后交给图像对象的区域
     * @return 计算后的显示区域
     */
    public static RectF computeDisplayRect(boolean isCover, MediaObject mediaObject, ImageObject imageObject, boolean isInteract, final Rect viewRect, final Rect targetRect) {

        // Preview size in pixels, which every normalized rect below is scaled by; a zero height
        // makes the float ratios below infinite or NaN rather than throwing.
        int previewW = viewRect.width();
        int previewH = viewRect.height();

        // Starts as the whole preview in pixel coordinates, including its offset, and stays that
        // way unless a branch below replaces it.
        RectF displayRect = new RectF(viewRect);

        boolean useClip = false;
        Rect cropRect;
        // A non-empty clip rect becomes the crop and selects the clip branch; a null or empty one
        // falls back to the whole source, so a 1920x1080 source gives a crop of (0,0,1920,1080).
        RectF clipRectmp = mediaObject.getClipRectF();
        if (clipRectmp != null && !clipRectmp.isEmpty()) {
            cropRect = SceneLayoutHelper.rectFToRect(clipRectmp);
            useClip = true;
        } else {
            int srcW = mediaObject.getWidth();
            int srcH = mediaObject.getHeight();
            cropRect = new Rect(0, 0, srcW, srcH);
        }

        // 默认铺满预览区
        AspectRatioFitMode fitmode = mediaObject.getAspectRatioFitMode();
        if (mediaObject.isShowByRectF()) {
            RectF originShowRect = mediaObject.getShowRectF();
            RectF showRectF = new RectF(originShowRect);
            boolean showByShowRectF = true;
            if (!useClip) {
                // Adding 0.0f forces float division, so a 1080x1920 preview gives 0.5625 instead
                // of 0.
                float previewAsp = previewW / (previewH + 0.0f);
                if (fitmode == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                    if (showRectF.isEmpty()) {
                        showRectF.set(0, 0, 1, 1);
                    }
                    float expandsAsp = viewRect.width() / (viewRect.height() + 0.0f);
                    if (mediaObject.getShowAngle() == 0) {
                        // A quarter-turn rotation inverts the target ratio, so 0.5625 becomes
                        // about 1.778 for a 1080x1920 view.
                        if (mediaObject.checkIsLandRotate() || mediaObject.getAngle() == 90 || mediaObject.getAngle() == 270) {
                            expandsAsp = (1f / expandsAsp);
                        }
                        // The returned pixel rect is divided by the view size, so showRectF stays
                        // normalized until the shared scaling step further down.
                        Rect rect = SampleSizeCalculator.cropRectToRatio(expandsAsp, viewRect);
                        RectF desR = new RectF(rect);
                        showRectF.set(desR.left / viewRect.width(), desR.top / viewRect.height(),
                                desR.right / viewRect.width(), desR.bottom / viewRect.height());
                    } else {
                        // With a quarter-turn show angle the rect stays in pixels and is scaled by
                        // the larger of the swapped side ratios, so the rotated content covers the
                        // preview.
                        if (mediaObject.getShowAngle() == 90 || mediaObject.getShowAngle() == 270) {
                            Rect desRect = SampleSizeCalculator.cropRectToRatio(expandsAsp, viewRect);
                            displayRect.set(new RectF(desRect));
                            float scale = Math.max(previewH / (displayRect.width()), previewW / (displayRect.height()));
                            displayRect = SampleSizeCalculator.scaleRectF(displayRect, scale, scale);
                        } else {
                            Rect desRect = SampleSizeCalculator.cropRectToRatio(expandsAsp, viewRect);
                            RectF desR = new RectF(desRect);
                            showRectF.set(desR.left / viewRect.width(), desR.top / viewRect.height(),
                                    desR.right / viewRect.width(), desR.bottom / viewRect.height());
                            // Other nonzero show angles scale the normalized rect straight into
                            // the view.
                            VideoRenderHelper.scaleRectToBounds(showRectF, viewRect);
                            displayRect.set(showRectF);
                        }
                        // Both rotated cases have already set displayRect, so the shared show-rect
                        // step further down must not overwrite it.
                        showByShowRectF = false;
                    }
                } else {
                    // In interactive keep-ratio mode the stored show rect is used as is, and an
                    // empty one means the whole preview.
                    if (fitmode == AspectRatioFitMode.KEEP_ASPECTRATIO && isInteract) {
                        if (showRectF.isEmpty()) {
                            showRectF.set(0, 0, 1, 1);
                        }
                    } else if (fitmode == AspectRatioFitMode.KEEP_ASPECTRATIO && showRectF.isEmpty()) {
                        // The ratio comes from the object's show aspect only when the show rect is
                        // empty; a non-empty show rect goes straight to the shared step.
                        float refAsp = mediaObject.getShowAsp();
                        if (mediaObject.getShowAngle() == 0) {
                            if (mediaObject.checkIsLandRotate() || mediaObject.getAngle() == 90 || mediaObject.getAngle() == 270) {
                                refAsp = 1f / refAsp;
                            }
                            // 与预览比例相差很小时按预览比例处理
                            refAsp = Math.abs(refAsp - previewAsp) < 0.0234375f ? previewAsp : refAsp;
                            // With the snap above, a show ratio of 1.76 in a 16:9 preview (about
                            // 1.778) differs by about 0.018, so the preview ratio is used; the
                            // pixel rect is then normalized as in the expanding case.
                            Rect rect = SampleSizeCalculator.cropRectToRatio(refAsp, viewRect);
                            RectF desR = new RectF(rect);
                            showRectF.set(desR.left / viewRect.width(), desR.top / viewRect.height(),
                                    desR.right / viewRect.width(), desR.bottom / viewRect.height());
                        } else {
                            // Here the source ratio replaces the show ratio, and the smaller of
                            // the swapped scale factors is used, so the rotated rect fits inside
                            // the preview instead of covering it.
                            if (mediaObject.getShowAngle() == 90 || mediaObject.getShowAngle() == 270) {
                                Rect viewrect = new Rect(viewRect);
                                refAsp = mediaObject.getSrcAsp();
                                Rect desRect = SampleSizeCalculator.cropRectToRatio(refAsp, viewrect);
                                displayRect.set(new RectF(desRect));
                                float scale = Math.min(previewH / (displayRect.width()), previewW / (displayRect.height()));
                                displayRect = SampleSizeCalculator.scaleRectF(displayRect, scale, scale);
                            } else {
                                Rect desRect = SampleSizeCalculator.cropRectToRatio(refAsp, viewRect);
                                RectF desR = new RectF(desRect);
                                showRectF.set(desR.left / viewRect.width(), desR.top / viewRect.height(),
                                        desR.right / viewRect.width(), desR.bottom / viewRect.height());
                                VideoRenderHelper.scaleRectToBounds(showRectF, viewRect);
                                displayRect.set(showRectF);
                            }
                            showByShowRectF = false;
                        }
                    }
                }
                // Shared step: a non-empty show rect that is still flagged is scaled into the view
                // and becomes the display rect, while an empty one leaves the full preview.
                if (!showRectF.isEmpty() && showByShowRectF) {
                    VideoRenderHelper.scaleRectToBounds(showRectF, viewRect);
                    displayRect.set(showRectF);
                }

                // The crop is rebuilt from the final display ratio so that the source region
                // matches what is shown; source width and height are swapped when the angle is 90
                // or 270.
                if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                    // Clears the crop to zeros before alignRectTo16 writes into it.
                    cropRect.set(new Rect());

                    float width = displayRect.width();
                    float height = displayRect.height();
                    float as = width / (height + 0.0f);
                    int srcW = mediaObject.getWidth();
                    int srcH = mediaObject.getHeight();
                    if (mediaObject.getAngle() != 90 && mediaObject.getAngle() != 270) {
                        SampleSizeCalculator.alignRectTo16(as, srcW, srcH, cropRect, false);
                    } else {
                        SampleSizeCalculator.alignRectTo16(as, srcH, srcW, cropRect, false);
                    }
                } else if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                    cropRect.set(new Rect());

                    float width = displayRect.width();
                    float height = displayRect.height();
                    float as = width / (height + 0.0f);
                    int srcW = mediaObject.getWidth();
                    int srcH = mediaObject.getHeight();
                    // A nonzero show angle keeps the whole source, and so does an exact match with
                    // the preview ratio; any other ratio gets an aligned crop.
                    if (mediaObject.getShowAngle() != 0) {
                        cropRect.set(0, 0, srcW, srcH);
                    } else if (mediaObject.getAngle() % 180 == 0) {
                        if (as == previewAsp) {
                            cropRect.set(0, 0, srcW, srcH);
                        } else {
                            SampleSizeCalculator.alignRectTo16(as, srcW, srcH, cropRect, false);
                        }
                    } else {
                        // Angles that are not multiples of 180 pass the source height before the
                        // width.
                        SampleSizeCalculator.alignRectTo16(as, srcH, srcW, cropRect, false);
                    }
                }
            } else {
                // Clip branch: displayRect is still the preview here, and the crop stays the clip
                // rect.
                RectF fitRect = new RectF();
                // Clip ratio as a float, so a 1000x500 clip gives 2.0.
                float clipAsp = cropRect.width() / (cropRect.height() + 0.0f);
                if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                    // 显示区域宽高不全为 1 时按显示区域计算
                    if (!showRectF.isEmpty() && (showRectF.width() != showRectF.height() || showRectF.height() != 1.0f)) {
                        // A show rect of (0,0,1,1) has width and height both equal to 1 and takes
                        // the fit path, while (0.1,0.1,0.9,0.9) has a width of 0.8 and is scaled
                        // into the preview.
                        VideoRenderHelper.scaleRectToBounds(showRectF,
                                new Rect((int) displayRect.left, (int) displayRect.top, (int) displayRect.right, (int) displayRect.bottom));
                        displayRect.set(showRectF);
                    } else {
                        // fitRect is relative to the preview, so it is shifted by the preview's
                        // left and top below.
                        SampleSizeCalculator.fitRectFToRatio(clipAsp, previewW, previewH, fitRect);
                        float left = displayRect.left;
                        float top = displayRect.top;
                        displayRect.set(fitRect.left + left, fitRect.top + top, left + fitRect.right, top + fitRect.bottom);
                    }
                } else if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                    if (!showRectF.isEmpty() && (showRectF.width() != showRectF.height() || showRectF.height() != 1.0f)) {
                        VideoRenderHelper.scaleRectToBounds(showRectF,
                                new Rect((int) displayRect.left, (int) displayRect.top, (int) displayRect.right, (int) displayRect.bottom));
                        displayRect.set(showRectF);
                    } else {
                        Rect fitBounds = new Rect();
                        SampleSizeCalculator.fitRectToRatio(clipAsp, previewW, previewH, fitBounds);
                        // The preview sides are swapped against the fit box, and the scale is
                        // applied only to a land-rotated object; a 1080x1920 view with a 1080x608
                        // box gives min(1920/1080, 1080/608) ≈ 1.776.
                        float scale = Math.min((float) viewRect.height() / fitBounds.width(),
                                (float) viewRect.width() / fitBounds.height());
                        RectF fitBoundsF = new RectF(fitBounds);
                        fitRect.set(mediaObject.checkIsLandRotate()
                                ? SampleSizeCalculator.scaleRectF(fitBoundsF, scale, scale) : fitBoundsF);
                        float left = displayRect.left;
                        float top = displayRect.top;
                        displayRect.set(fitRect.left + left, fitRect.top + top, left + fitRect.right, top + fitRect.bottom);
                    }
                } else {
                    // 得到归一化区域，再换算到预览尺寸
                    SampleSizeCalculator.fitNormalizedRectToRatio(clipAsp, previewW, previewH, fitRect);
                    // Fractions become pixels, so (0,0.2,1,0.8) on a 1000x500 preview becomes
                    // (0,100,1000,400), which is then offset like the other modes.
                    fitRect.set(fitRect.left * previewW, fitRect.top * previewH, fitRect.right * previewW, fitRect.bottom * previewH);
                    float left = displayRect.left;
                    float top = displayRect.top;
                    displayRect.set(fitRect.left + left, fitRect.top + top, left + fitRect.right, top + fitRect.bottom);
                }
            }

        } else {
            // Four-point layout: the object's points are mapped into the view and their bounding
            // box becomes the display rect, while the crop computed above is kept.
            PointF pA = new PointF();
            PointF pB = new PointF();
            PointF pC = new PointF();
            PointF pD = new PointF();
            mediaObject.getShowPointFs(pA, pB, pC, pD);
            pA = VideoRenderHelper.mapPointToRect(pA, viewRect);
            pB = VideoRenderHelper.mapPointToRect(pB, viewRect);
            pC = VideoRenderHelper.mapPointToRect(pC, viewRect);
            pD = VideoRenderHelper.mapPointToRect(pD, viewRect);
            // Taking the min and max over all four points handles the corners in any order or
            // rotation.
            float left = Math.min(Math.min(pA.x, pB.x), Math.min(pC.x, pD.x));
            float right = Math.max(Math.max(pA.x, pB.x), Math.max(pC.x, pD.x));
            float top = Math.min(Math.min(pA.y, pB.y), Math.min(pC.y, pD.y));
            float bottom = Math.max(Math.max(pA.y, pB.y), Math.max(pC.y, pD.y));
            displayRect = new RectF(left, top, right, bottom);
        }

        // The image object gets its own copy of the target rect for both cover and non-cover
        // calls.
        imageObject.setRect(new Rect(targetRect));
        // Covers skip the write-back, so the internal model keeps its previous normalized rect.
        if (!isCover) {
            VMediaObject internalObj = mediaObject.getInternalObj();
            float left = displayRect.left;
            float top = displayRect.top;
            // Each edge is divided by the preview size, so (100,50,900,450) on a 1000x500 preview
            // gives (0.1,0.1,0.9,0.9); left and top are divided in the constructor below.
            float right = displayRect.right / previewW;
            float bottom = displayRect.bottom / previewH;
            // 归一化后的显示区域写回内部对象
            internalObj.setNormalizedRect(new RectF(left / previewW, top / previewH, right, bottom));
        }

        imageObject.there(0);
        // The crop is the clip rect, the whole source, or the rect aligned above.
        imageObject.setCrop(cropRect);

        // 传入媒体对象的内部角度
        imageObject.be(mediaObject.getAngleInternal());
        // The result is in preview pixels for every mode, whether or not the write-back ran.
        return displayRect;
    }

}
