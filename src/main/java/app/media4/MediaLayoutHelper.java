/*
 * Turns MediaObject models into timeline render items. buildImageTrack and buildVideoTrack each
 * create an ImageObject or VideoObject and pass it through computeDisplayRect, which places and
 * crops it inside the display rectangle. They then set its timeline offset and trim in
 * milliseconds according to the permutation mode, append it to the caller's list, and return an
 * IndexedRect pairing an interval with the on-screen rectangle. computeDisplayRect also writes
 * state back into the MediaObject's internal object: display rect, combination flag, darkened flag
 * and normalized rect. applyAnimationKeyframes and applyAnimationTiming handle keyframed animation
 * groups, and model times in seconds are multiplied by 1000 and truncated to int throughout.
 */
package app.media4;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.core.models.AnimationGroup;
import com.core.models.AnimationObject;
import com.core.models.AspectRatioFitMode;
import com.core.models.MaskObject;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.PermutationMode;
import com.core.models.VisualFilterConfig;
import com.core.models.internal.SceneCallback;
import com.core.models.internal.animation.IndexedRect;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.PointQuad;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import ae.quarevex.SampleSizeCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Has only static methods and no fields, so calls share state only through the objects passed in.
 */
public class MediaLayoutHelper {

    /**
     * Builds an image item and appends it to media. The returned interval is 0 in combination
     * mode; otherwise it is the line duration in ms if positive, else the item's default duration.
     * trimStartTime and trimEndTime are in ms, since they are compared with unitDuration.
     */
    public static IndexedRect buildImageTrack(Context mContext,ArrayList media, PermutationMode arrangeMode, MediaObject unit, int trimStartTime, int trimEndTime, boolean notHasEffect, boolean needShowRectChange, Rect displayRect, Rect clipRect){
        RectF realShowRectF;

        // Seconds to truncated milliseconds, e.g. 2.5 s gives 2500.
        int unitDuration = (int) (unit.getIntrinsicDuration() * 1000);
        ImageObject itemUnit = new ImageObject(unit.getMediaPath(), unitDuration, unit.getWidthInternal(), unit.getHeightInternal());

        itemUnit.setBackgroundVisible(unit.isBackgroundVisiable());
        if (unit.isBackgroundVisiable()) {
            itemUnit.setBackgroundFilter(unit.getBackgroundFilterType(), unit.getBackgroundFilterParam());
        }

        // needShowRectChange is passed as the isOldVersion flag. computeDisplayRect sets an offset
        // and trim itself, and the branches below then set the offset again.
        realShowRectF = computeDisplayRect(mContext,itemUnit, unit, needShowRectChange, displayRect, clipRect,
                arrangeMode == PermutationMode.COMBINATION_MODE, notHasEffect);
        int interval = 0;
        // The timeline window is used only when it is valid (from >= 0 and to > from), e.g. from
        // 1.2 and to 3.0 give setOffset(1200, 3000); otherwise the whole model duration is used.
        if (arrangeMode == PermutationMode.COMBINATION_MODE) { // 区域混合
            itemUnit.setZOrder(0);
            itemUnit.setMotionType(VisualM.MotionType.STATIC);
            if (notHasEffect) {
                itemUnit.setOffset(0, unitDuration);
            } else {
                if (unit.getTimelineFrom() >= 0 && unit.getTimelineTo() > unit.getTimelineFrom()) {
                    itemUnit.setOffset((int) (unit.getTimelineFrom() * 1000), (int) (unit.getTimelineTo() * 1000));
                } else {
                    itemUnit.setOffset(0, (int) (unit.getDuration() * 1000));
                }
            }

        } else { // 非区域混合模式
            //动画裁剪 影响时长
            int itemDuration = trimEndTime - trimStartTime;
            // A trimEndTime of 0 means no animation trim. Otherwise the image is cut to the trim
            // length only if it is longer, and the cut always starts at 0: with unitDuration 5000
            // and trim 1000..3000, setTrim(0, 2000).
            if (trimEndTime != 0) {
                if (unitDuration > itemDuration) {
                    itemUnit.setTrim(0, itemDuration);
                }
            }
            if (notHasEffect) {
                itemUnit.setOffset(0, unitDuration);
            } else {
                // Same validity check as the combination branch, but the fallback length is the
                // intrinsic duration rather than getDuration.
                if (!(unit.getTimelineFrom() >= 0 && unit.getTimelineTo() > unit.getTimelineFrom())) {
                    itemUnit.setOffset(0, unitDuration);
                } else {
                    itemUnit.setOffset((int) (unit.getTimelineFrom() * 1000), (int) (unit.getTimelineTo() * 1000));
                }
            }

            if(unit.getLineDuration() > 0) {
                interval = (int)(unit.getLineDuration() * 1000);
            }else{
                interval = itemUnit.getDefaultDuration();
            }
        }

        // Appended only after configuration, so the caller's list receives a finished item.
        media.add(itemUnit);
        return new IndexedRect(interval,realShowRectF);
    }


    /**
     * Builds a video item like buildImageTrack and also applies speed, speed curve, mix factor and
     * decoder choice. When the unit has audio and is not muted, the same object is also added to
     * mixMedia. The interval is the available width in LINEAR_MODE and the item duration
     * otherwise.
     */
    public static IndexedRect buildVideoTrack(Context mContext,ArrayList media, ArrayList mixMedia, PermutationMode arrangeMode, MediaObject unit, int trimStartTime, int trimEndTime, boolean notHasEffect, boolean isOldVersion, Rect displayRect, Rect clipRect, SceneCallback cb){
        RectF realShowRectF;
        //视频场景
        int unitDuration = (int) (unit.getIntrinsicDuration() * 1000);
        VideoObject itemUnit = new VideoObject(unit.getMediaPath(), unitDuration, unit.getWidthInternal(), unit.getHeightInternal(), unit.isHasAudio());
        realShowRectF = computeDisplayRect(mContext, itemUnit, unit, isOldVersion, displayRect, clipRect, arrangeMode == PermutationMode.COMBINATION_MODE, notHasEffect);
        // computeDisplayRect also sets this darkened flag from the same argument.
        unit.getInternalObj().setDarkened(notHasEffect);
        itemUnit.setSpeed(unit.getSpeed(), unit.getSpeedHoldPitch());
        itemUnit.setSpeedCurve(unit.getSpeedCurvePoints());
        itemUnit.setBackgroundVisible(unit.isBackgroundVisiable());
        if (unit.isBackgroundVisiable()) {
            itemUnit.setBackgroundFilter(unit.getBackgroundFilterType(), unit.getBackgroundFilterParam());
        }
        itemUnit.setMixFactor(unit.getMixFactor());
        itemUnit.setForceSWDecoder(unit.isForceSWDecoder());

        // The argument is 2 for an independent mix factor and 0 otherwise; unmuted audio calls
        // toBytes(2) again further down.
        itemUnit.toBytes(unit.isIndependentMixFactor() ? 2 : 0);
        if (arrangeMode == PermutationMode.COMBINATION_MODE) { // 区域混合
            itemUnit.setZOrder(0);
            itemUnit.setMotionType(VisualM.MotionType.STATIC);
            if (notHasEffect) {
                itemUnit.setOffset(0, unitDuration);
            } else {
                // With a positive line duration, the offset comes from the timeline window and the
                // trim runs from trimStart to trimStart plus lineDuration: trimStart 2 and
                // lineDuration 3 give setTrim(2000, 5000). Unlike the image path, the window is
                // not checked for validity here.
                if (unit.getLineDuration() > 0) {
                    itemUnit.setOffset((int) (unit.getTimelineFrom() * 1000), (int) (unit.getTimelineTo() * 1000));
                    itemUnit.setTrim((int) (unit.getTrimStart() * 1000), (int) ((unit.getTrimStart() + unit.getLineDuration()) * 1000));
                } else {
                    itemUnit.setOffset(0, (int) (unit.getDuration() * 1000));
                }
            }
        }else{ // 非区域混合模式
            // computeDisplayRect has already set z-order 0; this repeats it only when a show rect
            // exists.
            if(!unit.getShowRectF().isEmpty()){
                itemUnit.setZOrder(0);
            }

            if (notHasEffect) {
                // Uses getDuration here, whereas buildImageTrack uses the intrinsic duration.
                itemUnit.setOffset(0, (int) (unit.getDuration() * 1000));
            } else {
                if (unit.getLineDuration() > 0) {
                    itemUnit.setOffset((int) (unit.getTimelineFrom() * 1000), (int) (unit.getTimelineTo() * 1000));
                    itemUnit.setTrim((int) (unit.getTrimStart() * 1000), (int) ((unit.getTrimStart() + unit.getLineDuration()) * 1000));
                } else {
                    itemUnit.setOffset(0, (int) (unit.getDuration() * 1000));
                }
            }
        }

        // Shortens the item only when its playable length plus trimStartTime passes trimEndTime,
        // keeping the current crop start. With crop start 1000, available width 4000 and trim
        // 0..3000, 4000 > 3000 gives setTrim(1000, 4000).
        if (trimEndTime != 0) {
            //动画裁剪 影响时长
            if(itemUnit.getAvailableWidth() + trimStartTime > trimEndTime){
                itemUnit.setTrim(itemUnit.getCropStart(), itemUnit.getCropStart() + trimEndTime - trimStartTime);
            }
        }

        // Only unmuted audio goes through the music filter callback. The mix factor is set again
        // after the filter, and the item is then added to mixMedia.
        if(unit.isHasAudio()) {
            itemUnit.setAudioMute(unit.isAudioMute());
            if (!unit.isAudioMute()) {
                itemUnit.toBytes(2);
                MusicConverter.applyMusicFilter(itemUnit, unit, cb);
                itemUnit.setMixFactor(unit.getMixFactor());
                mixMedia.add(itemUnit);
            }
        }

        // The interval is read before applyRepeat runs again. That second applyRepeat call sees
        // the trims set above, which the earlier call inside computeDisplayRect did not.
        int interval = arrangeMode == PermutationMode.LINEAR_MODE ? itemUnit.getAvailableWidth() : itemUnit.getDuration();
        applyRepeat(unit, itemUnit);
        media.add(itemUnit);
        return new IndexedRect(interval,realShowRectF);
    }

    /**
     * 计算显示区域并设置到 itemUnit
     */
    public static RectF computeDisplayRect(Context mContext,ImageObject itemUnit, MediaObject unit, boolean isOldVersion, Rect displayRect, Rect clipRect, boolean combinationMode, boolean noHasEffect) {
        // Two placement paths follow: a rect path (isShowByRectF) computes an axis-aligned pixel
        // rect, and a quad path maps four corner points. The result goes into itemUnit, followed
        // by crop, rotation, timing, blend, repeat and mask. The old-version flag skips storing
        // the display rect and the normalized rect, and selects applyVisualsToImages instead of
        // bindImageObjectInternal.
        if (!isOldVersion) {
            unit.getInternalObj().setDisplayRect(new RectF(displayRect));
        }
        unit.getInternalObj().setCombinationMode(combinationMode);
        RectF realShowRectF;
        float width = displayRect.width();
        float height = displayRect.height();

        // setClip marks that the unit has its own non-empty clip rect. The clip then becomes the
        // crop, and the later branch fits that clip's aspect into the display.
        boolean setClip = false;
        realShowRectF = new RectF(displayRect);
        Rect crop = null;
        RectF rectF = unit.getClipRectF();
        // Without a clip, the whole source width × height is the crop.
        if (rectF == null || rectF.isEmpty()) {
            int w = unit.getWidth();
            int h = unit.getHeight();
            crop = new Rect(0, 0, w, h);
        } else {
            crop = SceneLayoutHelper.rectFToRect(rectF);
            setClip = true;
        }

        PointQuad quad = null;

        AspectRatioFitMode config = unit.getAspectRatioFitMode();
        // The show rect holds fractions of the display, as the 0..1 default and the divisions by
        // display size below show.
        if (unit.isShowByRectF()) {
            RectF sourceShowRect = unit.getShowRectF();
            RectF showRect = new RectF(sourceShowRect);
            if (!setClip) {
                // Adding 0.0f forces float division, e.g. 1920x1080 gives about 1.778.
                float paramAsp = displayRect.width() / (0.0f + displayRect.height());
                boolean isCrop = false;
                if (config == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) { // 需要裁切
                    if (showRect.isEmpty()) {
                        showRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
                    }
                    // With no show angle, the ratio is inverted when the source is rotated 90/270
                    // or land-rotated. The display is then cropped to that ratio and stored as
                    // fractions: a returned rect (375,0,625,500) on a 1000x500 display becomes
                    // (0.375, 0, 0.625, 1.0).
                    if (unit.getShowAngle() == 0) {
                        float asp = paramAsp;
                        if (unit.checkIsLandRotate() || unit.getAngle() == 90 || unit.getAngle() == 270) {
                            asp = 1 / paramAsp;
                        }
                        Rect cRect = SampleSizeCalculator.cropRectToRatio(asp, displayRect);
                        RectF rectF1 = new RectF(cRect);
                        showRect.set(rectF1.left / displayRect.width(), rectF1.top / displayRect.height(), rectF1.right / displayRect.width(),
                                rectF1.bottom / displayRect.height());
                    } else {
                        // isCrop makes the generic mapping below skip, because realShowRectF is
                        // set directly in this branch.
                        isCrop = true;
                        // Axes swap at 90/270, so the larger of the two cross ratios is used. A
                        // 800x450 rect on 1920x1080 gives 1080/800 = 1.35 and 1920/450 ≈ 4.27, so
                        // it scales by about 4.27.
                        if (unit.getShowAngle() == 90 || unit.getShowAngle() == 270) {
                            Rect cRect = SampleSizeCalculator.cropRectToRatio(paramAsp, displayRect);
                            RectF rectF1 = new RectF(cRect);
                            float scaleX = displayRect.height() / rectF1.width();
                            float scaleY = displayRect.width() / rectF1.height();
                            float minScale = Math.max(scaleX, scaleY);
                            rectF1 = SampleSizeCalculator.scaleRectF(rectF1, minScale, minScale);
                            realShowRectF.set(rectF1);
                        } else {
                            Rect cRect = SampleSizeCalculator.cropRectToRatio(paramAsp, displayRect);
                            RectF rectF1 = new RectF(cRect);
                            showRect.set(rectF1.left / displayRect.width(), rectF1.top / displayRect.height(), rectF1.right / displayRect.width(),
                                    rectF1.bottom / displayRect.height());
                            VideoRenderHelper.mapRectToDisplay(showRect, displayRect);
                            realShowRectF.set(showRect);
                        }
                    }
                } else if (config == AspectRatioFitMode.KEEP_ASPECTRATIO && combinationMode) { // 完全显示 且 区域混合模式
                    if (showRect.isEmpty()) {
                        showRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
                    }
                } else if (config == AspectRatioFitMode.KEEP_ASPECTRATIO && showRect.isEmpty()) {
                    float sp = unit.getShowAsp();
                    if (unit.getShowAngle() == 0) { // 宽高都没有变化
                        if (unit.checkIsLandRotate() || unit.getAngle() == 90 || unit.getAngle() == 270) {
                            sp = 1 / sp;
                        }
                        Rect cRect = SampleSizeCalculator.cropRectToRatio(sp, displayRect);
                        RectF rectF1 = new RectF(cRect);
                        showRect.set(rectF1.left / displayRect.width(), rectF1.top / displayRect.height(), rectF1.right / displayRect.width(),
                                rectF1.bottom / displayRect.height());
                    } else {
                        isCrop = true;
                        // Unlike the expanding branch, this uses the source aspect and the smaller
                        // cross ratio.
                        if (unit.getShowAngle() == 90 || unit.getShowAngle() == 270) {
                            Rect originRect = new Rect(displayRect);
                            sp = unit.getSrcAsp();
                            Rect cRect = SampleSizeCalculator.cropRectToRatio(sp, originRect);
                            RectF rectF1 = new RectF(cRect);
                            float scaleX = displayRect.height() / rectF1.width();
                            float scaleY = displayRect.width() / rectF1.height();
                            float minScale = Math.min(scaleX, scaleY);
                            rectF1 = SampleSizeCalculator.scaleRectF(rectF1, minScale, minScale);
                            realShowRectF.set(rectF1);
                        } else {
                            Rect cRect = SampleSizeCalculator.cropRectToRatio(sp, displayRect);
                            RectF rectF1 = new RectF(cRect);
                            showRect.set(rectF1.left / displayRect.width(), rectF1.top / displayRect.height(), rectF1.right / displayRect.width(),
                                    rectF1.bottom / displayRect.height());
                            VideoRenderHelper.mapRectToDisplay(showRect, displayRect);
                            realShowRectF.set(showRect);
                        }
                    }
                }

                // Maps fractions to display pixels unless a crop branch already set realShowRectF.
                // An empty show rect leaves realShowRectF as the whole display.
                if (!showRect.isEmpty() && !isCrop) {
                    VideoRenderHelper.mapRectToDisplay(showRect, displayRect);
                    realShowRectF.set(showRect);
                }
                // Recomputes the source crop as a 16-aligned region matching the aspect of the
                // final rect, e.g. a 1000x500 rect gives sourceAsp 2.0. Width and height are
                // swapped for 90/270 angles.
                if (unit.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                    crop = new Rect();
                    float sourceAsp = realShowRectF.width() / (0.0f + realShowRectF.height());
                    int w = unit.getWidth();
                    int h = unit.getHeight();
                    if (unit.getAngle() == 90 || unit.getAngle() == 270) //显示要旋转
                        SampleSizeCalculator.alignRectTo16(sourceAsp, h, w, crop, false);
                    else
                        SampleSizeCalculator.alignRectTo16(sourceAsp, w, h, crop, false);

                } else if (unit.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                    crop = new Rect();
                    float sourceAsp = realShowRectF.width() / (0.0f + realShowRectF.height());
                    int w = unit.getWidth();
                    int h = unit.getHeight();
                    // A nonzero show angle keeps the full source. Otherwise the swap test is angle
                    // % 180, whereas the expanding branch checks for exactly 90 or 270.
                    if (unit.getShowAngle() != 0)
                        crop = new Rect(0, 0, w, h);
                    else if(unit.getAngle() %180==0)
                        SampleSizeCalculator.alignRectTo16(sourceAsp, w, h, crop, false);
                     else
                        SampleSizeCalculator.alignRectTo16(sourceAsp, h, w, crop, false);
                }
            } else {
                // The clip path fits the clip's aspect, e.g. a 400x300 clip gives 1.333.
                // realShowRectF still equals displayRect at this point, so results are offset by
                // its left and top.
                RectF cutRect = new RectF();
                float aspect = crop.width() / (0.0f + crop.height());
                if (unit.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                    // An empty show rect, or one exactly 1x1 (full), uses the computed fit. Any
                    // other show rect is mapped into the current pixel bounds instead.
                    if (showRect.isEmpty() || (showRect.width() == showRect.height() && showRect.height() == 1)) {
                        SampleSizeCalculator.computeFitRect(aspect, (int) width, (int) height, cutRect);
                        realShowRectF.set(realShowRectF.left + cutRect.left, realShowRectF.top + cutRect.top,
                                realShowRectF.left + cutRect.right, realShowRectF.top + cutRect.bottom);
                    } else {
                        Rect targetRect = new Rect((int) realShowRectF.left, (int) realShowRectF.top, (int) realShowRectF.right, (int) realShowRectF.bottom);
                        VideoRenderHelper.mapRectToDisplay(showRect, targetRect);
                        realShowRectF.set(showRect);
                    }
                } else if (unit.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                    if (showRect.isEmpty() || (showRect.width() == showRect.height() && showRect.height() == 1)) {
                        Rect outSize = new Rect();
                        // A land-rotated unit has its scaled rect shrunk by the smaller cross
                        // ratio; otherwise the scaled rect is used as is.
                        SampleSizeCalculator.computeScaledRect(aspect, (int) width, (int) height, outSize);
                        float scaleX = (float) displayRect.height() / outSize.width();
                        float scaleY = (float) displayRect.width() / outSize.height();
                        float minScale = Math.min(scaleX, scaleY);
                        RectF fRect = new RectF(outSize);
                        cutRect.set(unit.checkIsLandRotate() ? SampleSizeCalculator.scaleRectF(fRect, minScale, minScale) : fRect);
                        realShowRectF.set(realShowRectF.left + cutRect.left, realShowRectF.top + cutRect.top,
                                realShowRectF.left + cutRect.right, realShowRectF.top + cutRect.bottom);
                    } else {
                        Rect targetRect = new Rect((int) realShowRectF.left, (int) realShowRectF.top, (int) realShowRectF.right, (int) realShowRectF.bottom);
                        VideoRenderHelper.mapRectToDisplay(showRect, targetRect);
                        realShowRectF.set(showRect);
                    }
                } else {
                    // The normalized result is scaled by display size and then offset:
                    // (0.1,0,0.9,1) on 1000x500 becomes (100,0,900,500).
                    SampleSizeCalculator.computeNormalizedRect(aspect, (int) width, (int) height, cutRect);
                    cutRect.set(cutRect.left * width, cutRect.top * height, cutRect.right * width, cutRect.bottom * height);
                    realShowRectF.set(realShowRectF.left + cutRect.left, realShowRectF.top + cutRect.top,
                            realShowRectF.left + cutRect.right, realShowRectF.top + cutRect.bottom);
                }
            }
        } else {
            // The quad path maps corner points from the unit into display pixels. The crop stays
            // as chosen above (clip or full source).
            PointF leftTop = new PointF();
            PointF rightTop = new PointF();
            PointF leftBottom = new PointF();
            PointF rightBottom = new PointF();
            unit.getShowPointFs(leftTop, rightTop, leftBottom, rightBottom);
            leftTop = VideoRenderHelper.mapPointToDisplay(leftTop, displayRect);
            rightTop = VideoRenderHelper.mapPointToDisplay(rightTop, displayRect);
            leftBottom = VideoRenderHelper.mapPointToDisplay(leftBottom, displayRect);
            rightBottom = VideoRenderHelper.mapPointToDisplay(rightBottom, displayRect);
            quad = new PointQuad(leftTop, rightTop, leftBottom, rightBottom);

            // The returned rect is the bounding box of the four corners, e.g. corners spanning x
            // 10..90 and y 5..60 give (10,5,90,60).
            float left = Math.min(Math.min(leftTop.x, rightTop.x), Math.min(leftBottom.x, rightBottom.x));
            float right = Math.max(Math.max(leftTop.x, rightTop.x), Math.max(leftBottom.x, rightBottom.x));
            float top = Math.min(Math.min(leftTop.y, rightTop.y), Math.min(leftBottom.y, rightBottom.y));
            float bottom = Math.max(Math.max(leftTop.y, rightTop.y), Math.max(leftBottom.y, rightBottom.y));
            realShowRectF = new RectF(left, top, right, bottom);
        }

        if(unit.isShowByRectF()){
            // Without effects, the item gets a copy of clipRect rather than the computed rect.
            // Videos and images with cleared default animation get a static rect. Other images
            // move from the rect to the same rect scaled by 1.05.
            if (noHasEffect) {
                itemUnit.setRect(new Rect(clipRect));
            } else {
                if ((itemUnit instanceof VideoObject) || (unit.isClearImageDefaultAnimation())) {
                    itemUnit.setRectF(realShowRectF);
                } else {
                    itemUnit.setMotionType(VisualM.MotionType.MOVE);
                    itemUnit.setMotionRect(realShowRectF, SampleSizeCalculator.scaleRectF(realShowRectF, 1.05f, 1.05f));
                }
            }
            if (!isOldVersion) {
                // Divides by display width and height without subtracting the display origin:
                // (100,0,900,500) on a 1000x500 display gives (0.1, 0, 0.9, 1).
                unit.getInternalObj().setNormalizedRect(new RectF(realShowRectF.left / width, realShowRectF.top / height, realShowRectF.right / width, realShowRectF.bottom / height));
            }
        }else{
            // The quad path clears the rect before setting the quad.
            itemUnit.setRect(null);
            itemUnit.setQuad(quad);
        }

        itemUnit.setZOrder(0);
        itemUnit.setCrop(crop);
        itemUnit.setRotation(unit.getAngleInternal());
        // Position reset and flip happen only when effects are on.
        if (!noHasEffect) {
            itemUnit.resetPosition(unit.getShowAngle());
            MediaVisualUtils.applyFlip(itemUnit,unit.getFlipType());
        }
        unit.getInternalObj().setDarkened(noHasEffect);
        // Duration is set only for a positive intrinsic duration. Trim comes from the model, and
        // the offset only when timelineTo is nonzero; the build methods may set both again
        // afterwards.
        if (unit.getIntrinsicDuration() > 0) {
            itemUnit.setDuration((int) (unit.getIntrinsicDuration() * 1000));
        }
        itemUnit.setTrim((int) (unit.getTrimStart() * 1000), (int) (unit.getTrimEnd() * 1000));
        itemUnit.setSpeed(unit.getSpeed());
        if (unit.getTimelineTo() != 0) {
            itemUnit.setOffset((int) (unit.getTimelineFrom() * 1000), (int) (unit.getTimelineTo() * 1000));
        }
        // Defaults to 1 so an empty display rect never causes a division by zero height.
        float baseAsp = 1;
        if (!displayRect.isEmpty()) {
            baseAsp = (displayRect.width() / (0.0f + displayRect.height()));
        }
        if (isOldVersion) {
            VideoRenderHelper.applyVisualsToImages(unit, baseAsp, Collections.singletonList(itemUnit));
        } else {
            unit.bindImageObjectInternal(itemUnit, baseAsp);
        }
        VideoRenderHelper.applyBlendAndAlpha(unit, itemUnit);

        // setAutoReset receives the blend-enabled flag, and setMirrored is true only for a
        // BLEND_GL_ONE source factor. applyAnimationKeyframes sets the same pair.
        itemUnit.setAutoReset(unit.isBlendEnabled()); //判断混合模式
        itemUnit.setMirrored(unit.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE); //判断混合模式

        // Runs before the build methods apply their own trims; buildVideoTrack calls applyRepeat
        // again afterwards.
        applyRepeat(unit, itemUnit);


        // The mask is set only when resourceExists reports the path present for this context, with
        // fixed arguments 1, 255 and null.
        MaskObject maskObject = unit.getMaskObject();
        if(maskObject != null){
            if(SampleSizeCalculator.resourceExists(mContext,maskObject.getMediaPath())){
                itemUnit.setMask(maskObject.getMediaPath(),1,255,null);
            }
        }

        // For the quad path this is the bounding box, not the quad itself.
        return realShowRectF;
    }


    /**
     * 设置动画在时间线上的区间，已设置时返回 false
     */
    public static boolean applyAnimationTiming( ImageObject itemUnit, MediaObject unit, AnimationGroup group, AnimationObject firstItem, AnimationObject lastItem, boolean isCropMain){
        // Returns false once it has set an offset. It returns true only when the computed start
        // reaches or passes its limit. For unit window 2..10, group 1..5 and keys at 0.5 and 4
        // without cropMain: offset 2, maxTime min(10, 7) = 7, start 3.5, end 7, so setOffset(3500,
        // 7000).
        float cropWidth = unit.getTimelineTo() - unit.getTimelineFrom();
        float from = group.getLineFrom();
        float to = group.getLineTo();
        // The group window is used only if it has positive length, starts at or after 0 and ends
        // within the unit's timeline length. With isCropMain, times are relative to 0 instead of
        // the unit's start.
        if (to > from && from >= 0 && to <= cropWidth) {
            float offset = isCropMain ? 0 : unit.getTimelineFrom();
            float maxTime = isCropMain ? Math.min(cropWidth, to) : Math.min(unit.getTimelineTo(), unit.getTimelineFrom() + to);
            float startTime = firstItem.getAtTime() + (from + offset);
            float endTime = Math.min(maxTime, lastItem.getAtTime() + (from + offset));
            if (startTime < maxTime) {
                itemUnit.setOffset((int) (startTime * 1000), (int) (endTime * 1000));
                return false;
            }
        } else if (unit.getTimelineFrom() < unit.getTimelineTo()) {
            float startTime = unit.getTimelineFrom() + firstItem.getAtTime();
            float endTime = Math.min(unit.getTimelineTo(), unit.getTimelineFrom() + lastItem.getAtTime());
            if (startTime < unit.getTimelineTo()) {
                if (isCropMain) {
                    itemUnit.setOffset((int) (firstItem.getAtTime() * 1000), (int) (lastItem.getAtTime() * 1000));
                } else {
                    itemUnit.setOffset((int) (startTime * 1000), (int) (endTime * 1000));
                }
                return false;
            }
        } else {
            // An empty or inverted unit window uses the raw key times and always counts as set.
            itemUnit.setOffset((int) (firstItem.getAtTime() * 1000), (int) (lastItem.getAtTime() * 1000));
            return false;
        }
        return true;
    }

    /**
     * A video gets setFixedAspect(true) only when its playable length is shorter than its duration
     * and repeat is enabled (e.g. 3000 < 5000), and it is never set false here. An image takes the
     * repeat flag directly.
     */
    public static void applyRepeat(MediaObject mediaObject, ImageObject itemUnit) {
        if (itemUnit instanceof VideoObject) { // 视频调用重复播放
            if (itemUnit.getAvailableWidth() < itemUnit.getDuration() && mediaObject.isEnableRepeat()) {
                itemUnit.setFixedAspect(true);
            }
        } else {
            itemUnit.setFixedAspect(mediaObject.isEnableRepeat());
        }
    }


    /**
     * Rebuilds itemUnit from a keyframe group. The first key's quad is placed first, then each
     * later key within the duration. Clip rects come from the first and last applied keys, easing
     * from the list's last key, and trim from key times and the group trim. Filters come from the
     * last key, or from the unit if that key has none.
     */
    public static void applyAnimationKeyframes(ImageObject itemUnit, MediaObject unit, AnimationGroup group, Rect layoutRect) {
        itemUnit.resetState();
        if (unit.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            // 冻结
            if (unit.isClearImageDefaultAnimation()) {
                itemUnit.setMotionType(VisualM.MotionType.STATIC);
            }
        }
        AnimationObject firstItem = null;
        AnimationObject lastItem = null;
        List<AnimationObject> keys = group.getAnimationObjectList();
        // The key list must hold at least one entry; List.get(0) on an empty list throws
        // IndexOutOfBoundsException.
        firstItem = keys.get(0);

        PointF leftTop = VideoRenderHelper.mapPointToDisplay(firstItem.getLt(), layoutRect);
        PointF rightTop = VideoRenderHelper.mapPointToDisplay(firstItem.getRt(), layoutRect);
        PointF leftBottom = VideoRenderHelper.mapPointToDisplay(firstItem.getLb(), layoutRect);
        PointF rightBottom = VideoRenderHelper.mapPointToDisplay(firstItem.getRb(), layoutRect);
        PointQuad quad = new PointQuad(leftTop, rightTop, leftBottom, rightBottom);
        // Key alpha 0.25 gives 75 and alpha 1 gives 0, truncated to int.
        int opacity = (int) (100 - firstItem.getAlpha() * 100);
        itemUnit.setQuadAt(quad, (int) (firstItem.getAtTime() * 1000), opacity);

        Rect baseClipRect = null;

        // The base clip is the full source with width and height swapped when the angle is not a
        // multiple of 180, which both fit-mode branches produce alike. A unit clip gives z-order 1
        // here, which is set back to 0 further down.
        if (unit.getClipRectF() == null || unit.getClipRectF().isEmpty()) {
            if (unit.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                if (unit.getAngle() % 180 == 0)
                    baseClipRect = new Rect(0, 0, unit.getWidth(), unit.getHeight());
                else
                    baseClipRect = new Rect(0, 0, unit.getHeight(), unit.getWidth());
            } else if (unit.getAngle() % 180 == 0)
                baseClipRect = new Rect(0, 0, unit.getWidth(), unit.getHeight());
            else
                baseClipRect = new Rect(0, 0, unit.getHeight(), unit.getWidth());
        } else {
            itemUnit.setZOrder(1);
            baseClipRect = SceneLayoutHelper.rectFToRect(unit.getClipRectF());
        }
        float animationWidth = 0;
        int size = keys.size();
        // Priority is group line duration, then unit line duration, then unit duration.
        float duration = unit.getLineDuration() > 0 ? unit.getLineDuration() : unit.getDuration();
        if (group.getLineDuration() > 0) {
            duration = group.getLineDuration();
        }

        // Keys at 0, 2 and 6 with duration 4 and speed 1.5: the loop sets animationWidth to 3.0
        // from key 2, skips key 6, and lastItem becomes key 2. If no later key qualifies, the
        // value from the last key stays.
        animationWidth = keys.get(size - 1).getAtTime() * unit.getSpeed();

        for (int i = 1; i < size; i++) {
            AnimationObject endItem = keys.get(i);
            leftTop = VideoRenderHelper.mapPointToDisplay(endItem.getLt(), layoutRect);
            rightTop = VideoRenderHelper.mapPointToDisplay(endItem.getRt(), layoutRect);
            leftBottom = VideoRenderHelper.mapPointToDisplay(endItem.getLb(), layoutRect);
            rightBottom = VideoRenderHelper.mapPointToDisplay(endItem.getRb(), layoutRect);
            quad = new PointQuad(leftTop, rightTop, leftBottom, rightBottom);
            opacity = (int) (100 - endItem.getAlpha() * 100);
            // Keys past the duration are skipped rather than ending the loop, so later in-range
            // keys still apply.
            if (endItem.getAtTime() <= duration) {
                animationWidth = endItem.getAtTime() * unit.getSpeed();
                itemUnit.setQuadAt(quad, (int) (endItem.getAtTime() * 1000), opacity);
                lastItem = endItem;
            }
        }

        Rect startClipRect;
        // firstItem is always non-null here. lastItem stays null for a single key or when no later
        // key fits the duration, and then the end clip falls back to the base clip.
        if (firstItem != null && firstItem.clipIsValid()) {
            RectF inCropRect = new RectF(firstItem.getClipRect());
            startClipRect = SceneLayoutHelper.rectFToRect(inCropRect);
        } else {
            startClipRect = new Rect(baseClipRect);
        }
        Rect endClipRect;
        if (lastItem != null && lastItem.clipIsValid()) {
            RectF inCropRect = new RectF(lastItem.getClipRect());
            endClipRect = SceneLayoutHelper.rectFToRect(inCropRect);
        } else {
            endClipRect = new Rect(baseClipRect);
        }

        itemUnit.setClipRects(startClipRect, endClipRect);
        itemUnit.resetPosition(unit.getShowAngle());
        itemUnit.setRotation(unit.getAngleInternal());
        itemUnit.setZOrder(0);

        AnimationObject endKey = keys.get(size - 1);
        if (endKey.getAnimationInterpolation() != null) {
            // Easing is taken by ordinal from the list's last key, even if that key was skipped
            // above, so both enums must list their values in the same order.
            itemUnit.setMotionType(VisualM.MotionType.MOVE,VisualM.Easing.valueOf(endKey.getAnimationInterpolation().ordinal()));
        } else {
            itemUnit.setMotionType(VisualM.MotionType.MOVE);
        }

        if (unit.getIntrinsicDuration() > 0) {
            itemUnit.setDuration((int) (unit.getIntrinsicDuration() * 1000));
        }
        // The first key's time scaled by speed shifts the trim start.
        float offset = keys.get(0).getAtTime() * unit.getSpeed();

        // An invalid group trim (start ≥ end, or end past the unit duration) keeps the unit trim
        // shifted by the offset. Otherwise, with unit trimStart 1, offset 0.5, group trim 0.2..2
        // and animationWidth 3, the trim is setTrim(1700, 6000).
        if (group.getTrimStart() >= group.getTrimEnd() || group.getTrimEnd() > unit.getDuration()) {
            itemUnit.setTrim((int) ((unit.getTrimStart() + offset) * 1000), (int) ((unit.getTrimEnd()) * 1000));
        } else {
            itemUnit.setTrim((int) ((group.getTrimStart() + (unit.getTrimStart() + offset)) * 1000), (int) ((unit.getTrimStart() + animationWidth + group.getTrimEnd()) * 1000));
        }
        MediaVisualUtils.applyFlip(itemUnit,unit.getFlipType());
        //设置滤镜
        List<VisualFilterConfig> visualFilterConfigs = keys.get(size - 1).getVisualFilterConfigList();
        if (visualFilterConfigs != null && visualFilterConfigs.size() > 0) {
            int len = visualFilterConfigs.size();
            for (int i = 0; i < len; i++) {
                VisualFilterConfig filterConfig = visualFilterConfigs.get(i);
                itemUnit.addVisualFilter(filterConfig.getId(), filterConfig.build(), i == 0);
            }
        } else {
            // 滤镜类型
            List<VisualFilterConfig> filters = unit.getFilterList();
            // The null check is inside the loop condition, so a null unit list adds nothing.
            for (int i = 0; filters != null && i < filters.size(); i++) {
                itemUnit.addVisualFilter(filters.get(i).getId(), filters.get(i).build(),
                        i == 0);
            }
        }
        // Committed after filters and before blend, alpha and mask are applied.
        itemUnit.applyChanges();

        itemUnit.setAutoReset(unit.isBlendEnabled()); //判断混合模式
        itemUnit.setMirrored(unit.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE); //判断混合模式

        VideoRenderHelper.applyBlendAndAlpha(unit, itemUnit);

        if (unit.getMaskObject() != null) {
            // Unlike computeDisplayRect, a null context is passed to resourceExists.
            if(SampleSizeCalculator.resourceExists(null,unit.getMaskObject().getMediaPath())){
                itemUnit.setMask(unit.getMaskObject().getMediaPath(),1,255,null);
            }
        }
    }

    /**
     * Forwards every argument unchanged to computeDisplayRect and returns its rect.
     */
    public static RectF applyLayout(Context context, ImageObject itemUnit, MediaObject unit, boolean isOldVersion, Rect displayRect,
                                    Rect clipRect, boolean combinationMode, boolean noHasEffect) {
        return computeDisplayRect(context, itemUnit, unit, isOldVersion, displayRect, clipRect, combinationMode, noHasEffect);
    }
}
