/*
 * Maps editor model objects onto native render objects. A media object's normalized show and clip
 * rectangles, plus its start and end animation keyframes, become pixel show bounds, clip rects,
 * trim and timeline ranges, filters, rotation and opacity on an ImageObject. Effect descriptors
 * are filtered and split into segmented effects. Transitions are built from a Transition model and
 * attached to the scene's extension object, and watermarks are placed by gravity or by rectangle.
 * Every method is static and keeps no state of its own; toPixelRect and rectFToRect are the shared
 * conversions that applyMediaToImage uses to turn scene fractions into pixels and float rects into
 * integer rects.
 */
package app.media4;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import app.audio.EngineManager;
import ae.quarevex.BitmapUtils2;

import com.core.VirtualVideo;
import com.core.internal.editor.transition.TBlinkBlack;
import com.core.internal.editor.transition.TBlinkWhite;
import com.core.internal.editor.transition.TCustomShader;
import com.core.internal.editor.transition.TDown;
import com.core.internal.editor.transition.TGray;
import com.core.internal.editor.transition.TLeft;
import com.core.internal.editor.transition.TOverlap;
import com.core.internal.editor.transition.TRight;
import com.core.internal.editor.transition.TUp;
import com.core.models.AnimationObject;
import com.core.models.AspectRatioFitMode;
import com.core.models.EffectType;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.core.models.Transition;
import com.core.models.TransitionType;
import com.core.models.VisualFilterConfig;
import com.core.models.Watermark;
import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.TransitionClip;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Static helpers that lay out media, watermarks, effects and transitions
 * on the native editor objects.
 */
public class SceneLayoutHelper {

    /** Sums the durations of all scenes in the list. */
    public static float totalSceneDuration(ArrayList mScenes) {
        // Starts at zero, so an empty list yields 0; each element is cast to Scene, so an element
        // of any other type throws ClassCastException.
        float total = 0.0f;
        for (int i = 0; i < mScenes.size(); i++) {
            Scene scene = (Scene) mScenes.get(i);
            boolean initialized = EngineManager.initialized;
            total += scene.getDuration() - 0.0f;
        }
        return total;
    }

    /**
     * Configures one ImageObject as a move from the animationObjectFirst keyframe to the
     * animationObjectSecond keyframe of mediaObject inside sceneRect. Show rects come from the
     * keyframe positions or the media's show rect via toPixelRect. Clip rects come from the
     * keyframe clips or from a clip derived from the fit mode. Times are media seconds scaled by
     * speed and converted to milliseconds, and the media object finally records the binding
     * together with the scene's aspect ratio.
     */
    public static void applyMediaToImage(boolean visual, ImageObject imageObject, MediaObject mediaObject,
                                         AnimationObject animationObjectFirst, AnimationObject animationObjectSecond, Rect sceneRect) {
        if (!visual) {
            mediaObject.getInternalObj().setBoundingRect(sceneRect);
        }
        // Images flagged to drop their default animation are set static at this point.
        if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE && mediaObject.isClearImageDefaultAnimation()) {
            imageObject.setMotionType(VisualM.MotionType.STATIC);
        }
        RectF makeAnimationRect = animationObjectSecond.getRectPosition();
        // The end keyframe's position takes priority when it is non-empty; otherwise the media's
        // own normalized show rect serves as the end position.
        RectF showRect = (makeAnimationRect == null || makeAnimationRect.isEmpty()) ? mediaObject.getShowRectF() : animationObjectSecond.getRectPosition();
        boolean showRectIsValid = showRect != null && !showRect.isEmpty();
        // From here on showRect holds pixels of sceneRect, or null when no usable rectangle
        // exists; showRectIsValid records which case applies.
        if (showRectIsValid) {
            showRect = toPixelRect(showRect, sceneRect);
        } else {
            showRect = null;
        }
        if (showRectIsValid) {
            // Fit mode codes go straight to the native object: keep and ignore aspect ratio both
            // map to 0, and any other mode maps to 2.
            if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                imageObject.setFitMode(0);
            } else if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.IGNORE_ASPECTRATIO) {
                imageObject.setFitMode(0);
            } else {
                imageObject.setFitMode(2);
            }
        }
        Rect makeClipIntRect;
        Rect animationClipRect = animationObjectSecond.getClipRect();
        // Clip priority: an explicit end-keyframe clip leaves makeClipIntRect null because the
        // keyframe clips are read further down; next comes the media's own clip rect, then a clip
        // derived from the show rect and fit mode.
        if (animationClipRect != null && !animationClipRect.isEmpty()) {
            makeClipIntRect = null;
        } else if (mediaObject.getClipRectF() != null && !mediaObject.getClipRectF().isEmpty()) {
            if (!showRectIsValid) {
                // A media clip without a usable show rect switches the fit mode to 1.
                imageObject.setFitMode(1);
            }
            makeClipIntRect = rectFToRect(mediaObject.getClipRectF());
        } else if (showRectIsValid) {
            int endWidth = mediaObject.getWidthInternal();
            int endHeight = mediaObject.getHeightInternal();
            if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
                Rect endClipRect2 = new Rect();
                // fitRect receives the media's internal pixel size and the show rect's
                // width-to-height ratio, and it writes the resulting clip into endClipRect2.
                NativeModel.fitRect(endWidth, endHeight, showRect.width() / showRect.height(), endClipRect2);
                makeClipIntRect = endClipRect2;
            } else if (mediaObject.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO) {
                // Example: a 1000x500 show box and a 1920x1080 image give imageAspect of about
                // 1.778. nErrorWidth is round(500 * 1.778) = 889, which fits in 1000, so the image
                // spans left 55.5 to right 944.5 at full height.
                RectF tempShowRect = new RectF();
                float w = showRect.width();
                float h = showRect.height();
                float imageAspect = endWidth / (endHeight + 0.0f);
                float destRatioWidth = w;
                float destRatioHeight = h;
                // The fitting arithmetic runs under the class lock, so concurrent callers
                // serialize on SceneLayoutHelper.class for this block.
                synchronized (SceneLayoutHelper.class) {
                    int nErrorWidth = Math.round(destRatioHeight * imageAspect);
                    int nErrorHeight = (int) (destRatioWidth / imageAspect);
                    // If the box is at least as wide as the height-fitted image, the image is
                    // centred horizontally at full height; otherwise it is fitted to the full
                    // width and centred vertically.
                    if (destRatioWidth >= nErrorWidth) {
                        tempShowRect.left = (destRatioWidth - nErrorWidth) / 2.0f;
                        tempShowRect.right = tempShowRect.left + nErrorWidth;
                        tempShowRect.top = 0.0f;
                        tempShowRect.bottom = destRatioHeight;
                    } else {
                        tempShowRect.left = 0.0f;
                        tempShowRect.right = destRatioWidth;
                        tempShowRect.top = (destRatioHeight - nErrorHeight) / 2.0f;
                        tempShowRect.bottom = tempShowRect.top + nErrorHeight;
                    }
                }
                // The fitted rect is relative to the box, so it is offset by the box's left and
                // top to put it back in scene pixels; the clip then covers the whole image.
                showRect = new RectF(showRect.left + tempShowRect.left, showRect.top + tempShowRect.top, showRect.left + tempShowRect.right, showRect.top + tempShowRect.bottom);
                Rect endClipRect3 = new Rect(0, 0, endWidth, endHeight);
                makeClipIntRect = endClipRect3;
            } else {
                // Other fit modes clip to the full image using getWidth and getHeight, not the
                // internal size used in the branches above.
                int endWidth2 = mediaObject.getWidth();
                int endHeight2 = mediaObject.getHeight();
                Rect endClipRect4 = new Rect(0, 0, endWidth2, endHeight2);
                makeClipIntRect = endClipRect4;
            }
        } else {
            makeClipIntRect = null;
        }
        // The start position is taken from the first keyframe if one is set, else from the media's
        // show rect; both pass through toPixelRect, which yields null for empty rectangles.
        RectF startMakeRect = animationObjectFirst.getRectPosition() != null ? toPixelRect(animationObjectFirst.getRectPosition(), sceneRect) : null;
        if (startMakeRect == null) {
            RectF showRect2 = mediaObject.getShowRectF();
            startMakeRect = toPixelRect(showRect2, sceneRect);
        }
        if (startMakeRect != null) {
            imageObject.setShowRects(startMakeRect, showRect);
        } else {
            // At this point no start rect could be derived, so unless a fallback rect is produced,
            // the end showRect (possibly null) is used for both start and end.
            RectF fallbackRect;
            if (mediaObject.getShowRectF() != null && mediaObject.getShowRectF().isEmpty()) {
                fallbackRect = toPixelRect(mediaObject.getShowRectF(), sceneRect);
            } else {
                fallbackRect = null;
            }
            if (fallbackRect != null && !fallbackRect.isEmpty()) {
                imageObject.setShowRects(fallbackRect, showRect);
            } else {
                imageObject.setShowRects(showRect, showRect);
            }
        }
        Rect startClipRect;
        // Each end uses its keyframe's clip when clipIsValid is true, rounded through rectFToRect;
        // otherwise it uses its own copy of the clip computed above, so start and end never share
        // one Rect instance.
        if (animationObjectFirst.clipIsValid()) {
            Rect startClipRect3 = animationObjectFirst.getClipRect();
            startClipRect = rectFToRect(new RectF(startClipRect3));
        } else {
            startClipRect = new Rect(makeClipIntRect);
        }
        Rect endClipRect;
        if (animationObjectSecond.clipIsValid()) {
            Rect endClipRect5 = animationObjectSecond.getClipRect();
            endClipRect = rectFToRect(new RectF(endClipRect5));
        } else {
            endClipRect = new Rect(makeClipIntRect);
        }
        imageObject.setClipRects(startClipRect, endClipRect);
        // The base rotation comes from the internal angle, and resetPosition receives the show
        // angle.
        imageObject.setRotation(mediaObject.getAngleInternal());
        imageObject.resetPosition(mediaObject.getShowAngle());
        imageObject.setFitMode(0);
        // The keyframe interpolation enum is mapped to VisualM.Easing by ordinal, so both enums
        // must list their values in the same order.
        if (animationObjectSecond.getAnimationInterpolation() != null) {
            imageObject.setMotionType(VisualM.MotionType.MOVE,
                    VisualM.Easing.valueOf(animationObjectSecond.getAnimationInterpolation().ordinal()));
        } else {
            imageObject.setMotionType(VisualM.MotionType.MOVE);
        }
        if (mediaObject.getIntrinsicDuration() > 0.0f) {
            // The intrinsic duration is converted from seconds to milliseconds and set only when
            // it is positive.
            imageObject.setIntrinsicDuration((int) (mediaObject.getIntrinsicDuration() * 1000.0f));
        }
        // Keyframe times are scaled by playback speed before being added to trimStart. Example:
        // trimStart 2.0 s, keyframe at 0.5 s and speed 2 give (2.0 + 1.0) * 1000 = 3000 ms.
        float at = animationObjectFirst.getAtTime() * mediaObject.getSpeed();
        float assAt = animationObjectSecond.getAtTime() * mediaObject.getSpeed();
        int i = (int) ((mediaObject.getTrimStart() + at) * 1000.0f);
        int i2 = (int) ((mediaObject.getTrimStart() + assAt) * 1000.0f);
        imageObject.setTrimRange(i, i2);
        // Keep a non-empty trim range when start and end collapse
        if (imageObject.getTrimEnd() == imageObject.getTrimStart() && imageObject.getTrimStart() > 0) {
            // Example: a range of 3000 to 3000 becomes 2999 to 3000; a range collapsed at 0 is
            // left unchanged.
            imageObject.setTrimRange(imageObject.getTrimStart() - 1, imageObject.getTrimEnd());
        }
        // Flip codes: horizontal is 1, vertical is 2, and anything else is 0.
        if (mediaObject.getFlipType() == FlipType.FLIP_TYPE_HORIZONTAL) {
            imageObject.setFlipType(1);
        } else if (mediaObject.getFlipType() == FlipType.FLIP_TYPE_VERTICAL) {
            imageObject.setFlipType(2);
        } else {
            imageObject.setFlipType(0);
        }
        if (mediaObject.getTimelineTo() != 0.0f) {
            // The timeline range uses the same speed-scaled keyframe offsets as the trim range,
            // added to timelineFrom and expressed in milliseconds.
            imageObject.setTimelineRange((int) ((mediaObject.getTimelineFrom() + at) * 1000.0f), (int) ((mediaObject.getTimelineFrom() + assAt) * 1000.0f));
        } else {
            imageObject.setTimelineRange((int) ((mediaObject.getTimelineFrom() + at) * 1000.0f), (int) ((mediaObject.getTimelineFrom() + assAt) * 1000.0f));
        }
        List<VisualFilterConfig> vfcList = animationObjectSecond.getVisualFilterConfigList();
        // A non-empty keyframe filter list replaces the media's filter list entirely; in both
        // loops only the first filter added is passed true as the third argument.
        if (vfcList != null && vfcList.size() > 0) {
            int vfcSize = vfcList.size();
            boolean isFirstFilter = true;
            for (int i3 = 0; i3 < vfcSize; i3++) {
                VisualFilterConfig vfc = vfcList.get(i3);
                imageObject.addFilter(vfc.getId(), vfc.build(), isFirstFilter);
                isFirstFilter = false;
            }
        } else {
            List<VisualFilterConfig> filterList = mediaObject.getFilterList();
            boolean isFirstFilter2 = true;
            for (int i4 = 0; filterList != null && i4 < filterList.size(); i4++) {
                imageObject.addFilter(filterList.get(i4).getId(), filterList.get(i4).build(), isFirstFilter2);
                isFirstFilter2 = false;
            }
        }
        imageObject.applyChanges();
        // With an anchor point, the rotation from the first to the second keyframe pivots around
        // that point; without one, setRotateRange is used.
        if (animationObjectSecond.getAnchorPoint() != null) {
            imageObject.setRotateRangeAround(animationObjectFirst.getRotate(), animationObjectSecond.getRotate(), animationObjectSecond.getAnchorPoint());
        } else {
            imageObject.setRotateRange(animationObjectFirst.getRotate(), animationObjectSecond.getRotate());
        }
        // The binding stores the scene's width-to-height ratio, and the + 0.0f forces float
        // division; for example, 1920 by 1080 gives about 1.78.
        mediaObject.addBindedImageObjectInternal(imageObject, sceneRect.width() / (sceneRect.height() + 0.0f));
        // Alpha is turned into a transparency percentage and truncated to int: alpha 1.0 gives 0,
        // and alpha 0.25 gives 75.
        int startOpacity = (int) (100.0f - (animationObjectFirst.getAlpha() * 100.0f));
        int endOpacity = (int) (100.0f - (animationObjectSecond.getAlpha() * 100.0f));
        imageObject.setTransparency(startOpacity, endOpacity, endOpacity);
        // A changing opacity gets a fade range and auto reset enabled; a constant opacity takes
        // its auto reset from the media's blend flag.
        if (startOpacity != endOpacity) {
            imageObject.setFadeRange(imageObject.getOffsetY() - imageObject.getOffsetX(), 0);
            imageObject.setAutoReset(true);
        } else {
            imageObject.setAutoReset(mediaObject.isBlendEnabled());
        }
        // Mirroring is enabled only when the source blend factor is GL_ONE.
        imageObject.setMirrored(mediaObject.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE);
        // A mask is applied only when a mask object exists and BitmapUtils2 reports its media path
        // as an existing resource.
        if (mediaObject.getMaskObject() != null && BitmapUtils2.resourceExists(null, mediaObject.getMaskObject().getMediaPath())) {
            String maskPath = mediaObject.getMaskObject().getMediaPath();
            imageObject.setMask(maskPath, 1, 255, null);
        }
    }

    /**
     * Maps a rectangle given as fractions of the background onto the background's pixels, and
     * returns null for null or empty input. Example: (0.25, 0.5, 0.75, 1.0) on a 1920x1080
     * background at the origin gives (480, 540, 1440, 1080). Any side shorter than 1.6 pixels is
     * widened to 1.6 while left and top stay fixed, so a tiny result stays non-empty.
     */
    public static RectF toPixelRect(RectF sceneRect, Rect backgroundRect) {
        if (sceneRect == null || sceneRect.isEmpty()) {
            return null;
        }
        RectF sceneRectPix = new RectF(sceneRect);
        int backWidth = backgroundRect.width();
        int backHeight = backgroundRect.height();
        sceneRectPix.set(backgroundRect.left + (sceneRectPix.left * backWidth), backgroundRect.top + (sceneRectPix.top * backHeight), backgroundRect.left + (sceneRectPix.right * backWidth), backgroundRect.top + (sceneRectPix.bottom * backHeight));
        float width = sceneRectPix.width();
        float height = sceneRectPix.height();
        if (!(width < 1.6f) && !(height < 1.6f)) {
            return sceneRectPix;
        }
        sceneRectPix.set(sceneRectPix.left, sceneRectPix.top, sceneRectPix.left + Math.max(1.6f, width), sceneRectPix.top + Math.max(1.6f, height));
        return sceneRectPix;
    }

    /**
     * Builds the segmented effects for a list of {@link EffectDescriptor}s.
     * Descriptors without a filter id are only used when their effect type lies
     * between {@link EffectType#TREMBLE} and {@link EffectType#SPOTLIGHT}; they are
     * segmented by the registered {@link EffectSegmenter}. Descriptors with a filter
     * id are segmented through {@link FilterEffects}.
     */
    public static ArrayList buildEffectFilters(ArrayList shaderEffectDescriptors) {
        // Kept descriptors contribute their segments in input order; null or empty input returns
        // an empty list.
        ArrayList ret = new ArrayList<>();
        if (shaderEffectDescriptors != null && shaderEffectDescriptors.size() > 0) {
            ArrayList tempEffectDescriptors = new ArrayList<>();
            for (Object item : shaderEffectDescriptors) {
                EffectDescriptor descriptor = (EffectDescriptor) item;
                EffectType effectType = descriptor.getEffectType();
                // A descriptor with a filter id is kept regardless of its type. One with id -1
                // needs a non-null type whose ordinal lies in the TREMBLE to SPOTLIGHT span, so
                // reordering EffectType changes which types qualify.
                if (effectType == null || -1 != descriptor.getFilterId()) {
                    if (descriptor.getFilterId() != -1) {
                        tempEffectDescriptors.add(descriptor);
                    }
                } else if (effectType.ordinal() >= EffectType.TREMBLE.ordinal() && effectType.ordinal() <= EffectType.SPOTLIGHT.ordinal()) {
                    tempEffectDescriptors.add(descriptor);
                }
            }
            for (Object item : tempEffectDescriptors) {
                EffectDescriptor descriptor2 = (EffectDescriptor) item;
                Matrix matrix = EffectRegistry.identityMatrix;
                EffectType effectType2 = descriptor2.getEffectType();
                ArrayList curEffects = null;
                if (effectType2 != null && descriptor2.getFilterId() == -1) {
                    EffectSegmenter effectSegmenter = (EffectSegmenter) EffectRegistry.effectsByType.get(descriptor2.getEffectType());
                    // Segmentation needs startTime strictly before endTime and a segmenter
                    // registered for the type; otherwise the descriptor adds nothing.
                    if (descriptor2.getStartTime() < descriptor2.getEndTime() && effectSegmenter != null) {
                        curEffects = effectSegmenter.segment(descriptor2.getStartTime(), descriptor2.getEndTime(), descriptor2);
                    }
                } else if (descriptor2.getFilterId() != -1) {
                    // Each filter descriptor gets a fresh FilterEffects built from its filter id,
                    // its config, its apply range and its getPipMediaObject value.
                    FilterEffects effectsBuilder = new FilterEffects(descriptor2.getFilterId(), descriptor2.getFilterConfig(), descriptor2.getApplyRange(), descriptor2.getPipMediaObject());
                    if (descriptor2.getStartTime() < descriptor2.getEndTime()) {
                        curEffects = effectsBuilder.segment(descriptor2.getStartTime(), descriptor2.getEndTime(), descriptor2);
                    }
                }
                if (curEffects != null) {
                    ret.addAll(curEffects);
                }
            }
        }
        return ret;
    }

    /**
     * Builds a transition between two clips, installs it on the scene's extension object and
     * returns it. It returns null when any argument is null, when either clip's available width is
     * under 50, or when the type has no builder here. A filter id other than -1 takes priority
     * over the transition type, and both clips are cast to MGroup.
     */
    public static TransitionClip createTransition(Scene curScene, VisualM fromClip, VisualM toClip, Transition transition) {
        VisualM.EffectParams param;
        TransitionClip transitionAsset;
        boolean disable2DTransition = false;
        if (fromClip == null || toClip == null || transition == null || fromClip.getAvailableWidth() < 50 || toClip.getAvailableWidth() < 50) {
            return null;
        }
        // The duration in seconds becomes whole milliseconds; for example, 0.75 gives 750.
        int durationInt = (int) (1000.0f * transition.getDuration());
        int assFiltId = transition.getFilterId();
        if (assFiltId != -1) {
            HashMap<String, Object> mapParam = transition.getParameter();
            // An absent or empty parameter map passes null params to the custom shader.
            if (mapParam == null || mapParam.size() <= 0) {
                param = null;
            } else {
                param = new VisualM.EffectParams();
                for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
                    Object objectParam = entry.getValue();
                    // Only Integer, String, Float, Rect, Point, RectF and PointF values are copied
                    // under their keys; values of any other type are not added to params.
                    if (objectParam instanceof Integer) {
                        int intParam = ((Integer) objectParam).intValue();
                        param.put(entry.getKey(), intParam);
                    } else if (objectParam instanceof String) {
                        String dataPath = (String) objectParam;
                        param.put(entry.getKey(), dataPath);
                    } else if (objectParam instanceof Float) {
                        float floatParam = ((Float) objectParam).floatValue();
                        param.put(entry.getKey(), floatParam);
                    } else if (objectParam instanceof Rect) {
                        param.put(entry.getKey(), (Rect) objectParam);
                    } else if (objectParam instanceof Point) {
                        param.put(entry.getKey(), (Point) objectParam);
                    } else if (objectParam instanceof RectF) {
                        param.put(entry.getKey(), (RectF) objectParam);
                    } else if (objectParam instanceof PointF) {
                        param.put(entry.getKey(), (PointF) objectParam);
                    } else {
                        Objects.toString(objectParam);
                    }
                }
            }
            TCustomShader shader = new TCustomShader((MGroup) fromClip, (MGroup) toClip, assFiltId, param, durationInt);
            shader.setDisable2DTransition(disable2DTransition);
            transitionAsset = shader;
        } else {
            // Without a filter id, the type selects one built-in transition; an unmatched type
            // leaves transitionAsset null.
            transitionAsset = null;
            if (transition.getType() == TransitionType.TRANSITION_OVERLAP) {
                TOverlap shader2 = new TOverlap((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader2.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader2;
            } else if (transition.getType() == TransitionType.TRANSITION_BLINK_BLACK) {
                TBlinkBlack shader3 = new TBlinkBlack((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader3.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader3;
            } else if (transition.getType() == TransitionType.TRANSITION_BLINK_WHITE) {
                TBlinkWhite shader4 = new TBlinkWhite((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader4.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader4;
            } else if (transition.getType() == TransitionType.TRANSITION_TO_DOWN) {
                TDown shader5 = new TDown((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader5.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader5;
            } else if (transition.getType() == TransitionType.TRANSITION_TO_UP) {
                TUp shader6 = new TUp((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader6.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader6;
            } else if (transition.getType() == TransitionType.TRANSITION_TO_LEFT) {
                TLeft shader7 = new TLeft((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader7.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader7;
            } else if (transition.getType() != TransitionType.TRANSITION_TO_RIGHT) {
                // A gray transition also needs a gray alpha path; without one, no transition is
                // built.
                if (transition.getType() == TransitionType.TRANSITION_GRAY && transition.getGrayAlphaPath() != null) {
                    TGray transitionGray = new TGray((MGroup) fromClip, (MGroup) toClip, transition.getGrayAlphaPath(), durationInt);
                    transitionGray.setDisable2DTransition(disable2DTransition);
                    transitionAsset = transitionGray;
                }
            } else {
                TRight shader8 = new TRight((MGroup) fromClip, (MGroup) toClip, durationInt);
                shader8.setDisable2DTransition(disable2DTransition);
                transitionAsset = shader8;
            }
        }
        // The scene is changed only when a transition was built, so a null result does not touch
        // the scene's transition.
        if (transitionAsset != null) {
            curScene.getExtScene().setTransition(transitionAsset);
            return transitionAsset;
        }
        return transitionAsset;
    }

    /**
     * Truncates left and top, then derives right and bottom from the truncated width and height
     * after roundToMultiple with 2, so the result is anchored at the truncated origin. Example:
     * (10.7, 20.2, 111.9, 71.0) starts at (10, 20), with its width taken from 101 and its height
     * from 50.
     */
    public static Rect rectFToRect(RectF mRectF) {
        Rect dstRect = new Rect();
        dstRect.left = (int) mRectF.left;
        dstRect.top = (int) mRectF.top;
        dstRect.right = dstRect.left + BitmapUtils2.roundToMultiple((int) mRectF.width(), 2);
        dstRect.bottom = dstRect.top + BitmapUtils2.roundToMultiple((int) mRectF.height(), 2);
        return dstRect;
    }

    /**
     * Apply {@link Watermark} placement + gravity to an {@link ImageObject}.
     * Handles the four branches — gravity, layout-rect, default, custom.
     */
    public static void applyWatermark(Watermark watermark, VirtualVideo.VideoSize dimension, int width, int height, ImageObject imageObject) {
        int top;
        int left;
        RectF rectF = watermark.getShowRect();
        // Every watermark gets auto reset and a fixed aspect; mirroring is set for every path that
        // does not end in .gif, compared case-insensitively.
        imageObject.setAutoReset(true);
        imageObject.setMirrored(!watermark.getPath().toLowerCase(Locale.US).endsWith(".gif"));
        imageObject.setFixedAspect(true);
        Rect destRect = new Rect();
        if (watermark.isGravityMode()) {
            // Gravity mode places a width by height box inside the full video frame, shifted by
            // the x and y adjustments, using Android's Gravity.apply.
            Rect mdeckRect = new Rect(0, 0, dimension.width, dimension.height);
            Gravity.apply(watermark.getGravity(), width, height, mdeckRect, watermark.getXAdj(), watermark.getYAdj(), destRect);
            imageObject.setFitMode(0);
        } else if (watermark.isUseLayoutRect()) {
            // Layout-rect mode scales rectF fractions to video pixels; a zero width or height
            // means that side is derived from the other using the watermark's own aspect.
            float aspect = (float) width / height;
            if (rectF != null) {
                int left2 = (int) (dimension.width * rectF.left);
                int top2 = (int) (dimension.height * rectF.top);
                // Example: a 1280x720 video, a 200x100 watermark and rectF (0.5, 0.0, 0.5, 0.25)
                // give height 180, width 360, left 0.5 * (1280 - 360) = 460 and top 0; left is a
                // fraction of the free space, not of the frame.
                if (rectF.width() == 0.0f) {
                    height = (int) (rectF.height() * dimension.height);
                    width = (int) (height * aspect);
                    left2 = (int) (rectF.left * (dimension.width - width));
                } else if (rectF.height() == 0.0f) {
                    width = (int) (rectF.width() * dimension.width);
                    height = (int) (width / aspect);
                    top2 = (int) (rectF.top * (dimension.height - height));
                } else {
                    width = (int) (rectF.width() * dimension.width);
                    height = (int) (rectF.height() * dimension.height);
                }
                left = left2;
                top = top2;
            } else {
                // Without a rect, the watermark keeps its given size at the origin.
                left = 0;
                top = 0;
            }
            destRect.set(left, top, left + width, top + height);
            imageObject.setFitMode(0);
        } else if (watermark.getShowMode() == Watermark.MODE_DEFAULT) {
            // In default mode, right and bottom (when positive) scale the watermark's own size,
            // while left and top place it as fractions of the remaining space. Example: width 200
            // in a 1280-wide video with left 1.0 gives left 1080, flush with the right edge.
            if (rectF != null) {
                if (rectF.right > 0.0f) {
                    width = (int) (rectF.right * width);
                }
                if (rectF.bottom > 0.0f) {
                    height = (int) (rectF.bottom * height);
                }
                left = (int) ((dimension.width - width) * rectF.left);
                top = (int) ((dimension.height - height) * rectF.top);
            } else {
                left = 0;
                top = 0;
            }
            destRect.set(left, top, left + width, top + height);
            imageObject.setFitMode(0);
        } else {
            // Custom modes map rectF directly to video pixels; with no rect, destRect stays all
            // zero. The fit code is 0 for NONE, 2 for EXPANDING, and 1 for any other mode.
            if (rectF != null) {
                destRect.set((int) (rectF.left * dimension.width), (int) (rectF.top * dimension.height), (int) (rectF.right * dimension.width), (int) (rectF.bottom * dimension.height));
            }
            if (watermark.getShowMode() == Watermark.MODE_CUSTOM_RECT_NONE) {
                imageObject.setFitMode(0);
            } else if (watermark.getShowMode() == Watermark.MODE_CUSTOM_RECT_EXPANDING) {
                imageObject.setFitMode(2);
            } else {
                imageObject.setFitMode(1);
            }
        }
        // The same rectangle serves as start and end bounds and the motion is static, so the
        // watermark does not move.
        imageObject.setShowBounds(destRect, destRect);
        imageObject.setMotionType(VisualM.MotionType.STATIC);
    }
}
