/*
 * Turns a session's pending scenes into a list of MGroup timeline groups and collects audio clips
 * alongside them. The constructor takes the scene list and the shared audio list from the
 * EnhanceEditorSession, then resets every media's internal object. build walks the scenes in order
 * and calls layoutScene for each one. layoutScene turns every MediaObject into image or video
 * clips through the helper builders, uses buildObjectGroup to wrap a media's clips, and closes the
 * scene with one group. Each scene's returned end time becomes the next scene's start offset.
 * Unmuted video clips are appended to the session's audio list and standalone AudioObjects to
 * audioTracks; nothing here clears either list.
 */
package app.media4;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import ae.quarevex.SampleSizeCalculator;
import app.media4.render.AnimationResult;
import app.util.ListUtils;

import com.core.models.AnimationGroup;
import com.core.models.AnimationObject;
import com.core.models.EffectInfo;
import com.core.models.EffectType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.MusicFilterType;
import com.core.models.PermutationMode;
import com.core.models.Scene;
import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.EffectDescriptor;
import com.core.models.internal.SceneCallback;
import com.core.models.internal.VMediaObject;
import com.core.models.internal.animation.IndexedRect;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the canvas size, aspect settings, duration cap and the session lists that every scene
 * layout reads and writes. The fields are final, but the lists they point to are filled while
 * scenes are laid out.
 */
public class SceneTimelineBuilder {
    /**
     * Passed through to MediaTrackBuilder whenever a single-clip image or video track is built.
     */
    public final Context context;
    /**
     * Full output size; each scene's rect starts as 0,0 to canvas width and height before any
     * aspect adjustment.
     */
    public final EnhanceVideoEditor.Size canvas;
    /**
     * Compared with a combination-mode scene's display aspect ratio: a difference above 0.001
     * realigns the scene rect, and a value of -1 turns off the keep-aspect flag passed to that
     * realignment.
     */
    public final float targetAspectRatio;
    /**
     * Total timeline cap in milliseconds, where 0 means no cap; scene layout stops once
     * sceneTimeOffset reaches it, and clips are cropped to the time that is left.
     */
    public final int durationLimit;
    /**
     * Forwarded to the rect realignment only together with a targetAspectRatio other than -1.
     */
    public final boolean keepAspect;
    /**
     * The session's pendingMedia list, held by reference: unmuted video clips are appended to it
     * during layout, and it is handed to the track builders and to background item creation.
     */
    public final ArrayList audioObjects;
    /**
     * The session's pendingScenes, read in list order by buildTimeline; each element is cast to
     * Scene.
     */
    public final ArrayList scenes;
    public final TimelineBuilder aeFragmentHelper;
    /**
     * Timeline-wide effect descriptors; only the first one whose type lies between SLOW and
     * REVERSE is applied, and it is applied to the whole output list.
     */
    public final List effects;
    @SuppressWarnings("rawtypes")
    public final List audioTracks;
    /**
     * The session's cacheHolder, used as the fallback music filter when a media item has none, and
     * passed to video track and background item creation.
     */
    public final SceneCallback musicFilterConfig;

    /**
     * Takes the duration cap in milliseconds. The scene list and the audio list come from
     * editorSession rather than from parameters, so layout writes straight into the session's own
     * lists.
     */
    public SceneTimelineBuilder(Context context, EnhanceVideoEditor.Size canvas, float targetAspectRatio,
                                boolean keepAspect, int durationLimitMs,
                                List<AudioObject> audioTracks,
                                TimelineBuilder aeFragmentHelper,
                                List<EffectDescriptor> effects,
                                EnhanceEditorSession editorSession) {
        this.context = context;
        this.canvas = canvas;
        this.targetAspectRatio = targetAspectRatio;
        this.keepAspect = keepAspect;
        this.durationLimit = durationLimitMs;
        this.audioObjects = editorSession.pendingMedia;
        this.musicFilterConfig = editorSession.cacheHolder;
        this.audioTracks = audioTracks;
        this.scenes = editorSession.pendingScenes;
        this.aeFragmentHelper = aeFragmentHelper;
        this.effects = effects;
        // Resets the internal object of every media in every scene before any layout; layoutScene
        // later sets draw index, rect, groups and time range on these same objects. A null scene
        // list or a null media list is skipped.
        if (scenes != null) {
            for (Object sceneItem : scenes) {
                Scene scene = (Scene) sceneItem;
                List<MediaObject> allMedia = scene.getAllMedia();
                if (allMedia != null) {
                    for (MediaObject media : allMedia) {
                        VMediaObject internal = media.getInternalObj();
                        internal.reset();
                    }
                }
            }
        }
    }

    /**
     * Hands the mask keyframe applier the object's timeline length, offsetY minus offsetX; an
     * object placed at 2000..5000 ms gives 3000. The object's offset must therefore be set before
     * this is called, as both callers do.
     */
    public static void applyAnimationOffset(MediaObject media, VisualM object) {
        MaskKeyFrameApplier.apply(media, object, object.getOffsetY() - object.getOffsetX());
    }

    /**
     * Wraps one media's clips (childList) into an MGroup, times it and appends it to targetList.
     * It adds a group only when isLinearMode is set and childList is non-empty; otherwise nothing
     * changes. Callers pass relativeTiming as hasEffect: with it set, offsets ignore timelineBase,
     * and without it, combination offsets are shifted by timelineBase while other offsets end at
     * timelineBase. Times are milliseconds; media timeline values are seconds and are multiplied
     * by 1000.
     */
    public static void buildObjectGroup(boolean hasEffect, boolean isLinearMode, ArrayList targetList, ArrayList childList, int timelineBase, int durationBase,
                                        MediaObject media, PermutationMode permutationMode, int groupDuration, RectF customRect) {
        if (isLinearMode) {
            if (childList.size() > 0) {
                // A positive line duration overrides the span passed in as groupDuration, so 2.5 s
                // becomes 2500 ms.
                float lineDuration = media.getLineDuration();
                if (lineDuration > 0.0f) {
                    groupDuration = (int) (lineDuration * 1000.0f);
                }
                MGroup group = new MGroup(childList);
                // Only video media with more than one clip is marked as sharing one source; a
                // single clip or an image media is not.
                boolean sameSource = false;
                if (media.getMediaType() == MediaType.MEDIA_VIDEO_TYPE && childList.size() > 1) {
                    sameSource = true;
                }
                group.setSameSource(sameSource);
                // Example in linear mode with no line duration, sceneTimeOffset 5000 and span
                // 3000, so timelineBase 8000 and durationBase 3000: with hasEffect the group gets
                // 0..3000, and without it 5000..8000.
                if (hasEffect) {
                    if (permutationMode == PermutationMode.COMBINATION_MODE) {
                        // An explicit timeline window, from before to, is used as is; an empty or
                        // inverted window falls back to 0..groupDuration.
                        if (media.getTimelineFrom() < media.getTimelineTo()) {
                            group.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                        } else {
                            group.setOffset(0, groupDuration);
                        }
                    } else {
                        if (lineDuration > 0.0f) {
                            group.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                        } else {
                            group.setOffset(durationBase - groupDuration, durationBase);
                        }
                    }
                } else if (permutationMode == PermutationMode.COMBINATION_MODE) {
                    if (media.getTimelineFrom() < media.getTimelineTo()) {
                        // Combination mode places the media's window relative to timelineBase;
                        // from 1.0 s and to 3.0 s at base 4000 give 5000..7000.
                        group.setOffset(((int) (media.getTimelineFrom() * 1000.0f)) + timelineBase, ((int) (media.getTimelineTo() * 1000.0f)) + timelineBase);
                    } else {
                        group.setOffset(timelineBase, timelineBase + groupDuration);
                    }
                } else if (lineDuration > 0.0f) {
                    group.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                } else {
                    group.setOffset(timelineBase - groupDuration, timelineBase);
                }
                // A null or empty clip rect leaves the group's rect as MGroup set it.
                if (customRect != null && !customRect.isEmpty()) {
                    group.setRectF(customRect);
                }
                MediaVisualUtils.applyFlip(group, media.getFlipType());

                // The group's offset is already final at this point, so the mask keyframes receive
                // the real span length.
                if (media.hasSimpleAnimation()) {
                    applyAnimationOffset(media, group);
                }
                // The group's position is reset to the media's show angle, and the group is
                // attached to the media's internal object before it is appended to targetList.
                group.resetPosition(media.getShowAngle());
                media.getInternalObj().attachGroup(group);
                targetList.add(group);
                return;
            }
            Objects.toString(childList);
        }
    }

    /**
     * Builds a standalone AudioObject for a media item's sound, placed at offsetX..offsetY ms on
     * the timeline. Returns null when the native model created for the path is not an AudioObject.
     * The trim range in seconds becomes the crop in milliseconds; trim 1.2..4.0 gives 1200..4000.
     */
    public final AudioObject createAudioObject(MediaObject item, int offsetX, int offsetY) {
        NativeModel model = EnhanceVideoEditor.createModel(null, item.getMediaPath(), true);
        if (!(model instanceof AudioObject)) {
            return null;
        }
        AudioObject audioObject = (AudioObject) model;
        audioObject.setCrop((int) (item.getTrimStart() * 1000.0f), (int) (item.getTrimEnd() * 1000.0f));
        audioObject.setOffset(offsetX, offsetY);
        // An empty or inverted range (other than 0..0) is returned without filter settings
        if (audioObject.getOffsetX() >= audioObject.getOffsetY()) {
            if (audioObject.getOffsetY() != audioObject.getOffsetX() || audioObject.getOffsetX() != 0) {
                return audioObject;
            }
        }

        // The filter is chosen in this order: the item's own type, then the session-wide config,
        // then the normal filter. Custom parameters are built only for MUSIC_FILTER_CUSTOM; every
        // other type passes null.
        MusicFilterType filterType = item.getMusicFilterType();
        if (filterType != null) {
            audioObject.setSpeedMode(filterType.ordinal(), filterType == MusicFilterType.MUSIC_FILTER_CUSTOM ? MusicConverter.buildCustomFilter(item.getPitch(), item.getEchoParam(), item.getReverbParam()) : null);
        } else if (musicFilterConfig != null && this.musicFilterConfig.getFilterType() != null) {
            audioObject.setSpeedMode(this.musicFilterConfig.getType().ordinal(), this.musicFilterConfig.getType() == MusicFilterType.MUSIC_FILTER_CUSTOM ? MusicConverter.buildFilterParams(musicFilterConfig) : null);
        } else {
            audioObject.setSpeedMode(MusicFilterType.MUSIC_FILTER_NORMAL.ordinal());
        }
        // Mix, speed and speed curve are copied from the item only for ranges that passed the
        // check above.
        audioObject.setMixFactor(item.getMixFactor());
        audioObject.setSpeed(item.getSpeed(), item.getSpeedHoldPitch());
        audioObject.setSpeedCurve(item.getSpeedCurvePoints());
        audioObject.setBounds(100, 100, 0, true);
        return audioObject;
    }

    /**
     * Lays out every scene in order and returns the list of scene groups. aeTime carries each
     * scene's start time: it starts at the end of the first scene's first AE fragment, and each
     * layoutScene result, which is the end of that scene's group, becomes the next scene's start.
     * A first fragment ending at 1.5 s and a scene spanning 4000 ms put the next scene at 5500.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList buildTimeline(boolean firstScene) {
        ArrayList mgList = new ArrayList();
        ArrayList scenes = this.scenes;
        int sceneCount = scenes.size();
        int aeTime = 0;
        int sceneTimeOffset = 0;
        for (int i = 0; i < sceneCount; i++) {
            Scene scene = (Scene) scenes.get(i);
            int durationLimit = this.durationLimit;
            // A zero cap disables this check; otherwise layout stops at the first scene reached
            // once sceneTimeOffset is at or past the cap.
            if (durationLimit != 0 && durationLimit <= sceneTimeOffset) {
                break;
            }
            List<MediaObject> allMedia = scene.getAllMedia();
            // The first scene is handled apart from the rest. With no media, it only contributes
            // its first AE fragment's end time, which moves both the start offset and
            // sceneTimeOffset, and is then skipped. With media, that end time becomes its start
            // offset; a fragment ending at 2.0 s starts the scene at 2000.
            if (i == 0) {
                if (allMedia == null || allMedia.size() == 0) {
                    List<AEFragmentEntry> aeEntries = scene.getAllAEFragmentList();
                    if (aeEntries != null && aeEntries.size() > 0) {
                        AEFragmentEntry first = aeEntries.get(0);
                        aeTime = (int) (first.getEndTime() * 1000.0f);
                        sceneTimeOffset += aeTime;
                    }
                    continue;
                }
                List<AEFragmentEntry> aeEntries = scene.getAllAEFragmentList();
                if (aeEntries != null && aeEntries.size() > 0) {
                    AEFragmentEntry first = aeEntries.get(0);
                    if (first != null) {
                        aeTime = (int) (first.getEndTime() * 1000.0f);
                    }
                }
            } else if (allMedia == null || allMedia.size() == 0) {
                continue;
            }
            aeTime = layoutScene(scene, sceneTimeOffset, firstScene, aeTime, mgList);
        }
        List<EffectDescriptor> effects = this.effects;
        // Only the first timeline-wide effect in the SLOW..REVERSE range is applied, to the
        // finished group list, with no media and a ratio of 0. The range test depends on the
        // declaration order of the EffectType constants.
        for (EffectDescriptor eff : effects) {
            if (eff.getEffectType().ordinal() >= EffectType.SLOW.ordinal() && eff.getEffectType().ordinal() <= EffectType.REVERSE.ordinal()) {
                EffectDispatcher.applyEffect(null, 0.0f, eff, mgList, eff.getExtraArgs());
                break;
            }
        }
        return mgList;
    }

    /**
     * Lays out one scene's media as clips, wraps them into one scene MGroup appended to gList, and
     * returns that group's end in ms, or offset when the scene yields nothing. sceneTimeOffset
     * drives duration-cap cropping and media end times; offset is where the scene group starts.
     * When firstScene is false, rects, groups and animation flags are also recorded on the media
     * and scene objects.
     */
    public final int layoutScene(Scene scene, int sceneTimeOffset, boolean firstScene, int offset, ArrayList gList) {
        PermutationMode permutationMode = scene.getPermutationMode();
        EnhanceVideoEditor.Size canvas = this.canvas;
        Rect rect = new Rect(0, 0, canvas.width, canvas.height);

        // Only combination-mode scenes get a rect fitted to their own display aspect ratio, and
        // only when it differs from the target by more than 0.001. A 1.0 scene on a 0.5625 target
        // is adjusted; a 0.5625 scene keeps the full canvas.
        if (permutationMode == PermutationMode.COMBINATION_MODE) {
            float disAspectRatio = scene.getDisAspectRatio();
            if (!(Math.abs(disAspectRatio - this.targetAspectRatio) <= 0.001d)) {
                EnhanceVideoEditor.Size canvas2 = this.canvas;
                SampleSizeCalculator.alignRectTo16(disAspectRatio, canvas2.width, canvas2.height, rect, this.keepAspect && this.targetAspectRatio != -1.0f);
            }
        }
        // The scene rect is stored on the scene whatever firstScene is, and the same rect object
        // is handed to every clip builder below.
        scene.getExtScene().setSceneRect(rect);
        // sceneItems collects loose clips that become one scene group; combinedList collects
        // per-media groups. When sceneItems ends up non-empty, only it forms the scene group.
        ArrayList sceneItems = new ArrayList();
        List<MediaObject> sceneMediaList = scene.getAllMedia();
        int sceneMediaCount = sceneMediaList.size();
        ArrayList<VisualM> combinedList = new ArrayList<>();
        // True in linear mode; it is the starting value of wrapInGroup and is passed to setMGroup
        // along with the scene group.
        boolean combinedDark = permutationMode == PermutationMode.LINEAR_MODE;
        // Scene length in ms: in combination mode, where media overlap, it is the largest media
        // span; otherwise, where media run one after another, it is the sum of spans. Spans 2000
        // and 3000 give 3000 or 5000.
        int combineOffset = 0;
        for (int mediaIdx = 0; mediaIdx < sceneMediaCount; mediaIdx++) {
            MediaObject media = sceneMediaList.get(mediaIdx);
            VMediaObject mediaInternal = media.getInternalObj();
            mediaInternal.setDrawIndex(0);
            boolean singleFrame = false;
            List<AnimationGroup> animGroups = media.getAnimGroupList();
            // With no animation groups the media is built as a single clip by a track builder or
            // by the single-group path.
            if (animGroups == null || animGroups.size() == 0) {
                singleFrame = true;
            }
            // relativeTiming becomes buildObjectGroup's hasEffect flag; it is set when there is
            // more than one animation group or the scene is in linear mode.
            boolean relativeTiming = (!singleFrame && animGroups.size() > 1) || combinedDark;
            boolean wrapInGroup = combinedDark;
            ArrayList<EffectInfo> effects = media.getEffectInfos();
            ArrayList effectTrack = null;
            boolean hasEffect = false;
            // Effects from SLOW to REVERSE are laid out on a separate track
            if (effects != null && effects.size() > 0) {
                int effectCount = effects.size();
                for (int eIdx = 0; eIdx < effectCount; eIdx++) {
                    EffectType eType = effects.get(eIdx).getEffectType();
                    if (eType != null) {
                        if (eType.ordinal() >= EffectType.SLOW.ordinal() && eType.ordinal() <= EffectType.REVERSE.ordinal()) {
                            singleFrame = true;
                            hasEffect = true;
                            effectTrack = new ArrayList();
                            wrapInGroup = false;
                            break;
                        }
                    }
                }
            }
            // canvasRect always covers the whole canvas, while rect may have been narrowed for the
            // scene's aspect ratio; the builders receive both.
            Rect canvasRect = new Rect(0, 0, canvas.width, canvas.height);
            PermutationMode permutationMode2 = PermutationMode.LINEAR_MODE;
            int mediaSpan;
            int mediaEnd;
            // Linear-mode media with no SLOW..REVERSE effect does not enter this block; it is
            // built as its own MGroup in the final else branch.
            if (permutationMode != permutationMode2 || !wrapInGroup) {
                MediaType mType = media.getMediaType();
                MediaType mediaType = MediaType.MEDIA_IMAGE_TYPE;
                // Images with animation groups: each valid group becomes either a chain of
                // keyframe clips or one keyframe-animated clip, and mediaSpan ends as the latest
                // clip end among the groups.
                if (mType == mediaType) {
                    if (!singleFrame) {
                        int keyCount = animGroups.size();
                        ArrayList selectTrack = new ArrayList();
                        mediaSpan = 0;
                        for (int groupIdx = 0; groupIdx < keyCount; groupIdx++) {
                            final AnimationGroup keyframeGroup = animGroups.get(groupIdx);
                            if (keyframeGroup.isValid()) {
                                int itemOffsetY;
                                // When the group's first keyframe is shown by rect, the group is
                                // split into one ImageObject per pair of consecutive keyframes.
                                if (keyframeGroup.getAnimationObjectList().get(0).isShowByRectF()) {
                                    List mediaObject = wrapInGroup ? selectTrack : sceneItems;
                                    if (!firstScene) {
                                        media.getInternalObj().setRect(rect);
                                    }
                                    List<AnimationObject> objects = keyframeGroup.getAnimationObjectList();
                                    int globalLimit = objects.size();
                                    AnimationObject prevKeyframe = objects.get(0);
                                    int startIndex;
                                    // A first keyframe at time 0 starts the chain; otherwise a
                                    // synthetic keyframe at 0 is placed in front. Keyframes at 0,
                                    // 1.0 and 2.5 s give clips 0..1 and 1..2.5.
                                    if (prevKeyframe.getAtTime() == 0.0f) {
                                        startIndex = 1;
                                    } else {
                                        prevKeyframe = new AnimationObject(0.0f);
                                        startIndex = 0;
                                    }
                                    itemOffsetY = 0;
                                    boolean stopped = false;
                                    for (int j = startIndex; j < globalLimit; j++) {
                                        AnimationObject curr = objects.get(j);
                                        float lineDuration = media.getLineDuration();
                                        // The chain stops at a keyframe time that is not positive
                                        // or, when a line duration is set, at a time past it; all
                                        // later keyframes are dropped.
                                        if (curr.getAtTime() <= 0.0f || (lineDuration > 0.0f && curr.getAtTime() > lineDuration)) {
                                            curr.toString();
                                            media.getTimelineFrom();
                                            media.getTimelineTo();
                                            break;
                                        }
                                        ImageObject imageObject2 = new ImageObject(media.getMediaPath(), (int) (media.getIntrinsicDuration() * 1000.0f), media.getWidthInternal(), media.getHeightInternal());
                                        KeyframeImageHelper.applyMediaToImage(firstScene, imageObject2, media, prevKeyframe, curr, rect);
                                        imageObject2.setBackgroundVisible(media.isBackgroundVisiable());
                                        if (media.isBackgroundVisiable()) {
                                            imageObject2.setBackgroundFilter(media.getBackgroundFilterType(), media.getBackgroundFilterParam());
                                        }
                                        // In combination mode MediaTrackBuilder sets the timing,
                                        // and a true result ends the chain without adding this
                                        // clip.
                                        if (permutationMode == PermutationMode.COMBINATION_MODE) {
                                            if (MediaTrackBuilder.applyAnimationTiming(imageObject2, media, keyframeGroup, prevKeyframe, curr, wrapInGroup)) {
                                                stopped = true;
                                                break;
                                            }
                                        } else if (wrapInGroup) {
                                            imageObject2.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (curr.getAtTime() * 1000.0f));
                                        } else {
                                            // With a line duration, the span is shifted by the
                                            // media's timeline start: timelineFrom 2.0 s turns
                                            // span 0..1 into 2000..3000.
                                            if (media.getLineDuration() > 0.0f) {
                                                imageObject2.setOffset((int) ((prevKeyframe.getAtTime() + media.getTimelineFrom()) * 1000.0f), (int) ((curr.getAtTime() + media.getTimelineFrom()) * 1000.0f));
                                            } else {
                                                imageObject2.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (curr.getAtTime() * 1000.0f));
                                            }
                                            imageObject2.getOffsetY();
                                        }
                                        mediaObject.add(imageObject2);
                                        // itemOffsetY keeps the end of the last clip added, which
                                        // feeds mediaSpan.
                                        itemOffsetY = imageObject2.getOffsetY();

                                        prevKeyframe = curr;
                                    }

                                    // The group length falls back to the media line duration and
                                    // then to the intrinsic duration when unset.
                                    float lastAtTime = objects.get(globalLimit - 1).getAtTime();
                                    float groupDuration = keyframeGroup.getLineDuration();
                                    float lineDurationMedia = media.getLineDuration();
                                    if (!(lineDurationMedia > 0.0f)) {
                                        lineDurationMedia = media.getIntrinsicDuration();
                                    }
                                    if (!(groupDuration > 0.0f)) {
                                        groupDuration = lineDurationMedia;
                                    }
                                    // Close the last keyframe span up to the group's end
                                    if (!stopped && lastAtTime > 0.0f && lastAtTime < groupDuration) {
                                        // Example: a last keyframe at 2.5 s in a 4 s group adds a
                                        // final clip 2.5..4, timed by the same rules as the chain.
                                        AnimationObject endKeyframe = new AnimationObject(groupDuration);
                                        ImageObject imageObject = new ImageObject(media.getMediaPath(), (int) (media.getIntrinsicDuration() * 1000.0f), media.getWidthInternal(), media.getHeightInternal());
                                        KeyframeImageHelper.applyMediaToImage(firstScene, imageObject, media, prevKeyframe, endKeyframe, rect);
                                        imageObject.setBackgroundVisible(media.isBackgroundVisiable());
                                        if (media.isBackgroundVisiable()) {
                                            imageObject.setBackgroundFilter(media.getBackgroundFilterType(), media.getBackgroundFilterParam());
                                        }
                                        boolean skipped;
                                        if (permutationMode == PermutationMode.COMBINATION_MODE) {
                                            skipped = MediaTrackBuilder.applyAnimationTiming(imageObject, media, keyframeGroup, prevKeyframe, endKeyframe, wrapInGroup);
                                        } else {
                                            if (wrapInGroup) {
                                                imageObject.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (endKeyframe.getAtTime() * 1000.0f));
                                            } else if (media.getLineDuration() > 0.0f) {
                                                imageObject.setOffset((int) ((prevKeyframe.getAtTime() + media.getTimelineFrom()) * 1000.0f), (int) ((endKeyframe.getAtTime() + media.getTimelineFrom()) * 1000.0f));
                                            } else {
                                                imageObject.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (endKeyframe.getAtTime() * 1000.0f));
                                            }
                                            skipped = false;
                                        }
                                        // A closing clip rejected by combination-mode timing is
                                        // dropped, and itemOffsetY keeps the previous end.
                                        if (!skipped) {
                                            mediaObject.add(imageObject);
                                            itemOffsetY = imageObject.getOffsetY();
                                        }
                                    }
                                } else {
                                    // Other groups become a single clip; MediaTrackBuilder applies
                                    // its keyframe animation, and the clip is bound to the media
                                    // together with the rect's aspect ratio.
                                    List mediaObject2 = !wrapInGroup ? sceneItems : selectTrack;
                                    ImageObject imageObject3 = new ImageObject(media.getMediaPath(), (int) (media.getIntrinsicDuration() * 1000.0f), media.getWidthInternal(), media.getHeightInternal());
                                    if (!firstScene) {
                                        media.getInternalObj().setRect(rect);
                                    }
                                    MediaTrackBuilder.applyAnimationKeyframes(imageObject3, media, keyframeGroup, rect);
                                    media.addBindedImageObjectInternal(imageObject3, (float) rect.width() / rect.height());
                                    imageObject3.setBackgroundVisible(media.isBackgroundVisiable());
                                    if (media.isBackgroundVisiable()) {
                                        imageObject3.setBackgroundFilter(media.getBackgroundFilterType(), media.getBackgroundFilterParam());
                                    }
                                    // Combination mode uses the group's own window when 0 <= from
                                    // < to and it fits within the media's timeline length;
                                    // otherwise it uses the media's timeline window, or
                                    // 0..duration. itemOffsetY is 0 here, so these clips never
                                    // extend mediaSpan.
                                    if (permutationMode == PermutationMode.COMBINATION_MODE) {
                                        imageObject3.setDelay(0);
                                        float groupFrom = keyframeGroup.getLineFrom();
                                        float groupTo = keyframeGroup.getLineTo();
                                        if (groupFrom >= 0.0f && groupFrom < groupTo && groupTo <= media.getTimelineTo() - media.getTimelineFrom()) {
                                            if (wrapInGroup) {
                                                imageObject3.setOffset((int) (groupFrom * 1000.0f), (int) (groupTo * 1000.0f));
                                            } else {
                                                imageObject3.setOffset((int) ((media.getTimelineFrom() + groupFrom) * 1000.0f), (int) ((media.getTimelineFrom() + groupTo) * 1000.0f));
                                            }
                                        } else if (media.getLineDuration() > 0.0f) {
                                            if (wrapInGroup) {
                                                imageObject3.setOffset(0, 0);
                                            } else {
                                                imageObject3.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                                            }
                                        } else if (wrapInGroup) {
                                            imageObject3.setOffset(0, 0);
                                        } else {
                                            imageObject3.setOffset(0, (int) (media.getDuration() * 1000.0f));
                                        }
                                        itemOffsetY = 0;
                                    } else {
                                        // Other modes crop the clip to what remains under the cap:
                                        // a cap of 10000 ms at offset 7000 leaves 3000, so a 5000
                                        // ms clip is cropped to 0..3000.
                                        int dLimit = durationLimit - sceneTimeOffset;
                                        if (durationLimit != 0 && imageObject3.getTotalDuration() > dLimit) {
                                            imageObject3.setCrop(0, dLimit);
                                        }
                                        if (wrapInGroup) {
                                            imageObject3.setOffset(0, imageObject3.getTotalDuration());
                                        } else if (media.getLineDuration() > 0.0f) {
                                            imageObject3.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                                        } else {
                                            imageObject3.setOffset(0, imageObject3.getAvailableWidth());
                                        }
                                        // The span counts the line duration when set, otherwise
                                        // the clip's total duration after cropping.
                                        float lineDurationMedia2 = media.getLineDuration();
                                        itemOffsetY = lineDurationMedia2 > 0.0f ? (int) (lineDurationMedia2 * 1000.0f) : imageObject3.getTotalDuration();
                                    }

                                    mediaObject2.add(imageObject3);
                                }
                                // mediaSpan is the longest end among this media's groups, not
                                // their sum.
                                mediaSpan = Math.max(mediaSpan, itemOffsetY);
                            }
                        }
                        // Linear mode places the media's end at sceneTimeOffset + mediaSpan and
                        // gives mediaSpan as the duration base; combination mode keeps the scene
                        // offset and 0.
                        int durationBase;
                        if (permutationMode == PermutationMode.LINEAR_MODE) {
                            mediaEnd = sceneTimeOffset + mediaSpan;
                            durationBase = mediaSpan;
                        } else {
                            mediaEnd = sceneTimeOffset;
                            durationBase = 0;
                        }
                        // buildObjectGroup adds a group only when wrapInGroup is set and
                        // selectTrack holds clips; clips already placed in sceneItems are grouped
                        // later with the whole scene.
                        buildObjectGroup(relativeTiming, wrapInGroup, combinedList, selectTrack, mediaEnd, durationBase, media, permutationMode, mediaSpan, null);
                    } else if (wrapInGroup) {
                        ArrayList selectTrack2 = new ArrayList();
                        // The image track builder fills selectTrack2 and returns the span and clip
                        // rect that buildObjectGroup then uses.
                        IndexedRect trackResult = MediaTrackBuilder.buildImageTrack(this.context, selectTrack2, permutationMode, media, sceneTimeOffset, this.durationLimit, true, firstScene, rect, canvasRect);
                        mediaSpan = trackResult.getSpan();
                        int durationBase;
                        if (permutationMode == permutationMode2) {
                            mediaEnd = sceneTimeOffset + mediaSpan;
                            durationBase = mediaSpan;
                        } else {
                            mediaEnd = sceneTimeOffset;
                            durationBase = 0;
                        }
                        ArrayList targetList = wrapInGroup ? combinedList : gList;
                        buildObjectGroup(relativeTiming, wrapInGroup, targetList, selectTrack2, mediaEnd, durationBase, media, permutationMode, mediaSpan, trackResult.getClipRect());
                    } else {
                        // With an effect, the clip goes to effectTrack so the media's effects can
                        // act on it before it joins sceneItems.
                        if (hasEffect) {
                            mediaSpan = MediaTrackBuilder.buildImageTrack(this.context, effectTrack, permutationMode, media, sceneTimeOffset, this.durationLimit, false, firstScene, rect, canvasRect).getSpan();
                            if (media.hasSimpleAnimation() && effectTrack.size() > 0) {
                                // The animation offset is applied to the item that
                                // ListUtils.getItem returns for 1, after the builder has already
                                // set that item's offset.
                                applyAnimationOffset(media, (VisualM) ListUtils.getItem(1, effectTrack));
                            }
                        } else {
                            mediaSpan = MediaTrackBuilder.buildImageTrack(this.context, sceneItems, permutationMode, media, sceneTimeOffset, this.durationLimit, false, firstScene, rect, canvasRect).getSpan();
                            if (media.hasSimpleAnimation() && sceneItems.size() > 0) {
                                applyAnimationOffset(media, (VisualM) ListUtils.getItem(1, sceneItems));
                            }
                        }
                        mediaEnd = permutationMode == permutationMode2 ? sceneTimeOffset + mediaSpan : sceneTimeOffset;
                    }
                } else if (!singleFrame) {
                    int keyCount2 = animGroups.size();
                    ArrayList selectTrack3 = new ArrayList();
                    // shouldMute is read once and decides, after all groups, whether a standalone
                    // AudioObject is created.
                    boolean shouldMute = media.isAudioMute();
                    mediaSpan = 0;
                    for (int index = 0; index < keyCount2; index++) {
                        final AnimationGroup keyGroup = animGroups.get(index);
                        if (keyGroup.isValid()) {
                            int itemOffsetY;
                            if (keyGroup.getAnimationObjectList().get(0).isShowByRectF()) {
                                List sceneItems3 = !wrapInGroup ? sceneItems : selectTrack3;
                                List<AnimationObject> keyframes = keyGroup.getAnimationObjectList();
                                int keyframeCount = keyframes.size();
                                AnimationObject prevKeyframe = keyframes.get(0);
                                int startIndex;
                                if (prevKeyframe.getAtTime() == 0.0f) {
                                    startIndex = 1;
                                } else {
                                    prevKeyframe = new AnimationObject(0.0f);
                                    startIndex = 0;
                                }
                                itemOffsetY = 0;
                                boolean stopped = false;
                                for (int j2 = startIndex; j2 < keyframeCount; j2++) {
                                    AnimationObject curr = keyframes.get(j2);
                                    // Unlike the image chain, the video chain stops only at a
                                    // keyframe time that is not positive; a line duration does not
                                    // cut it short.
                                    if (curr.getAtTime() <= 0.0f) {
                                        break;
                                    }
                                    VideoObject videoObject2 = new VideoObject(media.getMediaPath(), (int) (media.getDuration() * 1000.0f), media.getWidthInternal(), media.getHeightInternal(), media.isHasAudio());
                                    KeyframeImageHelper.applyMediaToImage(firstScene, videoObject2, media, prevKeyframe, curr, rect);
                                    videoObject2.setBackgroundVisible(media.isBackgroundVisiable());
                                    if (media.isBackgroundVisiable()) {
                                        videoObject2.setBackgroundFilter(media.getBackgroundFilterType(), media.getBackgroundFilterParam());
                                    }
                                    videoObject2.setMixFactor(media.getMixFactor());
                                    videoObject2.setSpeed(media.getSpeed(), media.getSpeedHoldPitch());
                                    videoObject2.setSpeedCurve(media.getSpeedCurvePoints());
                                    videoObject2.setForceSWDecoder(media.isForceSWDecoder());
                                    videoObject2.toBytes(media.isIndependentMixFactor() ? 2 : 0);
                                    if (permutationMode == PermutationMode.COMBINATION_MODE) {
                                        if (MediaTrackBuilder.applyAnimationTiming(videoObject2, media, keyGroup, prevKeyframe, curr, wrapInGroup)) {
                                            stopped = true;
                                            break;
                                        }
                                    } else if (wrapInGroup) {
                                        videoObject2.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (curr.getAtTime() * 1000.0f));
                                    } else if (media.getLineDuration() > 0.0f) {
                                        videoObject2.setOffset((int) ((prevKeyframe.getAtTime() + media.getTimelineFrom()) * 1000.0f), (int) ((curr.getAtTime() + media.getTimelineFrom()) * 1000.0f));
                                    } else {
                                        videoObject2.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (curr.getAtTime() * 1000.0f));
                                    }
                                    sceneItems3.add(videoObject2);
                                    itemOffsetY = videoObject2.getOffsetY();
                                    // Clip audio: a muted group forces the clip to mute; otherwise
                                    // the clip follows the media's mute, and only unmuted clips
                                    // join the shared audio list. Media without audio leaves the
                                    // clip's mute setting untouched.
                                    if (media.isHasAudio()) {
                                        if (!keyGroup.isAudioMute()) {
                                            videoObject2.setAudioMute(media.isAudioMute());

                                            if (!media.isAudioMute()) {

                                                videoObject2.setMixFactor(media.getMixFactor());
                                                this.audioObjects.add(videoObject2);
                                            }
                                        } else {
                                            videoObject2.setAudioMute(true);
                                        }
                                    }

                                    prevKeyframe = curr;
                                }

                                float lastAtTime = keyframes.get(keyframeCount - 1).getAtTime();
                                float lineDuration2 = keyGroup.getLineDuration();
                                float lineDurationMedia3 = media.getLineDuration();
                                // duration is the media line duration when set, else the media
                                // duration; durationLimit2 is the group's own line duration when
                                // set, else that duration.
                                float duration = lineDurationMedia3 > 0.0f ? lineDurationMedia3 : media.getDuration();
                                float durationLimit2 = lineDuration2 > 0.0f ? lineDuration2 : duration;
                                // Close the last keyframe span up to the group's end
                                if (!stopped && lastAtTime > 0.0f && lastAtTime < durationLimit2) {
                                    // The closing keyframe ends at the smaller of the media line
                                    // duration and the group's lineTo when both are positive,
                                    // otherwise at the media duration. Line duration 6 s and
                                    // lineTo 4 s end it at 4 s.
                                    AnimationObject curr2 = durationLimit2 > 0.0f
                                            ? (lineDurationMedia3 > 0.0f && keyGroup.getLineTo() > 0.0f
                                            ? new AnimationObject(Math.min(lineDurationMedia3, keyGroup.getLineTo()))
                                            : new AnimationObject(media.getDuration()))
                                            : new AnimationObject(media.getDuration());
                                    // A closing clip is made only for a positive end time, and it
                                    // is dropped if combination-mode timing rejects it.
                                    if (curr2.getAtTime() > 0.0f) {
                                        VideoObject videoObject2 = new VideoObject(media.getMediaPath(), (int) (duration * 1000.0f), media.getWidthInternal(), media.getHeightInternal(), media.isHasAudio());
                                        KeyframeImageHelper.applyMediaToImage(firstScene, videoObject2, media, prevKeyframe, curr2, rect);
                                        videoObject2.setBackgroundVisible(media.isBackgroundVisiable());
                                        if (media.isBackgroundVisiable()) {
                                            videoObject2.setBackgroundFilter(media.getBackgroundFilterType(), media.getBackgroundFilterParam());
                                        }
                                        videoObject2.setMixFactor(media.getMixFactor());
                                        videoObject2.setSpeed(media.getSpeed(), media.getSpeedHoldPitch());
                                        videoObject2.setSpeedCurve(media.getSpeedCurvePoints());
                                        videoObject2.setForceSWDecoder(media.isForceSWDecoder());
                                        videoObject2.toBytes(media.isIndependentMixFactor() ? 2 : 0);
                                        if (permutationMode == PermutationMode.COMBINATION_MODE) {
                                            stopped = MediaTrackBuilder.applyAnimationTiming(videoObject2, media, keyGroup, prevKeyframe, curr2, wrapInGroup);
                                        } else if (wrapInGroup) {
                                            videoObject2.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (curr2.getAtTime() * 1000.0f));
                                        } else if (media.getLineDuration() > 0.0f) {
                                            videoObject2.setOffset((int) ((prevKeyframe.getAtTime() + media.getTimelineFrom()) * 1000.0f), (int) ((curr2.getAtTime() + media.getTimelineFrom()) * 1000.0f));
                                        } else {
                                            videoObject2.setOffset((int) (prevKeyframe.getAtTime() * 1000.0f), (int) (curr2.getAtTime() * 1000.0f));
                                        }
                                        if (!stopped) {
                                            sceneItems3.add(videoObject2);
                                            itemOffsetY = videoObject2.getOffsetY();
                                            if (media.isHasAudio()) {
                                                if (!keyGroup.isAudioMute()) {
                                                    videoObject2.setAudioMute(media.isAudioMute());
                                                    if (!media.isAudioMute()) {

                                                        videoObject2.setMixFactor(media.getMixFactor());
                                                        this.audioObjects.add(videoObject2);
                                                    }
                                                } else {
                                                    videoObject2.setAudioMute(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Groups not shown by rect become one video clip that is
                                // keyframe-animated by MediaTrackBuilder and bound to the media
                                // with the rect's aspect ratio.
                                List mediaObject3 = wrapInGroup ? selectTrack3 : sceneItems;
                                VideoObject videoObject22 = new VideoObject(media.getMediaPath(), (int) (media.getIntrinsicDuration() * 1000.0f), media.getWidthInternal(), media.getHeightInternal(), media.isHasAudio());
                                if (!firstScene) {
                                    media.getInternalObj().setRect(rect);
                                }
                                MediaTrackBuilder.applyAnimationKeyframes(videoObject22, media, keyGroup, rect);
                                media.addBindedImageObjectInternal(videoObject22, (float) rect.width() / rect.height());
                                videoObject22.setSpeed(media.getSpeed(), media.getSpeedHoldPitch());
                                videoObject22.setSpeedCurve(media.getSpeedCurvePoints());
                                videoObject22.setBackgroundVisible(media.isBackgroundVisiable());
                                if (media.isBackgroundVisiable()) {
                                    videoObject22.setBackgroundFilter(media.getBackgroundFilterType(), media.getBackgroundFilterParam());
                                }
                                videoObject22.setMixFactor(media.getMixFactor());
                                videoObject22.setSpeed(media.getSpeed(), media.getSpeedHoldPitch());
                                videoObject22.setSpeedCurve(media.getSpeedCurvePoints());
                                videoObject22.setForceSWDecoder(media.isForceSWDecoder());
                                videoObject22.toBytes(media.isIndependentMixFactor() ? 2 : 0);
                                // Combination mode uses the group's window shifted by timelineFrom
                                // when it is valid; timelineFrom 1.0 s with group 0.5..2 s gives
                                // 1500..3000. Otherwise it uses the media's timeline window when
                                // from is non-negative and before to, and 0..duration in every
                                // other case.
                                if (permutationMode == PermutationMode.COMBINATION_MODE) {
                                    videoObject22.setDelay(0);
                                    float groupFrom2 = keyGroup.getLineFrom();
                                    float groupTo2 = keyGroup.getLineTo();
                                    if (groupFrom2 >= 0.0f && groupFrom2 < groupTo2 && groupTo2 <= media.getTimelineTo() - media.getTimelineFrom()) {
                                        videoObject22.setOffset((int) ((media.getTimelineFrom() + groupFrom2) * 1000.0f), (int) ((media.getTimelineFrom() + groupTo2) * 1000.0f));
                                    } else if (media.getTimelineFrom() >= 0.0f && media.getTimelineTo() > media.getTimelineFrom()) {
                                        videoObject22.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                                    } else {
                                        videoObject22.setOffset(0, (int) (media.getDuration() * 1000.0f));
                                    }
                                } else if (wrapInGroup) {
                                    videoObject22.setOffset(0, videoObject22.getTotalDuration());
                                } else if (media.getLineDuration() > 0.0f) {
                                    videoObject22.setOffset((int) (media.getTimelineFrom() * 1000.0f), (int) (media.getTimelineTo() * 1000.0f));
                                } else {
                                    videoObject22.setOffset(0, videoObject22.getAvailableWidth());
                                }
                                // Crop to the cap: with cropX 1000, cap 10000, offset 8000 and
                                // 5000 ms available, 5000 + 8000 exceeds the cap, so the end
                                // becomes 1000 + 10000 - 8000 = 3000, leaving 2000 ms.
                                if (durationLimit != 0 && videoObject22.getAvailableWidth() + sceneTimeOffset > durationLimit) {
                                    videoObject22.setCrop(videoObject22.getCropX(), (videoObject22.getCropX() + durationLimit) - sceneTimeOffset);
                                }

                                mediaObject3.add(videoObject22);
                                if (media.isHasAudio()) {
                                    if (!keyGroup.isAudioMute()) {
                                        videoObject22.setAudioMute(media.isAudioMute());

                                        if (!media.isAudioMute()) {
                                            videoObject22.setMixFactor(media.getMixFactor());
                                            this.audioObjects.add(videoObject22);
                                        }
                                    } else {
                                        videoObject22.setAudioMute(true);
                                    }
                                }
                                // Only linear mode lets this clip extend mediaSpan, by its
                                // available length.
                                itemOffsetY = permutationMode == PermutationMode.LINEAR_MODE ? videoObject22.getAvailableWidth() : 0;
                            }
                            mediaSpan = Math.max(mediaSpan, itemOffsetY);
                        }
                    }
                    // Unless the media is muted, a separate AudioObject is made. It sits at the
                    // media's timeline window shifted by offset, the scene start, when that window
                    // is valid, otherwise at offset..offset+mediaSpan. A scene start of 5000 with
                    // window 1..3 s gives 6000..8000.
                    if (!shouldMute) {
                        AudioObject audioObject;
                        if (media.getTimelineFrom() < media.getTimelineTo()) {
                            audioObject = createAudioObject(media, ((int) (media.getTimelineFrom() * 1000.0f)) + offset, ((int) (media.getTimelineTo() * 1000.0f)) + offset);
                        } else {
                            audioObject = createAudioObject(media, offset, offset + mediaSpan);
                        }
                        // A null result means the path did not yield an AudioObject, and nothing
                        // is added.
                        if (audioObject != null) {
                            this.audioTracks.add(audioObject);
                        }
                    }
                    int durationBase;
                    if (permutationMode == PermutationMode.LINEAR_MODE) {
                        mediaEnd = sceneTimeOffset + mediaSpan;
                        durationBase = mediaSpan;
                    } else {
                        mediaEnd = sceneTimeOffset;
                        durationBase = 0;
                    }
                    buildObjectGroup(relativeTiming, wrapInGroup, combinedList, selectTrack3, mediaEnd, durationBase, media, permutationMode, mediaSpan, null);
                } else if (wrapInGroup) {
                    ArrayList selectTrack4 = new ArrayList();
                    SceneCallback sceneCallback = this.musicFilterConfig;
                    IndexedRect trackResult = MediaTrackBuilder.buildVideoTrack(this.context, selectTrack4, this.audioObjects, permutationMode, media, sceneTimeOffset, this.durationLimit, true, firstScene, rect, canvasRect, sceneCallback);
                    mediaSpan = trackResult.getSpan();
                    ArrayList targetList = wrapInGroup ? combinedList : gList;
                    buildObjectGroup(relativeTiming, wrapInGroup, targetList, selectTrack4, sceneTimeOffset, 0, media, permutationMode, mediaSpan, trackResult.getClipRect());
                    mediaEnd = permutationMode == permutationMode2 ? sceneTimeOffset + mediaSpan : sceneTimeOffset;
                } else {
                    // Single-clip videos, like single-clip images, go to effectTrack when an
                    // effect was found and to sceneItems otherwise; the builder also receives the
                    // shared audio list and the filter config.
                    SceneCallback sceneCallback2 = this.musicFilterConfig;
                    if (hasEffect) {
                        mediaSpan = MediaTrackBuilder.buildVideoTrack(this.context, effectTrack, this.audioObjects, permutationMode, media, sceneTimeOffset, this.durationLimit, false, firstScene, rect, canvasRect, sceneCallback2).getSpan();
                        if (media.hasSimpleAnimation() && effectTrack.size() > 0) {
                            applyAnimationOffset(media, (VisualM) ListUtils.getItem(1, effectTrack));
                        }
                    } else {
                        mediaSpan = MediaTrackBuilder.buildVideoTrack(this.context, sceneItems, this.audioObjects, permutationMode, media, sceneTimeOffset, this.durationLimit, false, firstScene, rect, canvasRect, sceneCallback2).getSpan();
                        if (media.hasSimpleAnimation() && sceneItems.size() > 0) {
                            applyAnimationOffset(media, (VisualM) ListUtils.getItem(1, sceneItems));
                        }
                    }
                    mediaEnd = permutationMode == permutationMode2 ? sceneTimeOffset + mediaSpan : sceneTimeOffset;
                }
            } else {
                // Linear mode without a SLOW..REVERSE effect: the media becomes one MGroup holding
                // one visual from MediaAnimationBuilder, timed 0..duration and added to
                // combinedList.
                MGroup mgVideo = new MGroup();
                ImageObject image = MediaAnimationBuilder.createImageObject(firstScene, media, rect, canvasRect, 0, false);
                AnimationResult applyResult = MediaAnimationBuilder.buildAnimation(firstScene, media, image, rect, canvasRect, mgVideo);
                VisualM visual = image;
                // For a customized media only the visual's position is reset, to 0; otherwise only
                // the group's position is reset, to the media's show angle.
                if (media.getInternalObj().isCustomized()) {
                    visual.resetPosition(0);
                } else {
                    mgVideo.resetPosition(media.getShowAngle());
                }
                mgVideo.addChild(visual);
                mgVideo.setOffset(0, (int) (media.getDuration() * 1000.0f));
                // Audio is taken only when the media has audio and the built visual is a
                // VideoObject; unmuted clips get the music filter and join the shared audio list.
                if (media.isHasAudio() && (visual instanceof VideoObject)) {
                    VideoObject vidItem = (VideoObject) visual;
                    vidItem.setAudioMute(media.isAudioMute());
                    if (!media.isAudioMute()) {
                        vidItem.toBytes(2);

                        MusicConverter.applyMusicFilter(vidItem, media, this.musicFilterConfig);
                        vidItem.setMixFactor(media.getMixFactor());
                        this.audioObjects.add(vidItem);
                    }
                }
                // The group's end, which is the media duration in ms, becomes mediaSpan; 3.2 s
                // gives 3200.
                mediaSpan = mgVideo.getOffsetY();
                mediaEnd = permutationMode == permutationMode2 ? sceneTimeOffset + mediaSpan : sceneTimeOffset;
                MediaVisualApplier.applyMediaObject(media, mediaSpan, mgVideo, applyResult.displayRect, !media.getInternalObj().isAnimated());
                // Group blend and alpha are applied only when the animation is not shown by rect.
                if (!applyResult.showByRect) {
                    VideoRenderHelper.applyGroupBlendAndAlpha(media, mgVideo);
                }
                // When firstScene is false, the animation flag, the group and the darkened flag
                // are stored on the media's internal object.
                if (!firstScene) {
                    media.getInternalObj().setAnimated(applyResult.showByRect);
                    media.getInternalObj().attachGroup(mgVideo);
                    media.getInternalObj().setDarkened(true);
                }
                combinedList.add(mgVideo);
            }
            VMediaObject vMediaObjectInternal = media.getInternalObj();
            // The media's time range is set to a single point at its end in seconds: mediaEnd 8000
            // gives 8.0..8.0. In combination mode mediaEnd is the scene offset itself.
            float timePoint = mediaEnd / 1000.0f;
            vMediaObjectInternal.setTimeRange(timePoint, timePoint);
            // The media's own SLOW..REVERSE effects are applied to effectTrack with the rect's
            // aspect ratio (1080x1920 gives 0.5625), and only after that are its items appended to
            // sceneItems.
            if (hasEffect) {
                List<EffectDescriptor> mediaEffectList = media.getInternalObj().getEffects();
                if (mediaEffectList != null) {
                    int size5 = mediaEffectList.size();
                    if (size5 > 0) {
                        float ratio = rect.width() / (rect.height() + 0.0f);
                        for (int j = 0; j < size5; j++) {
                            EffectDescriptor effectDescriptor = mediaEffectList.get(j);
                            if (effectDescriptor.getEffectType().ordinal() >= EffectType.SLOW.ordinal() && effectDescriptor.getEffectType().ordinal() <= EffectType.REVERSE.ordinal()) {
                                EffectDispatcher.applyEffect(media, ratio, effectDescriptor, effectTrack, effectDescriptor.getExtraArgs());
                            }
                        }
                    }
                }
                sceneItems.addAll(effectTrack);
            }
            media.getInternalObj().isDarkened();
            if (permutationMode == PermutationMode.COMBINATION_MODE) {
                combineOffset = Math.max(combineOffset, mediaSpan);
            } else {
                combineOffset += mediaSpan;
            }
        }
        int groupEnd;
        // Loose clips take priority: when any exist they form the scene group, and combinedList is
        // not used.
        if (sceneItems.size() > 0) {
            // A background colour item spanning 0..combineOffset is put first in the list whenever
            // the scene provides one.
            ImageObject bgItem = scene.getExtScene().createBGColorImageObject(firstScene, 0, combineOffset, rect, permutationMode, this.audioObjects, this.musicFilterConfig);
            if (bgItem != null) {

                sceneItems.add(0, bgItem);
            }
            MGroup mg2 = new MGroup(sceneItems);
            int gSize = sceneItems.size();
            // The group shares one source when every item is a clip of the same video
            boolean sameSource = false;
            if (gSize > 1) {
                VisualM firstItem = (VisualM) sceneItems.get(0);
                if (firstItem instanceof VideoObject) {
                    String gPath = firstItem.getPath();
                    sameSource = true;
                    for (int k = 1; k < gSize; k++) {
                        if (!gPath.equals(((VisualM) sceneItems.get(k)).getPath())) {
                            sameSource = false;
                            break;
                        }
                    }
                }
            }
            mg2.setSameSource(sameSource);
            // The group runs from offset for combineOffset ms; offset 5500 and length 4000 end it
            // at 9500, which is the value returned.
            groupEnd = offset + combineOffset;
            mg2.setOffset(offset, groupEnd);
            if (!firstScene) {
                scene.getExtScene().setMGroup(combinedDark, mg2);
            }
            gList.add(mg2);
        } else if (combinedList.size() > 0) {
            ImageObject bgItem2 = scene.getExtScene().createBGColorImageObject(firstScene, 0, combineOffset, rect, permutationMode, this.audioObjects, this.musicFilterConfig);
            if (bgItem2 != null) {
                combinedList.add(0, bgItem2);
            }
            MGroup mg3 = new MGroup(combinedList);
            int gSize2 = combinedList.size();
            int maxOffsetY = 0;
            for (int g = 0; g < gSize2; g++) {
                maxOffsetY = Math.max(maxOffsetY, combinedList.get(g).getOffsetY());
            }
            groupEnd = offset + maxOffsetY;
            mg3.setOffset(offset, groupEnd);
            if (!firstScene) {
                // The scene group is recorded on the first media's internal object as well as on
                // the scene.
                sceneMediaList.get(0).getInternalObj().setGroup(mg3);
                scene.getExtScene().setMGroup(combinedDark, mg3);
            }
            gList.add(mg3);
        } else {
            // A scene that yields nothing adds no group and returns its own start, so the next
            // scene begins at the same point.
            sceneItems.size();
            groupEnd = offset;
        }
        return groupEnd;
    }

    /**
     * Delegates to layoutScene with the same arguments and returns its result unchanged.
     */
    public final int createSceneGroups(Scene scene, int sceneTimeOffset, boolean firstScene, int offset, ArrayList gList) {
        return layoutScene(scene, sceneTimeOffset, firstScene, offset, gList);
    }

    /**
     * Entry point after construction; returns buildTimeline's list of scene groups. Each call
     * appends to the shared audio lists again.
     */
    public ArrayList build(boolean firstScene) {
        return buildTimeline(firstScene);
    }
}
