/*
 * Places one owner's source animation on a timeline as a MediaContent, with a start time, a
 * duration and a trimmed window of the source kept as fractions of its duration. prepare creates
 * the ActivityHolder. Until it runs, draw, setPosition, restart and releasePlayer do nothing, and
 * bindLayers cannot run, since it uses the holder unchecked. draw turns a timeline progress into a
 * source progress, advances the holder's tasks with it and renders the holder onto the canvas.
 * setRange and setTimes both write duration, so whichever runs last decides it.
 */
package com.core.models.internal;

import android.content.Context;

import com.core.models.AEFragmentInfo;
import com.core.models.AEFragmentInfo.FlexibleTimeParam;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.MGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ScaleUtils.FrameRangeAnimator;

import app.animation.ActivityHolder;
import app.animation.Composition;
import app.animation.FrameAnimator;
import app.animation.Task2;

import app.bitmap.BitmapCache;

import app.media4.LayerItem;

public class AEFragmentEntry implements MediaContent {

    private String tag = "FragTimeLineInfo";

    /**
     * Window of the source as fractions of its duration; rangeSize is rangeEnd minus rangeStart,
     * and only setRange keeps the three in step.
     */
    private float rangeStart = 0;
    private float rangeEnd = 1;
    private float rangeSize = 1;

    /**
     * Timeline position and length, in the same units as owner.getDuration().
     */
    private float startTime;
    private float duration;

    /**
     * Trim points in source time, clamped by the constructor to the range from 0 to the source
     * duration.
     */
    private float trimStart;
    private float trimEnd;

    private boolean exported;

    private List<LayerItem> animations;
    private List<LayerItem> effects;
    private List<AudioObject> audioObjects;
    private transient List<MGroup> mediaGroups;

    private transient ActivityHolder holder;
    /**
     * Offscreen frame from the last render-type-1 draw, kept until the next such draw or reset
     * recycles it.
     */
    private BitmapEx cachedBitmap = null;

    /**
     * Set by setTimes when the end time is NaN or infinite; draw then loops the source instead of
     * mapping into the range.
     */
    private boolean unbounded;

    private AEFragmentInfo.FlexibleTimeParam timeParam;

    public final AEFragmentInfoImpl owner;
    // The owner under the name the engine's callers read.
    public final AEFragmentInfoImpl This;
    public final boolean visible;

    /**
     * A positive trimEnd clamps both trims into the source and derives the range from them;
     * otherwise the whole source is used. Example: source 10, trims 2 and 6, start 5 give range
     * 0.2 to 0.6 and duration 4, and setTimes(5, 9) keeps duration 4. A NaN start makes the end
     * NaN, so setTimes marks the entry unbounded.
     */
    public AEFragmentEntry(final AEFragmentInfoImpl owner, float startTime, float trimStart, float trimEnd, FlexibleTimeParam timeParam, boolean visible) {
        this.visible = visible;
        this.owner = owner;
        this.This = owner;
        this.startTime = startTime;
        mediaGroups = new ArrayList<>();
        animations = new ArrayList<>();
        effects = new ArrayList<>();
        audioObjects = new ArrayList<>();
        if (trimEnd > 0) {
            trimStart = Math.max(0, Math.min(trimStart, getSourceDuration()));
            trimEnd = Math.max(0, Math.min(trimEnd, getSourceDuration()));
            this.trimStart = trimStart;
            this.trimEnd = trimEnd;
            setRange(trimStart / getSourceDuration(), trimEnd / getSourceDuration());
        } else {
            duration = getSourceDuration();
            this.trimStart = 0;
            this.trimEnd = duration;
            setRange(0, 1);
        }
        setTimes(startTime, startTime + duration, timeParam);
    }

    /**
     * Points the animator's keyframes at this entry's own animations list, the same list object,
     * so later edits show through. When the animator has a last result cache, it makes the owner
     * that cache's layer provider. Each effect's name goes into a new id list that becomes
     * recycledList, and the ids are acquired in list order; with no effects recycledList becomes
     * null. Call prepare first, because holder is used without a null check.
     */
    public void bindLayers() {
        ActivityHolder holder = this.holder;
        List<LayerItem> animations = this.animations;
        List<LayerItem> effects = this.effects;
        AEFragmentInfoImpl owner = this.owner;
        FrameAnimator animator = holder.animator;
        animator.keyframes = animations;
        BitmapCache layerCache = animator.lastResult;
        if (layerCache != null) {
            layerCache.layerProvider = owner;
            int i, count = effects.size();
            if(count>0) {
                final ArrayList<String> ids = new ArrayList<>();
                for (i = 0; i < count; i++) {
                    ids.add(effects.get(i).name);
                }
                layerCache.recycledList = ids;

                for (i = 0; i < count; i++) {
                    layerCache.acquire(ids.get(i));
                }
            } else {
                layerCache.recycledList = null;
            }
        }
    }

    public List<LayerItem> getAnimations() {
        return animations;
    }

    public List<AudioObject> getAudioObjects() { return audioObjects; }

    @Override
    public float getDuration() {
        return duration;
    }

    public List<LayerItem> getEffects() {
        return effects;
    }

    public ActivityHolder getHolder() {
        return holder;
    }

    /**
     * Builds the holder only once; later calls, even with another fastMode, change nothing until
     * reset drops it. fastMode picks the smaller preload window, 2000 instead of 3000.
     */
    public void prepare(Context context, boolean fastMode) {
        if (holder == null) {
            holder = new ActivityHolder(context);
            holder.fastMode = fastMode;
            FrameAnimator animator = holder.animator;
            if (fastMode) {
                animator.preloadWindow = 2000;
            } else {
                animator.preloadWindow = 3000;
            }
            holder.owner = owner;
            holder.imagesFolder = holder.owner.getImagesFolder();

            // apply the owner's composition to the holder
            Composition composition = owner.getComposition();
            ArrayList<Task2> tasks = holder.pendingTasks;
            FrameRangeAnimator valueAnimator = holder.valueAnimator;
            // Runs only when the holder's composition is not already the owner's, and then
            // rebuilds the layers for the new one.
            if (holder.composition != composition) {
                holder.clearLayers();
                holder.composition = composition;
                holder.buildLayers();
                // A value animator with no composition yet keeps its min and max frames, narrowed
                // to the composition's bounds; one that had a composition takes the composition's
                // full range. Example: frames 50 to 100 against a composition of 10 to 300 stay 50
                // to 100 in the first case but become 10 to 300 in the second.
                boolean keepFrames = valueAnimator.composition == null;
                valueAnimator.composition = composition;
                if (keepFrames) {
                    valueAnimator.setFrameRange((int) Math.max(valueAnimator.minFrame, composition.startFrame),
                            (int) Math.min(valueAnimator.maxFrame, composition.endFrame));
                } else {
                    valueAnimator.setFrameRange((int) composition.startFrame, (int) composition.endFrame);
                }
                // Re-applies the current frame on the new range, passing through 0 first, then
                // advances the holder's tasks with the resulting fraction.
                float frame = valueAnimator.frame;
                valueAnimator.frame = 0;
                valueAnimator.setFrame(frame);
                holder.advanceTasks(valueAnimator.getAnimatedFraction());
                holder.state = holder.state;
                // Runs pending tasks in queue order over a copy, removing each from the copy after
                // it executes; the final clear empties the holder's list, including any task added
                // to it while these ran.
                Iterator<Task2> iterator = new ArrayList<>(tasks).iterator();
                while (iterator.hasNext()) {
                    iterator.next().execute();
                    iterator.remove();
                }
                tasks.clear();
            }
        }
    }

    public float getSourceDuration() {
        return owner.getDuration();
    }

    /**
     * Unlike reset, keeps animations, effects, range and holder; clears media groups and audio
     * objects and marks the entry as not exported.
     */
    public void clearGroups() {
        mediaGroups.clear();
        audioObjects.clear();
        exported = false;
    }

    /**
     * Releases the holder but keeps it, so prepare will not build a new one; only reset drops it.
     */
    public void releasePlayer() {
        if (this.holder != null) {
            this.holder.release();
        }
    }

    public List<MGroup> getMediaGroups() {
        return mediaGroups;
    }

    public void addMediaGroup(MGroup group) {
        mediaGroups.add(group);
    }

    public void addAudioObject(AudioObject object){ audioObjects.add(object); }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    /**
     * unbounded is cleared on every call. A NaN or negative start keeps the previous start. A
     * finite positive end sets duration to end minus start, and a zero or negative end uses the
     * whole source duration. A NaN or infinite end sets duration 1 and marks the entry unbounded.
     * The range fields are left alone, so duration can differ from source duration times
     * rangeSize.
     */
    public void setTimes(float startTime, float endTime, FlexibleTimeParam timeParam) {
        this.timeParam = timeParam;
        this.unbounded = false;
        if(!Float.isNaN(startTime)) {
            if(startTime>=0) {
                this.startTime = startTime;
            }
        }
        if(!Float.isNaN(endTime)&&!Float.isInfinite(endTime)) {
            if(endTime>0) {
                duration = endTime - this.startTime;
            } else {
                duration = getSourceDuration();
            }
        } else {
            this.duration = 1;
            this.unbounded = true;
        }
    }

    public AEFragmentInfo getAEFragmentInfo() {
        return owner;
    }

    @Override
    public float getEndTime() {
        return getStartTime() + getDuration();
    }

    @Override
    public float getStartTime() {
        return startTime;
    }

    /**
     * Does nothing until prepare has created the holder. Progress becomes a source fraction in one
     * of four ways, chosen by unbounded and by whether a time parameter is set.
     */
    @Override
    public void draw(Canvas canvas, float progress) {
        ActivityHolder animation = this.holder;
        if (animation != null) {
            FlexibleTimeParam timeParam = this.timeParam;
            if(this.unbounded) {
                if(timeParam!=null) {
                    progress = computeProgress(timeParam,
                            getSourceDuration(),
                            Float.POSITIVE_INFINITY,
                            progress);
                } else {
                    // Here progress is a time: with a source of 4, progress 10 wraps to 2 and
                    // gives 0.5.
                    progress %= getSourceDuration();
                    progress /= getSourceDuration();
                }
            } else {
                if(timeParam!=null) {
                    // The timeline position, duration times progress, goes to computeProgress with
                    // the timeline duration as the locked length.
                    progress = computeProgress(timeParam,
                            getSourceDuration(),
                            getDuration(),
                            getDuration()* progress);
                } else {
                    // Linear map into the trimmed window, capped at its end: with range 0.2 to
                    // 0.6, progress 0.5 gives 0.4, and progress 1.5 gives 0.6 rather than 0.8.
                    progress = Math.min(rangeStart + progress * rangeSize, rangeEnd);
                }
            }
            animation.advanceTasks(progress);

            // Render type 1 draws through a new canvas-sized ARGB bitmap, which replaces and
            // recycles the one kept from the previous frame; any other type renders straight onto
            // the canvas.
            if(owner.getRenderType() == 1) {
                BitmapEx bitmapEx = BitmapEx.createBitmap(canvas.getWidth(), canvas.getHeight(), BitmapEx.Config.ARGB_8888);
                final Canvas save = new Canvas(bitmapEx);
                animation.renderTo(save);
                canvas.drawBitmap(bitmapEx, 0, 0, null);
                if(cachedBitmap!=null&&!cachedBitmap.isRecycled()){
                    cachedBitmap.recycle();
                }
                cachedBitmap = bitmapEx;
            } else {
                animation.renderTo(canvas);
            }
        }
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    public AEFragmentEntry(final AEFragmentInfoImpl owner, float startTime, float trimStart, float trimEnd, boolean visible) {
        this(owner, startTime, trimStart, trimEnd, null, visible);
    }

    public float getTrimStart() {
        return trimStart;
    }

    public boolean isExported() {
        return exported;
    }

    /**
     * Advances the animator by the argument times 1000; does nothing before prepare.
     */
    public void setPosition(float f) {
        if (holder != null) {
            holder.animator.advance(f * 1000);
        }
    }

    /**
     * Recycles the kept bitmap and empties media groups, animations and effects, while audio
     * objects stay. It restores the full range, so duration becomes the whole source. It also
     * clears and drops the holder, so the next prepare builds a fresh one.
     */
    public void reset() {
        if (cachedBitmap!=null&&!cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        mediaGroups.clear();
        animations.clear();
        effects.clear();
        setRange(0, 1);
        if (holder != null) {
            holder.clearLayers();
            holder = null;
        }
    }

    /**
     * Releases the holder's resources and rewinds the animator's progress to 0; when sync is set
     * it also advances by 0 at once. The holder itself stays.
     */
    public void restart(boolean sync) {
        if (holder != null) {
            holder.release();
            FrameAnimator animation = holder.animator;
            if (animation != null) {
                animation.progress = 0;
                if (sync) {
                    animation.advance(0);
                }
            }
        }
    }

    public AEFragmentInfoImpl getOwner() {
        return owner;
    }

    /**
     * Returns this for chaining and recomputes duration as source duration times range size:
     * source 10 with range 0.2 to 0.6 gives 4. The values are stored as given.
     */
    public AEFragmentEntry setRange(float rangeStart, float rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangeSize = this.rangeEnd - this.rangeStart;
        duration = owner.getDuration() * rangeSize;
        return this;
    }


    /** Computes the progress within the source for a flexible time parameter.
     *
     * @param timeParam fixed start and end parts of the source
     * @param duration time duration of the source composition
     * @param locked duration of the time line
     * @param timestamp position on the time line
     * @return the progress within the source
     */
    public static float computeProgress(FlexibleTimeParam timeParam, float duration, float locked, float timestamp) {
        // Tail case: a timestamp within fixedEnd of the locked end plays the source's fixed end
        // part in step with the timeline. Example: duration 10, fixedEnd 3, locked 20 and
        // timestamp 18 give frozen 7 and locked 17, so 18 − 17 + 7 = 8 and the result is 0.8. An
        // infinite timestamp, or an infinite locked length with a finite timestamp, never takes
        // this branch.
        if(!Float.isInfinite(timestamp)&&timestamp >= locked- timeParam.getFixedEnd()) {
            float frozen = duration- timeParam.getFixedEnd();
            locked -= timeParam.getFixedEnd();
            timestamp = timestamp - locked + frozen;
            return timestamp/duration;
        } else {
            // Otherwise the middle part, of length flex, loops. Example: duration 10, fixedStart 2
            // and fixedEnd 3 give flex 5. With fixedStartVisibility, timestamp 9 becomes 7, wraps
            // to 2, then becomes 4, giving 0.4. Timestamp 1 becomes −1, skips the wrap and gives
            // 0.1, so the start part shows once. Without it, timestamp 9 wraps straight to 4.
            float flex = duration -  timeParam.getFixedStart() -  timeParam.getFixedEnd();
            if(timeParam.isFixedStartVisibility()) {
                timestamp-=timeParam.getFixedStart();
            }
            if(timestamp>=0) {
                timestamp%=flex;
            }
            if(timeParam.isFixedStartVisibility()) {
                timestamp+=timeParam.getFixedStart();
            }
            return timestamp/duration;
        }
    }

    // The engine's callers name these members by the SDK's short names.
    public List<LayerItem> From() {
        return getAnimations();
    }

    public List<LayerItem> The() {
        return getEffects();
    }

    public List<MGroup> darkness() {
        return getMediaGroups();
    }

    public AEFragmentInfoImpl of() {
        return getOwner();
    }

    public void This(boolean exported) {
        setExported(exported);
    }

    public float thing() {
        return getTrimEnd();
    }

    /**
     * This() with no argument returns trimStart, This(boolean) sets exported, and the field This
     * holds the owner.
     */
    public float This() {
        return getTrimStart();
    }
}
