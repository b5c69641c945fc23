/*
 * Holds the render state of one media object: rects, groups, visuals, flags and a cache of effect
 * descriptors keyed by effect info. setTimeRange rebuilds that cache by shifting effects into the
 * clip's timeline range, while prepareEffects rebuilds it from a given list. As a broadcast
 * receiver it answers draw intents: setFrameListener calls updateReceivers, which registers one
 * action for each main-group child, or else for the bound image object, so the main group should
 * be set first. onReceive hands the draw frame and frame time to the listener and stores its
 * result in the intent; reset unregisters.
 */
package com.core.models.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.core.models.AspectRatioFitMode;
import com.core.models.EffectInfo;
import com.core.models.EffectType;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.VisualFilterConfig;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.FrameListener;

import app.media4.EngineBroadcasts;
import app.media4.VideoRenderHelper;

public final class VMediaObject extends BroadcastReceiver {

    private final MediaObject mediaObject;
    /**
     * Defaults to the whole unit square, 0..1 on both axes; setNormalizedRect replaces it with a
     * copy.
     */
    private RectF normalizedRect = new RectF(0, 0, 1, 1);
    private RectF displayRect;
    private Rect rect;
    private Rect boundingRect;
    private int drawIndex;
    private VisualM primaryVisual;
    private SparseArray<VisualM> visualsById;
    private boolean owned;
    private MGroup mainGroup;
    private MGroup extraGroup;
    private List<AnimationEffects> animationEffects;
    /**
     * Rebuilt by applyEffects and prepareEffects; getEffects exposes only its values.
     */
    private Map<EffectInfo, EffectDescriptor> effectCache;
    private boolean prepared;
    private boolean initialized;
    private boolean visible;
    private boolean darkened;
    /**
     * Timeline range in seconds that effects are shifted into; both stay 0 until setTimeRange, and
     * an endTime of 0 turns off end clamping in createEffectDescriptor.
     */
    private float startTime;
    private float endTime;
    /**
     * When set, this object registers for draw intents; when null, its visuals are deselected and
     * the action lookup is cleared.
     */
    private FrameListener frameListener;
    /**
     * How the media's image is bound: 0 and 1 through the extra group (1 builds that group when the
     * media is flipped), 2 directly to the bound image.
     */
    private int bindType;
    /**
     * Set when the media carries an animation, which then places it instead of the layout.
     */
    private boolean animated;
    private boolean combinationMode;

    /**
     * Groups, primary visual and time range stay unset here; the time range stays 0..0 until
     * setTimeRange.
     */
    public VMediaObject(MediaObject obj) {
        prepared = false;
        visible = false;
        owned = false;
        darkened = false;
        effectCache = new HashMap<>();
        rect = new Rect();
        boundingRect = new Rect();

        drawIndex = 0;
        primaryVisual = null;
        visualsById = new SparseArray<>();
        mediaObject = obj;
    }

    private void clearEffectCache() {
        if (effectCache == null) {
            effectCache = new HashMap<>();
        } else {
            effectCache.clear();
        }
    }

    /**
     * Builds a descriptor for every effect of the media object against the current time range;
     * effects whose shifted range comes out empty are also removed from the media object's own
     * list.
     */
    private void applyEffects() {
        ArrayList<EffectInfo> effectInfosArray = mediaObject.getEffectInfos();
        if (effectInfosArray == null) return;
        for (int i = 0; i < effectInfosArray.size(); i++) {
            EffectInfo effectInfo = effectInfosArray.get(i);
            // Removing first means an effect that now yields no descriptor loses any stale one
            // left from an earlier range.
            effectCache.remove(effectInfo);
            EffectDescriptor effectDescriptor;
            EffectType type = effectInfo.getEffectType();
            // Speed effects (SLOW..REVERSE) keep their own, unshifted time range
            if (type.ordinal() < EffectType.SLOW.ordinal() || type.ordinal() > EffectType.REVERSE.ordinal()) {
                effectDescriptor = createEffectDescriptor(effectInfo);
            } else {
                // Speed effects get no filter config, filter id -1, no PIP media and apply range
                // 1, with their times left unshifted.
                effectDescriptor = new EffectDescriptor(null, -1, type, effectInfo.getStartTime(), effectInfo.getEndTime(), null, 1);
            }
            if (effectDescriptor != null) {
                effectCache.put(effectInfo, effectDescriptor);
            } else {
                mediaObject.getEffectInfos().remove(effectInfo);
            }
        }
    }

    /**
     * True only for a video that plays as-is: mix factor 100, sound on, no effects, no flip, no
     * clip, speed 1, untrimmed duration, no rotation, fit mode null or keep-aspect, no animation
     * groups and no valid filter.
     */
    public boolean isPlainVideo() {
        if (mediaObject.getMediaType() != MediaType.MEDIA_VIDEO_TYPE) return false;
        if (mediaObject.getMixFactor() != 100) return false;
        if (mediaObject.isAudioMute()) return false;
        // Effects
        ArrayList<EffectInfo> effectInfosArray = mediaObject.getEffectInfos();
        if (effectInfosArray != null && effectInfosArray.size() != 0)
            return false;

        if (mediaObject.getFlipType() != null && mediaObject.getFlipType() != FlipType.FLIP_TYPE_NONE)
            return false;

        RectF clipRectF = mediaObject.getClipRectF();
        if (clipRectF != null && !clipRectF.isEmpty())
            return false;
        if (mediaObject.getSpeed() != 1)
            return false;
        if (mediaObject.getDuration() != mediaObject.getIntrinsicDuration())
            return false;
        if (mediaObject.getAngle() != 0)
            return false;
        AspectRatioFitMode aspectRatioFitMode = mediaObject.getAspectRatioFitMode();
        if (aspectRatioFitMode != null && aspectRatioFitMode != AspectRatioFitMode.KEEP_ASPECTRATIO)
            return false;
        if (mediaObject.getAnimGroupList() != null && mediaObject.getAnimGroupList().size() != 0)
            return false;

        List<VisualFilterConfig> filter = mediaObject.getFilterList();
        // An empty filter list, or a single invalid filter, counts as no filtering.
        if (filter == null || filter.size() == 0) return true;
        if (filter.size() == 1 && !filter.get(0).isValid()) return true;
        return false;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isCombinationMode() {
        return combinationMode;
    }

    public void setCombinationMode(boolean combinationMode) {
        this.combinationMode = combinationMode;
    }

    public MGroup getMainGroup() {
        return mainGroup;
    }

    public RectF getNormalizedRect() {
        return normalizedRect;
    }


    public int getDrawIndex() {
        return drawIndex;
    }


    /**
     * Truncates to whole milliseconds, e.g. a range of 1.5 to 3.25 gives 1750.
     */
    public int getDurationMs() {
        return (int) ((endTime - startTime) * 1000);
    }

    /**
     * Discards every cached descriptor first. Effects with a filter id are only copied into
     * passedEffects; other typed effects are cached and copied only when their descriptor exists.
     * When effects is null or empty, the image object's effect type is set to 0 and no visuals are
     * applied.
     */
    public void prepareEffects(ArrayList<EffectInfo> effects, ArrayList<EffectInfo> passedEffects, ImageObject imageObject) {
        clearEffectCache();
        if (effects == null || null == mediaObject) {
            if (null != imageObject)
                imageObject.setEffectType(0);
            return;
        }
        int nCount = effects.size();
        if (nCount > 0) {
            for (int i = 0; i < nCount; i++) {
                EffectInfo ef = effects.get(i);
                if (ef == null)
                    continue;
                int filterId = ef.getFilterId();
                // A filter id other than -1 marks a filter effect, which gets no time descriptor
                // here.
                if (-1 != filterId) {
                    passedEffects.add(ef);
                    continue;
                }
                EffectType type = ef.getEffectType();
                if (null != type) {
                    EffectDescriptor effectDescriptor;
                    if (type.ordinal() < EffectType.SLOW.ordinal() || type.ordinal() > EffectType.REVERSE.ordinal()) {
                        effectDescriptor = createEffectDescriptor(ef);
                    } else {
                        effectDescriptor = new EffectDescriptor(null, -1, type, ef.getStartTime(), ef.getEndTime(), null, 1);
                    }
                    // An effect whose shifted range is empty is left out of both the output list
                    // and the cache.
                    if (effectDescriptor != null) {
                        passedEffects.add(ef);
                        effectCache.put(ef, effectDescriptor);
                    }
                }
            }
            // Runs once after the loop, for the given image object at the media's output aspect
            // ratio.
            VideoRenderHelper.applyVisualsToImages(mediaObject, mediaObject.getOutputAspectRatio(), Collections.singletonList(imageObject));
        } else if (null != imageObject) {
            imageObject.setEffectType(0);
        }
    }

    public VisualM getPrimaryVisual() {
        return primaryVisual;
    }

    public MGroup getExtraGroup() {
        return extraGroup;
    }

    public Rect getBoundingRect() {
        return boundingRect;
    }


    /**
     * Returns null rather than an empty list when nothing is cached; list order follows HashMap
     * iteration, not the order effects were added.
     */
    public List<EffectDescriptor> getEffects() {
        if (effectCache != null && effectCache.size() > 0) {
            ArrayList<EffectDescriptor> list = new ArrayList<>();
            for (Map.Entry<EffectInfo, EffectDescriptor> entry : effectCache.entrySet()) {
                if (null == entry)
                    continue;
                EffectDescriptor ef = entry.getValue();
                if (null != ef)
                    list.add(ef);
            }
            return list;
        }
        return null;
    }

    public void clearDarkened() {
        darkened = false;
    }

    public List<AnimationEffects> getAnimationEffects() {
        return animationEffects;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Drops the groups and primary visual and unregisters this receiver; the time range, rects and
     * frame listener are kept.
     */
    public void reset() {
        primaryVisual = null;
        mainGroup = null;
        extraGroup = null;
        initialized = false;
        prepared = false;
        EngineBroadcasts.getInstance().unregisterReceiver(this);
    }

    public boolean isOwned() {
        return owned;
    }

    public boolean isDarkened() {
        return darkened;
    }

    /**
     * Ignores intents when no listener is set or the intent is not a VDrawIntent. The visual is
     * found by the action's hash code, the same key updateReceivers stored, and a video visual
     * supplies its own current frame in place of the intent's frameTime.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (frameListener == null || !(intent instanceof VDrawIntent)) return;
        VDrawIntent extraDrawIntent = (VDrawIntent) intent;
        long frameTime = extraDrawIntent.frameTime;
        String action = intent.getAction();
        // Without an action, the bound image object supplies the frame when it is a video.
        if (action != null) {
            VisualM visualM = visualsById.get(action.hashCode());
            if (visualM instanceof VideoObject)
                frameTime = ((VideoObject) visualM).getCurrentFrame();
        } else if (mediaObject.getBindedImageObject() instanceof VideoObject) {
            frameTime = ((VideoObject) mediaObject.getBindedImageObject()).getCurrentFrame();
        }
        // The listener's return value is written into the intent's result field for the sender to
        // read.
        extraDrawIntent.result = frameListener.onDrawFrame(extraDrawIntent.getDrawFrame(), frameTime, null);
    }

    /**
     * Unregisters first so repeated calls do not stack registrations. With a listener, each
     * main-group child, or else the bound image object, is marked selected, recorded under its
     * action's hash code and given its own filter; without one they are deselected.
     */
    public void updateReceivers() {
        EngineBroadcasts.getInstance().unregisterReceiver(this);
        if (frameListener != null) {
            if (mainGroup != null) {
                for (int i = 0; i < mainGroup.getChildCount(); i++) {
                    VisualM visualM = mainGroup.getChild(i);
                    if (visualM == null) continue;
                    visualM.setSelected(true);
                    // Same action string that VDrawIntent.configure sets, so onReceive can map the
                    // intent back to this visual.
                    String action = VDrawIntent.actionFor(visualM);
                    visualsById.put(action.hashCode(), visualM);
                    EngineBroadcasts.getInstance().registerReceiver(this, new IntentFilter(action));
                }
            } else if (mediaObject.getBindedImageObject() != null) {
                mediaObject.getBindedImageObject().setSelected(true);
                String action = VDrawIntent.actionFor(mediaObject.getBindedImageObject());
                visualsById.put(action.hashCode(), mediaObject.getBindedImageObject());
                EngineBroadcasts.getInstance().registerReceiver(this, new IntentFilter(action));
            }
        } else {
            if (mainGroup != null) {
                for (int i = 0; i < mainGroup.getChildCount(); i++) {
                    mainGroup.getChild(i).setSelected(false);
                }
            } else if (mediaObject.getBindedImageObject() != null) {
                mediaObject.getBindedImageObject().setSelected(false);
            }
            // Only the no-listener path clears the lookup; registering again adds to it.
            visualsById.clear();
        }
    }

    /**
     * Stores a copy, so later changes to the caller's RectF do not move this object.
     */
    public void setNormalizedRect(RectF normalizedRect) {
        this.normalizedRect = new RectF(normalizedRect);
    }

    public boolean hasDrawCallback() {
        return frameListener != null;
    }

    public void setPrepared(boolean isPrepared) {
        prepared = isPrepared;
    }

    public void setOwned(boolean isOwned) {
        owned = isOwned;
    }

    public void setInitialized(boolean isInitialize) {
        initialized = isInitialize;
    }

    public void setDarkened(boolean isDarken) {
        darkened = isDarken;
    }


    public boolean isVisible() {
        return visible;
    }

    /**
     * Keeps the caller's Rect itself, unlike setRect, which copies.
     */
    public void setBoundingRect(Rect rect) {
        boundingRect = rect;
    }

    public void setExtraGroup(MGroup extraGroup) {
        this.extraGroup = extraGroup;
    }

    public Rect getRect() {
        return rect;
    }

    public void setDisplayRect(RectF rectF) {
        displayRect = rectF;
    }

    public void setVisible(boolean isVisible) {
        visible = isVisible;
    }

    public void setMainGroup(MGroup mainGroup) {
        this.mainGroup = mainGroup;
    }

    public void setDrawIndex(int drawIndex) {
        this.drawIndex = drawIndex;
    }

    public void setAnimationEffects(List<AnimationEffects> anims) {
        animationEffects = anims;
    }


    public void setPrimaryVisual(VisualM visual) {
        primaryVisual = visual;
    }

    /**
     * Every change rebuilds the effect cache against the new range; times are in seconds, as
     * getDurationMs scales by 1000.
     */
    public void setTimeRange(float s, float e) {
        startTime = s;
        endTime = e;
        if (null != mediaObject) {
            applyEffects();
        }
    }

    /**
     * Shifts the effect's relative range by startTime and clips its end to endTime when endTime is
     * positive, returning null when nothing remains. E.g. with start 2 and end 4, effect 1..5
     * becomes 3..4, while effect 3..5 becomes 5..4 and is dropped.
     */
    private EffectDescriptor createEffectDescriptor(EffectInfo info, Object... tag) {
        float finalEffectStartTime = this.startTime + info.getStartTime();
        float finalEffectEndTime = this.startTime + info.getEndTime();
        if (this.endTime > 0) {
            finalEffectEndTime = Math.min(this.endTime, finalEffectEndTime);
        }
        if (finalEffectStartTime < finalEffectEndTime) {
            return new EffectDescriptor(info.getFilterConfig(), info.getFilterId(), info.getEffectType(), finalEffectStartTime, finalEffectEndTime, info.getPIPMediaobject(), info.getApplyRange(), tag);
        }
        return null;
    }

    public void setRect(Rect rect) {
        this.rect = new Rect(rect);
    }

    /**
     * Registration reads mainGroup at this moment, so a main group set later gets no registrations
     * until updateReceivers runs again.
     */
    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
        updateReceivers();
    }

    // The builders name these members by other names.
    public void setGroup(MGroup mainGroup) {
        setMainGroup(mainGroup);
    }

    /**
     * Same as setMainGroup, like setGroup.
     */
    public void attachGroup(MGroup mainGroup) {
        setMainGroup(mainGroup);
    }

    public void setTransformGroup(MGroup extraGroup) {
        setExtraGroup(extraGroup);
    }

    public Rect getClipRect() {
        return getRect();
    }

    public Rect getTransform() {
        return getBoundingRect();
    }

    /**
     * Reports the animated flag, as isCustomized does.
     */
    public boolean isFrozen() {
        return isAnimated();
    }

    public void setMethod(boolean animated) {
        setAnimated(animated);
    }

    /**
     * True when a frame listener is set.
     */
    public boolean yet() {
        return hasDrawCallback();
    }

    /**
     * Same as reset, including unregistering the receiver.
     */
    public void madness() {
        reset();
    }

    public VisualM getVisual() {
        return getPrimaryVisual();
    }

    /**
     * Returns the bind type described on its field.
     */
    public int Tempest() {
        return getBindType();
    }

    public boolean isCustomized() {
        return isAnimated();
    }
}
