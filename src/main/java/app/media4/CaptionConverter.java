/*
 * Turns a caption model into SEO objects for the video engine. createSeo picks the image source.
 * toSeo places that image with a single rectangle. fillSeo, reached through toSeoList, sets
 * timing, fades, effects, frames and placement: a rectangle, a quad of four corners, or a series
 * of keyframes. Caption times are seconds, multiplied by 1000 and truncated to whole milliseconds;
 * positions are multiplied by the video width and height, so they are read as fractions of the
 * frame. applyFilters serves both paths and uses the caption itself as the animation source.
 */
package app.media4;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.core.VirtualVideo;
import com.core.models.AnimationObject;
import com.core.models.FlipType;
import com.core.models.VisualFilterConfig;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.internal.IFrame;
import com.core.models.internal.animation.AnimationProvider;
import com.alvaza.internal.editor.modal.PointQuad;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CaptionConverter {
    /**
     * Wraps one filled SEO in a list; the list always holds exactly one entry.
     */
    public static ArrayList toSeoList(CaptionLiteObject captionLiteObject, VirtualVideo.VideoSize videoDimensions) {
        ArrayList vector = new ArrayList();
        SEO seo = createSeo(captionLiteObject);
        fillSeo(seo, captionLiteObject, videoDimensions);
        vector.add(seo);
        return vector;
    }

    /**
     * Adds each frame timed before i, which fillSeo passes as the caption's duration in ms. It
     * then sets the end time from the last frame in the list, whether or not that frame passed the
     * time check. A null or empty frame list leaves the image unchanged.
     */
    public static void addFrames(CaptionLiteObject captionLiteObject, int i, SEO animatedImage) {
        List frameList = captionLiteObject.getFrameList();
        if (frameList != null && frameList.size() > 0) {
            for (int i2 = 0; i2 < frameList.size(); i2++) {
                IFrame iFrame = (IFrame) frameList.get(i2);
                // Frames at or after i are skipped: with frames at 0, 40 and 80 and i = 80, only
                // the first two are added.
                if (iFrame.getAtTime() < i) {
                    animatedImage.addFrame(iFrame.getAtTime(), iFrame.getPath());
                }
            }
            int size = frameList.size();
            // Frame interval used when it cannot be derived from the frame times
            int i3 = 20;
            // The interval is the last frame's time minus that of the one before it; a zero or
            // negative difference keeps 20. Example: times 1000 and 960 give 40, so the end time
            // becomes 1040.
            if (size >= 2) {
                int size2 = ((IFrame) frameList.get(size - 1)).getAtTime() - ((IFrame) frameList.get(size - 2)).getAtTime();
                if (size2 > 0) {
                    i3 = size2;
                }
            }
            animatedImage.setEndTime(((IFrame) frameList.get(size - 1)).getAtTime() + i3);
        }
    }

    /**
     * Places the image by getShowRectF alone, with the same scaled rectangle as both arguments of
     * setRects; frames, corner points and the animation list are not read here.
     */
    public static SEO toSeo(CaptionLiteObject captionLiteObject, VirtualVideo.VideoSize videoDimensions) {
        SEO seo = createSeo(captionLiteObject);
        seo.setDisplayRotation(captionLiteObject.getAngle());
        RectF showRectF = captionLiteObject.getShowRectF();
        RectF scaleRect = scaleRect(showRectF, videoDimensions);
        // Seconds become whole milliseconds by truncation: 2.0049 s gives 2004.
        seo.setTimeRange((int) (captionLiteObject.getTimelineStart() * 1000.0f), (int) (captionLiteObject.getTimelineEnd() * 1000.0f));
        seo.setFade((int) (captionLiteObject.getFadeInTime() * 1000.0f), (int) (captionLiteObject.getFadeOutTime() * 1000.0f));
        seo.setRects(scaleRect, scaleRect);
        List filterList = captionLiteObject.getFilterList();
        // Read after setTimeRange, which has to come first so the duration matches this caption's
        // timeline.
        int duration = seo.getEndTime() - seo.getStartTime();
        if (filterList == null || filterList.size() <= 0) {
            applyFilters(captionLiteObject.getFlipType(), captionLiteObject.getFilterList(), seo, captionLiteObject, duration);
        } else {
            applyFilters(captionLiteObject.getFlipType(), filterList, seo, captionLiteObject, duration);
        }
        return seo;
    }

    /**
     * Scales a copy, so the caller's RectF keeps its values: x by width, y by height, so left 0.25
     * on a 1920-wide video becomes 480. A null rect gives null, but a null videoDimensions with a
     * non-null rect throws NullPointerException.
     */
    public static RectF scaleRect(RectF rectF, VirtualVideo.VideoSize videoDimensions) {
        if (rectF != null) {
            RectF rectF2 = new RectF(rectF);
            rectF2.left *= videoDimensions.width;
            rectF2.right *= videoDimensions.width;
            rectF2.top *= videoDimensions.height;
            rectF2.bottom *= videoDimensions.height;
            return rectF2;
        }
        return null;
    }

    public static SEO createSeo(CaptionLiteObject captionLiteObject) {
        // Source order: raw bytes if present, else a non-empty path, else an SEO built from size
        // only; every variant gets the caption's width and height.
        return captionLiteObject.getBytes() != null ? new SEO(captionLiteObject.getBytes(), captionLiteObject.getWidth(), captionLiteObject.getHeight()) : !TextUtils.isEmpty(captionLiteObject.getPath()) ? new SEO(captionLiteObject.getPath(), captionLiteObject.getWidth(), captionLiteObject.getHeight()) : new SEO(captionLiteObject.getWidth(), captionLiteObject.getHeight());
    }

    /**
     * Unlike scaleRect, returns null when either argument is null, which fillSeo relies on to
     * detect a missing corner.
     */
    public static PointF scalePoint(PointF pointF, VirtualVideo.VideoSize videoDimensions) {
        if (pointF == null || videoDimensions == null) {
            return null;
        }
        return new PointF(pointF.x * videoDimensions.width, pointF.y * videoDimensions.height);
    }

    /**
     * Flips first, then builds one effect per filter config in list order. When the provider has a
     * simple animation, MaskKeyFrameApplier may add segments over duration ms to the same list,
     * and the combined list then replaces the image's effects. A null or empty filter list still
     * reaches setEffects.
     */
    public static void applyFilters(FlipType flipType, List list, SEO animatedImage, AnimationProvider animationProvider, int duration) {
        if (flipType != null) {
            MediaVisualUtils.applyFlip(animatedImage, flipType);
        }
        ArrayList<VisualM.EffectParams> filters = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                filters.add(((VisualFilterConfig) list.get(i)).build());
            }
        }
        if (animationProvider.hasSimpleAnimation()) {
            MaskKeyFrameApplier.addAnimationSegments(filters, animationProvider, duration);
        }
        animatedImage.setEffects(filters);
    }

    public static void fillSeo(SEO animatedImage, CaptionLiteObject captionLiteObject, VirtualVideo.VideoSize videoDimensions) {
        int animationCount;
        // Truncated from the float difference, so it can differ by one from the separately
        // truncated end and start milliseconds.
        int duration = (int) ((captionLiteObject.getTimelineEnd() - captionLiteObject.getTimelineStart()) * 1000.0f);
        animatedImage.setTimeRange((int) (captionLiteObject.getTimelineStart() * 1000.0f), (int) (captionLiteObject.getTimelineEnd() * 1000.0f));
        animatedImage.setFade((int) (captionLiteObject.getFadeInTime() * 1000.0f), (int) (captionLiteObject.getFadeOutTime() * 1000.0f));
        applyFilters(captionLiteObject.getFlipType(), captionLiteObject.getFilterList(), animatedImage, captionLiteObject, animatedImage.getEndTime() - animatedImage.getStartTime());
        animatedImage.setAnimated(true);
        animatedImage.setFixedAspect(true);
        animatedImage.setDisplayRotation(captionLiteObject.getAngle());
        addFrames(captionLiteObject, duration, animatedImage);
        List animationList = captionLiteObject.getAnimationList();
        // animationCount is only assigned when the list is non-null, and only the keyframe branch
        // below reads it.
        if (animationList == null || (animationCount = animationList.size()) <= 0) {
            if (captionLiteObject.isShowByRectF()) {
                RectF scaleRect = scaleRect(captionLiteObject.getShowRectF(), videoDimensions);
                animatedImage.setRects(scaleRect, scaleRect);
                return;
            }
            PointF scalePoint = scalePoint(captionLiteObject.getLt(), videoDimensions);
            PointF scalePoint2 = scalePoint(captionLiteObject.getRt(), videoDimensions);
            PointF scalePoint3 = scalePoint(captionLiteObject.getLb(), videoDimensions);
            PointF scalePoint4 = scalePoint(captionLiteObject.getRb(), videoDimensions);
            // When any corner is missing, neither a quad nor a rectangle is set before returning.
            if (scalePoint == null || scalePoint2 == null || scalePoint3 == null || scalePoint4 == null) {
                Objects.toString(captionLiteObject.getLt());
                Objects.toString(captionLiteObject.getRt());
                Objects.toString(captionLiteObject.getLb());
                Objects.toString(captionLiteObject.getRb());
                return;
            }
            animatedImage.setQuad(new PointQuad(scalePoint, scalePoint2, scalePoint3, scalePoint4));
        } else if (!((AnimationObject) animationList.get(0)).isShowByRectF()) {
            AnimationObject animationObject = (AnimationObject) animationList.get(0);
            PointF scalePoint5 = scalePoint(animationObject.getLt(), videoDimensions);
            PointF scalePoint6 = scalePoint(animationObject.getRt(), videoDimensions);
            PointF scalePoint7 = scalePoint(animationObject.getLb(), videoDimensions);
            PointF scalePoint8 = scalePoint(animationObject.getRb(), videoDimensions);
            PointQuad pointQuad = new PointQuad(scalePoint5, scalePoint6, scalePoint7, scalePoint8);
            // Alpha is stored inverted as a percentage: getAlpha 0.75 gives 100 - 75 = 25.
            int alpha = (int) (100.0f - (animationObject.getAlpha() * 100.0f));
            animatedImage.setAnimated(true);
            animatedImage.setFixedAspect(true);
            animatedImage.addQuad(pointQuad, (int) (animationObject.getAtTime() * 1000.0f), alpha);
            // Caption length in seconds. Later entries timed past it are skipped; the first entry
            // is added without this check.
            float timelineEnd = captionLiteObject.getTimelineEnd() - captionLiteObject.getTimelineStart();
            int size = animationList.size();
            for (int i = 1; i < size; i++) {
                AnimationObject animationObject2 = (AnimationObject) animationList.get(i);
                PointF scalePoint9 = scalePoint(animationObject2.getLt(), videoDimensions);
                PointF scalePoint10 = scalePoint(animationObject2.getRt(), videoDimensions);
                PointF scalePoint11 = scalePoint(animationObject2.getLb(), videoDimensions);
                PointF scalePoint12 = scalePoint(animationObject2.getRb(), videoDimensions);
                PointQuad pointQuad2 = new PointQuad(scalePoint9, scalePoint10, scalePoint11, scalePoint12);
                int atTime = (int) (animationObject2.getAtTime() * 1000.0f);
                int alpha2 = (int) (100.0f - (animationObject2.getAlpha() * 100.0f));
                // A skipped entry does not stop the loop, so a later entry inside the caption is
                // still added.
                if (animationObject2.getAtTime() <= timelineEnd) {
                    animatedImage.addQuad(pointQuad2, atTime, alpha2);
                } else {
                    animationObject2.getAtTime();
                }
            }
        } else {
            RectF scaleRect2 = scaleRect(captionLiteObject.getShowRectF(), videoDimensions);
            animatedImage.setRects(scaleRect2, scaleRect2);
            ArrayList vector = new ArrayList();
            for (int i2 = 0; i2 < animationCount; i2++) {
                AnimationObject animationObject3 = (AnimationObject) animationList.get(i2);
                // Unlike the quad branch, the first out-of-range time ends the loop. With duration
                // 3000 and times 0, 4 and 1 s, only the 0 s keyframe is kept.
                if (animationObject3.getAtTime() < 0.0f || animationObject3.getAtTime() * 1000.0f > ((float) duration)) {
                    break;
                }
                // Each keyframe holds its time in ms, the entry's own scaled rectangle and its
                // rotation.
                vector.add(new VisualM.KeyFrame((int) (animationObject3.getAtTime() * 1000.0f), scaleRect(animationObject3.getRectPosition(), videoDimensions), animationObject3.getRotate()));
            }
            animatedImage.setKeyFrames(vector);
        }
    }

    // The names the engine's caption code calls these by.
    public static ArrayList toSEOList(CaptionLiteObject captionLiteObject, VirtualVideo.VideoSize videoDimensions) {
        return toSeoList(captionLiteObject, videoDimensions);
    }

    public static SEO toSEO(CaptionLiteObject captionLiteObject, VirtualVideo.VideoSize videoDimensions) {
        return toSeo(captionLiteObject, videoDimensions);
    }

    /**
     * Same as scaleRect, so a null rect gives null.
     */
    public static RectF toCanvasRect(RectF rectF, VirtualVideo.VideoSize videoDimensions) {
        return scaleRect(rectF, videoDimensions);
    }
}
