/*
 * Keeps an ordered list of media objects and turns each one into a render group for the player.
 * buildTimeline resets the internal state of every object and clears the groups, then builds one
 * group per object through createGroup. Unmuted video audio is appended to the session's
 * pendingMedia list during that build. insertMediaObject and removeMediaObject update a single
 * object against the live video view and touch groups only when the session has a view.
 * createGroup reads editor and audioSettings, which only buildTimeline sets, so a build must come
 * first.
 */
package app.media4;

import android.graphics.Rect;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.AnimationGroup;
import com.core.models.MediaObject;
import com.core.models.internal.SceneCallback;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;
import app.media4.render.AnimationResult;

public class TimelineManager {
    /**
     * The shared session, used both as a lock and as the source of videoView, pendingMedia and
     * cacheHolder.
     */
    public final EnhanceEditorSession editorHolder;
    /**
     * Media in the order added; addMediaObject skips objects already present according to equals.
     */
    public final ArrayList mediaObjects;
    /**
     * Outer timeline groups; after buildTimeline, groups.get(i) belongs to mediaObjects.get(i).
     */
    public final ArrayList groups;
    // The same lists under the names VirtualVideo reads.
    public final ArrayList mediaList;
    public final ArrayList visuals;
    /**
     * The output size; createGroup reads its width and height for rects and aspect ratios.
     */
    public VirtualVideo.VideoSize editor;
    /**
     * Copied from the session's cacheHolder on each build and passed on to the music filter.
     */
    public SceneCallback audioSettings;

    public TimelineManager(EnhanceEditorSession holder) {
        this.editorHolder = holder;
        this.mediaObjects = new ArrayList();
        this.groups = new ArrayList();
        this.mediaList = this.mediaObjects;
        this.visuals = this.groups;
    }

    public final synchronized void addMediaObject(MediaObject mediaObject) {
        if (!this.mediaObjects.contains(mediaObject)) {
            this.mediaObjects.add(mediaObject);
        }
    }

    /**
     * Detaches the object's main group from the group list and the playback view, clears the
     * object's group, transform group and primary visual, then releases the group. Without a video
     * view nothing happens, not even list removal. Passing false keeps the object listed so
     * insertMediaObject can rebuild it.
     */
    public final synchronized void removeMediaObject(MediaObject mediaObject, boolean shouldRemoveFromList) {
        synchronized (this.editorHolder) {
            EnhanceEditorSession holder = this.editorHolder;
            synchronized (holder) {
                if (holder.videoView == null) {
                    return;
                }
            }
            // When there is no main group, only the optional list removal runs.
            MGroup timelineInfo = mediaObject.getInternalObj().getMainGroup();
            if (timelineInfo != null) {
                this.groups.remove(timelineInfo);
                VirtualVideoView videoView;
                synchronized (this.editorHolder) {
                    videoView = this.editorHolder.videoView;
                }
                videoView.getExtVirtualVideoView().playbackView.applyVisual(timelineInfo, false);
                mediaObject.getInternalObj().setGroup((MGroup) null);
                mediaObject.getInternalObj().setTransformGroup((MGroup) null);
                mediaObject.getInternalObj().setPrimaryVisual((VisualM) null);
                mediaObject.cleanBindedImageObjectInternal();
                // The group is released last, after every reference to it has been cleared.
                timelineInfo.release();
            }

            if (shouldRemoveFromList) {
                this.mediaObjects.remove(mediaObject);
            }

        }
    }

    /**
     * Rebuilds every group from scratch in media order. The result is the live groups list itself,
     * not a copy.
     */
    public final synchronized ArrayList buildTimeline(VirtualVideo.VideoSize config) {
        this.editor = config;
        // Clip audio is appended to this session list; this method does not clear it.
        ArrayList pendingAudios = this.editorHolder.pendingMedia;
        this.audioSettings = this.editorHolder.cacheHolder;
        this.reset(false);
        int index = 0;
        int count = this.mediaObjects.size();

        while(index < count) {
            MediaObject mediaObject = (MediaObject)this.mediaObjects.get(index);
            MGroup group = this.createGroup(mediaObject, pendingAudios);
            this.groups.add(group);
            mediaObject.getInternalObj().setGroup(group);
            ++index;
        }

        return this.groups;
    }

    /**
     * Adds the object if new. With a view present, it drops the old group while keeping the object
     * listed, builds a fresh group and hands it to the playback view with the next transition
     * visual. The new group goes to the end of groups, so group order can then differ from media
     * order.
     */
    public final synchronized void insertMediaObject(MediaObject mediaObject, VisualM nextTransitionVisual) {
        this.addMediaObject(mediaObject);
        synchronized (this.editorHolder) {
            EnhanceEditorSession holder = this.editorHolder;
            synchronized (holder) {
                if (holder.videoView == null) {
                    return;
                }
            }
            this.removeMediaObject(mediaObject, false);
            MGroup timelineInfo = this.createGroup(mediaObject, this.editorHolder.pendingMedia);
            mediaObject.getInternalObj().setGroup(timelineInfo);
            this.groups.add(timelineInfo);
            VirtualVideoView videoView;
            synchronized (this.editorHolder) {
                videoView = this.editorHolder.videoView;
            }

            videoView.getExtVirtualVideoView().playbackView.applyVisualPair(timelineInfo, nextTransitionVisual, false, true);
        }
    }

    /**
     * Builds two nested groups: a transform group holding the image object with its animation and
     * visual settings, wrapped in a timeline group offset to the clip's range in ms. For example,
     * timelineFrom 1.5 and timelineTo 4.0 give an offset of 1500 to 4000 and a duration of 2500
     * ms.
     */
    public final MGroup createGroup(MediaObject item, ArrayList pendingAudios) {
        Rect clipRect = new Rect(0, 0, editor.width, editor.height);
        Rect animationDestRect = new Rect(clipRect);
        ImageObject imageObject = MediaAnimationBuilder.createImageObject(false, item, clipRect, animationDestRect, 1, false);
        List<AnimationGroup> animGroupList = item.getAnimGroupList();
        // True only for a non-null, non-empty animation list.
        boolean hasAnimation = animGroupList != null && animGroupList.size() > 0;
        // Clip audio is mixed separately and collected into pendingAudios
        if (item.isHasAudio() && imageObject instanceof VideoObject) {
            VideoObject videoObject = (VideoObject) imageObject;
            int mixMode = item.isIndependentMixFactor() ? 2 : 0;
            videoObject.toBytes(mixMode);
            videoObject.setAudioMute(item.isAudioMute());
            if (!item.isAudioMute()) {
                videoObject.toBytes(2);
                MusicConverter.applyMusicFilter(videoObject, item, audioSettings);
                videoObject.setMixFactor(item.getMixFactor());
                // Fade seconds become truncated milliseconds, so 0.25 s gives 250.
                videoObject.setAudioFade((int) (item.getAudioFadeIn() * 1000.0F), (int) (item.getAudioFadeOut() * 1000.0F));
                pendingAudios.add(videoObject);
            }
        }

        MGroup transformGroup = new MGroup();
        transformGroup.setChildrenDirty(true);
        // Adding 0.0F leaves the height unchanged; a 1920x1080 output gives about 1.778.
        transformGroup.setAspectRatio((float) this.editor.width / ((float) this.editor.height + 0.0F));


        if (hasAnimation) {
            imageObject.resetPosition(0);
            // Both rects are fresh copies, so later changes to them leave animationDestRect
            // untouched.
            imageObject.setRects(new Rect(animationDestRect), new Rect(animationDestRect));
        }

        AnimationResult animationInfo = MediaAnimationBuilder.prepareAnimation(item, transformGroup, imageObject, clipRect, animationDestRect);
        transformGroup.addChild(imageObject);
        item.getInternalObj().setTransformGroup((MGroup) null);

        int startMs = (int)(item.getTimelineFrom() * 1000.0F);
        int endMs = (int)(item.getTimelineTo() * 1000.0F);

        // The time range is set in seconds, unlike the millisecond offset below.
        item.getInternalObj().setTimeRange(item.getTimelineFrom(), item.getTimelineTo());
        item.getInternalObj().setPrepared(true);

        MGroup timelineGroup = new MGroup();
        timelineGroup.setAspectRatio((float) this.editor.width / ((float) this.editor.height + 0.0F));
        timelineGroup.setOffset(startMs, endMs);

        MediaVisualApplier.applyMediaObject(item, endMs - startMs, transformGroup, animationInfo.displayRect, !hasAnimation);

        // Blend and alpha are applied here only when prepareAnimation reports no animation.
        if (!animationInfo.hasAnimation) {
            VideoRenderHelper.applyGroupBlendAndAlpha(item, transformGroup);
        }

        item.getInternalObj().setAnimated(animationInfo.hasAnimation);
        item.getInternalObj().setTransformGroup(transformGroup);
        timelineGroup.addChild((VisualM) transformGroup);
        // The object ends up pointing at the outer timeline group, the same one its callers store
        // in groups.
        item.getInternalObj().setGroup(timelineGroup);

        return timelineGroup;
    }

    /**
     * Resets each media object's internal state and empties groups. clearMedia also empties
     * mediaObjects, and with it mediaList, which is the same list.
     */
    public final void reset(boolean clearMedia) {
        int index = 0;

        for(int count = this.mediaObjects.size(); index < count; ++index) {
            MediaObject mediaObject = (MediaObject)this.mediaObjects.get(index);
            mediaObject.getInternalObj().reset();
        }

        this.groups.clear();
        if (clearMedia) {
            this.mediaObjects.clear();
        }

    }

    // The names VirtualVideo calls these by.
    public final ArrayList buildVisuals(VirtualVideo.VideoSize config) {
        return buildTimeline(config);
    }

    public final void attach(MediaObject mediaObject, VisualM nextTransitionVisual) {
        insertMediaObject(mediaObject, nextTransitionVisual);
    }

    /**
     * release(true) also forgets every media object.
     */
    public final void release(boolean clearMedia) {
        reset(clearMedia);
    }
}
