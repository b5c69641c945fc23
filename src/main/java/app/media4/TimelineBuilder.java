/*
 * Turns a project's effect template and the user's scenes into layer items and media groups on an
 * AEFragmentEntry. prepareWithConfig looks up the project config by id, stores the scene list and
 * hands the config's title path to AeFragmentParser together with an EffectForwarder built from
 * this builder and the callback. buildTimeline then flattens the scenes into mediaList, collects
 * the editable layers' distinct reference ids and binds media to layers. Each layer is served
 * either from its own media or path, or, in all-scene mode, by position in mediaList.
 * addMediaClips turns one media into an MGroup of image or video objects with trim, rotation and
 * crop applied, and adds audio pieces for unmuted video. buildTimeline reads the scenes set by
 * prepareWithConfig, and it rebuilds mediaList, refIds and audioByObject on each call.
 */
package app.media4;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import app.animation.ActivityHolder;
import app.audio.EngineManager;
import app.bitmap.BitmapCache;
import app.download.FileUtils2;
import exceptions.MediaException;
import ae.quarevex.AeFragmentParser;
import ae.quarevex.BitmapUtils2;

import com.core.models.AEFragmentInfo;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.LayerInfoImpl;
import com.core.models.effect.MediaProject;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.recorder.modal.CameraMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TimelineBuilder {
    /**
     * Set by prepareWithConfig and null when no config has the id; its title is the fragment path,
     * and its thing() list supplies candidate paths for effect layers that have no path.
     */
    public MediaProject currentConfig;
    /**
     * Every media of every non-null scene, in scene order; in all-scene mode entry i is paired
     * with editable layer i.
     */
    public ArrayList<MediaObject> mediaList;
    public List<Scene> scenes;
    /**
     * Distinct non-empty reference ids of the editable layers in layer order, first occurrence
     * kept; a placeholder layer's media is the mediaList entry at the index of its id here.
     */
    public final ArrayList<String> refIds = new ArrayList<>();
    /**
     * Media mapped to the audio model created for it; for exported entries this stops a media from
     * getting a second audio piece.
     */
    public final HashMap<MediaObject, M> audioByObject = new HashMap<>();

    /**
     * Fits a rectangle of the given aspect (the inverse aspect for 90 or 270 degrees) to the clip
     * size with alignRectTo16, then centres it on clipRect. If clipRect is (100,100)-(500,400),
     * centre (300,250), and the fitted rect is 200×300 from the origin, the result is
     * (200,100)-(400,400).
     */
    public static Rect computeRotatedRect(int angle, float aspect, Rect clipRect) {
        Rect rect = new Rect();
        if (angle != 90 && angle != 270) {
            BitmapUtils2.alignRectTo16(aspect, clipRect.width(), clipRect.height(), rect, false);
        } else {
            BitmapUtils2.alignRectTo16(1.0f / aspect, clipRect.width(), clipRect.height(), rect, false);
        }

        Rect rotated = new Rect();
        // centerX() minus left is half the fitted width, so this places the left edge half a width
        // left of the clip's centre; floor keeps it on whole pixels.
        rotated.left = (int) Math.floor((double) (clipRect.centerX() - (rect.centerX() - rect.left)));
        rotated.top = (int) Math.floor((double) (clipRect.centerY() - (rect.centerY() - rect.top)));
        rotated.right = rotated.left + rect.width();
        rotated.bottom = rotated.top + rect.height();
        return rotated;
    }

    /**
     * True when a media needs its own render object: any video, a filter list other than empty or
     * a single filter with id 0, internal yet(), a non-zero show angle or angle, or a motion
     * image. A plain image whose only filter has id 0 returns false. Filter entries are cast to
     * VisualFilterConfig, so the list must hold that type.
     */
    public static boolean needsProcessing(MediaObject obj) {
        return obj.getMediaType() == MediaType.MEDIA_VIDEO_TYPE
                || (obj.getFilterList() != null
        && obj.getFilterList().size() > 0
        && !(obj.getFilterList().size() == 1 && ((VisualFilterConfig) obj.getFilterList().get(0)).getId() == 0))
                || obj.getInternalObj().yet()
                || obj.getShowAngle() != 0
                || obj.getAngle() != 0
                || (obj.isMotionImage() && obj.getMediaType() == MediaType.MEDIA_IMAGE_TYPE);
    }

    /**
     * Clamps the engine's max width into 720..4096; a width of 8000 gives 4096, and 500 gives 720.
     */
    public int maxTextureSize = Math.max(720, Math.min(4096, EngineManager.maxWidth));

    /**
     * Returns true when no fragment is loaded: no config, an empty title, a missing file or a
     * MediaException while parsing. Returns false once loadFragment has been called without error.
     * currentConfig and scenes are stored in every case.
     */
    public final boolean prepareWithConfig(int configId, ArrayList<Scene> sceneList, ItemCallback callback) {
        this.currentConfig = EngineManager.findCaseById(configId);
        this.scenes = sceneList;
        String path = currentConfig != null ? currentConfig.getTitle() : null;
        if (TextUtils.isEmpty(path) || !FileUtils2.isExist(path)) {
            return true;
        }
        try {
            AeFragmentParser.loadFragment(path, new EffectForwarder(this, callback));
            return false;
        } catch (MediaException e) {
            e.printStackTrace();
            return true;
        }
    }

    public final void buildTimeline(Context context, AEFragmentEntry entry, boolean useSubtitle) {
        // Cleared first so audio created in an earlier build does not block audio for the same
        // media in this one.
        audioByObject.clear();

        entry.prepare(context, useSubtitle);
        entry.owner.splitLayers();
        List<LayerInfoImpl> clips = entry.owner.getEditLayers();
        List<LayerInfoImpl> effects = entry.owner.getNoneEditLayers();
        mediaList = new ArrayList<>();

        // A null scene list leaves mediaList empty; null scenes and scenes without a media list
        // are skipped.
        if (scenes != null) {
            int sceneCount = scenes.size();
            for (int i = 0; i < sceneCount; i++) {
                Scene scene = (Scene) scenes.get(i);
                if (scene != null && scene.getAllMedia() != null) {
                    int mediaCount = scene.getAllMedia().size();
                    for (int j = 0; j < mediaCount; j++) {
                        mediaList.add((MediaObject) scene.getAllMedia().get(j));
                    }
                }
            }
        }

        // refIds is refilled in place; contains() keeps only the first occurrence of each id, so
        // duplicates do not shift the later indices.
        ArrayList<String> refIdList = refIds;
        refIdList.clear();
        for (int i = 0; i < clips.size(); i++) {
            LayerInfoImpl p = clips.get(i);
            if (p != null) {
                String refId = p.getRefId();
                if (!TextUtils.isEmpty(refId) && !refIdList.contains(refId)) {
                    refIdList.add(refId);
                }
            }
        }

        entry.clearGroups();
        boolean replaceMode = entry.This.isUseAllScene();
        if (!replaceMode) {
            // First pass: if any layer whose media needs processing has an overlap,
            // entry.This(true) is called once and the scan stops. The pass runs on its own, so the
            // flag is set before any clip is added below.
            for (Iterator it = clips.iterator(); it.hasNext(); ) {
                LayerInfoImpl clipConfig = (LayerInfoImpl) it.next();
                MediaObject media = clipConfig.getMediaObject();
                boolean doBlend;
                if (media != null && needsProcessing(media)) {
                    doBlend = true;
                } else if (FileUtils2.isExist(clipConfig.getPath())) {
                    try {
                        doBlend = needsProcessing(new MediaObject(clipConfig.getPath()));
                    } catch (MediaException e) {
                        clipConfig.getPath();
                        doBlend = false;
                    }
                } else {
                    doBlend = false;
                }

                if (doBlend && clipConfig.hasOverlap()) {
                    entry.This(true);
                    break;
                }
            }

            // Second pass: each layer's own media, or one built from its path when it has none, is
            // added as clips if it needs processing; a parse failure leaves media null and the
            // layer is skipped.
            for (Iterator it = clips.iterator(); it.hasNext(); ) {
                LayerInfoImpl clipConfig = (LayerInfoImpl) it.next();
                if (clipConfig != null) {
                    MediaObject media = clipConfig.getMediaObject();
                    if (media == null && !TextUtils.isEmpty(clipConfig.getPath())) {
                        try {
                            media = new MediaObject(clipConfig.getPath());
                        } catch (MediaException e) {
                            clipConfig.getPath();
                        }
                    } else {
                        clipConfig.getRefId();
                    }

                    if (media != null && needsProcessing(media)) {
                        addMediaClips(entry, clipConfig, media);
                    }
                }
            }
        } else {
            // All-scene mode pairs scene media and editable layers by index instead of using the
            // layers' own media.
            int mediaSize = mediaList.size();
            int clipSize = clips.size();
            float effectEnd = 1.0f;
            // With fewer media than layers, the first unfilled layer's minimum start fraction may
            // cut the effect short. For 3 media and 5 layers where layer 3 gives 0.6 and the entry
            // is visible, the range becomes 0..0.6. A fraction of 0 or 1, or enough media, keeps
            // 1.0.
            float trimEnd = mediaSize < clipSize ? ((LayerInfoImpl) clips.get(mediaSize)).minStartFraction() : 1.0f;
            // Only a fraction strictly between 0 and 1 shortens the effect range
            if (!(trimEnd <= 0.0f) && !(trimEnd >= 1.0f) && entry.visible) {
                effectEnd = trimEnd;
            }

            // Only the first min(media, layers) pairs are used; extra media or layers are not
            // given clips here.
            int fillCount = Math.min(mediaList.size(), clips.size());
            for (int i = 0; i < fillCount; i++) {
                MediaObject media = (MediaObject) mediaList.get(i);
                if (needsProcessing(media) && ((LayerInfoImpl) clips.get(i)).hasOverlap()) {
                    entry.This(true);
                    break;
                }
            }

            for (int i = 0; i < fillCount; i++) {
                MediaObject media = (MediaObject) mediaList.get(i);
                if (needsProcessing(media)) {
                    addMediaClips(entry, (LayerInfoImpl) clips.get(i), media);
                }
            }

            entry.setRange(0.0f, effectEnd);
        }

        // The resolver is installed on the holder, and also as host of its bitmap cache when one
        // exists.
        ActivityHolder holder = entry.getHolder();
        holder.resolver = new BitmapResolver(this, entry);
        BitmapCache cache = holder.bitmapCache;
        if (cache != null) {
            cache.host = holder.resolver;
        }

        float effectDuration = entry.This.getDuration();
        // Each editable layer becomes a LayerItem from its media, else from its path. In all-scene
        // mode a layer with neither becomes a placeholder; otherwise such a layer is dropped.
        for (Iterator it = clips.iterator(); it.hasNext(); ) {
            LayerInfoImpl clipConfig = (LayerInfoImpl) it.next();
            float startTime = clipConfig.getStartTime();
            float endTime = clipConfig.getEndTime();
            if (clipConfig.getMediaObject() != null) {
                entry.From().add(new LayerItem(startTime, endTime, clipConfig.getRefId(), clipConfig.getMediaObject(), clipConfig));
            } else if (!TextUtils.isEmpty(clipConfig.getPath())) {
                entry.From().add(new LayerItem(startTime, endTime, clipConfig.getRefId(), clipConfig.getPath(), clipConfig));
            } else if (replaceMode) {
                // Placeholder layer: take the scene media at the position of its reference id
                String targetRefId = clipConfig.getRefId();
                int mediaSize = mediaList.size();
                // Limiting the search to ids that have media means an id past the end finds
                // nothing. With refIds [a,b,c] and two media, layer c gets no match.
                int safeCount = Math.min(refIds.size(), mediaSize);
                int matchIndex = -1;
                for (int i = 0; i < safeCount; i++) {
                    if (targetRefId.equals(refIds.get(i))) {
                        matchIndex = i;
                        break;
                    }
                }

                // An unmatched placeholder is still added, with null media.
                MediaObject matchedMedia = matchIndex != -1 && mediaSize > matchIndex ? (MediaObject) mediaList.get(matchIndex) : null;
                entry.From().add(new LayerItem(startTime, endTime, clipConfig.getRefId(), matchedMedia, clipConfig));
            }
        }

        // Layer items are put in TimeComparator order before the non-editable layers are added to
        // the other list.
        Collections.sort(entry.From(), new TimeComparator(this));
        if (effects != null && effects.size() > 0) {
            for (int i = 0; i < effects.size(); i++) {
                LayerInfoImpl effectConfig = (LayerInfoImpl) effects.get(i);
                if (effectConfig.getMediaObject() != null) {
                    // Non-editable layers always span 0..effectDuration, whatever their own times.
                    entry.The().add(new LayerItem(0.0f, effectDuration, effectConfig.getRefId(), effectConfig.getMediaObject(), effectConfig));
                } else if (TextUtils.isEmpty(effectConfig.getPath())) {
                    // Look up a file of the current config whose path contains the layer's base name
                    String targetId = effectConfig.getRefId();
                    String resolvedPath = null;
                    // Scans the effect layers with the same reference id, this one included, and
                    // takes the first config path containing the name up to its first dot. For
                    // "glow.png" the filter is "glow". A name without a dot makes indexOf return
                    // -1 and substring throw.
                    for (Iterator it = effects.iterator(); it.hasNext(); ) {
                        LayerInfoImpl config = (LayerInfoImpl) it.next();
                        if (config.getRefId().equals(targetId) && this.currentConfig != null && this.currentConfig.thing() != null) {
                            String nameFilter = config.getName().substring(0, config.getName().indexOf("."));
                            ArrayList<String> candidates = this.currentConfig.thing();
                            int candidateCount = candidates.size();
                            for (int j = 0; j < candidateCount; j++) {
                                String candidatePath = (String) candidates.get(j);
                                if (!TextUtils.isEmpty(candidatePath) && candidatePath.contains(nameFilter)) {
                                    resolvedPath = candidatePath;
                                    break;
                                }
                            }
                            if (resolvedPath != null) {
                                break;
                            }
                        }
                    }

                    // A layer with no resolved path is left out.
                    if (!TextUtils.isEmpty(resolvedPath)) {
                        entry.The().add(new LayerItem(0.0f, effectDuration, effectConfig.getRefId(), resolvedPath, effectConfig));
                    }
                } else {
                    entry.The().add(new LayerItem(0.0f, effectDuration, effectConfig.getRefId(), effectConfig.getPath(), effectConfig));
                }
            }
        }

        // Runs after both layer lists are filled and sorted.
        entry.bindLayers();
    }

    /**
     * Builds one MGroup for a layer from a media. Each sorted timeline of the layer becomes an
     * image or video object placed relative to the layer start. Unmuted video also gets an audio
     * piece on the entry. Nothing is built when the layer starts after entry.thing() or its
     * computed duration is not positive.
     */
    public final void addMediaClips(AEFragmentEntry entry, LayerInfoImpl itemConfig, MediaObject mediaObj) {
        mediaObj.cleanBindedImageObjectInternal();
        // Camera media attach themselves to the entry, and no group is built for them.
        if (mediaObj instanceof CameraMedia) {
            entry.This.setRenderType(0);
            ((CameraMedia) mediaObj).attach(entry, itemConfig);
            return;
        }

        // entry.thing() is the upper bound for layer times; the layer's end is clamped to it
        // below.
        if (itemConfig.getStartTime() > entry.thing()) {
            return;
        }

        entry.This.setRenderType(0);
        MGroup group = new MGroup();
        List<AEFragmentInfo.TimeLine> timeLines = itemConfig.getSortedTimeLines();
        float itemStart = itemConfig.getStartTime();
        group.This((Object) itemConfig.getRefId());
        // Groups with several timelines and groups with one get different flags.
        if (timeLines.size() > 1) {
            group.mine(true);
            group.acknowledge(true);
        } else {
            group.acknowledge(false);
            group.I(true);
        }

        // Layer times are shifted by entry.This() and the entry start, then turned into
        // milliseconds. Entry start 2, layer 5..9, This() 1 and thing() 8 give b_(6000, 9000).
        float localStart = itemConfig.getStartTime() - entry.This();
        int timelineStart = (int) ((entry.getStartTime() + localStart) * 1000.0f);
        float localEnd = Math.min(itemConfig.getEndTime(), entry.thing()) - entry.This();
        group.b_(timelineStart, (int) ((entry.getStartTime() + localEnd) * 1000.0f));
        int groupDuration = group.ii() - group.II();
        // When the span is not positive, no objects are made and the media's main group is not
        // replaced.
        if (groupDuration > 0) {
            for (Iterator it = timeLines.iterator(); it.hasNext(); ) {
                AEFragmentInfo.TimeLine timeLine = (AEFragmentInfo.TimeLine) it.next();
                ImageObject imageObject;
                if (mediaObj.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    VideoObject videoObject = new VideoObject(mediaObj.getMediaPath(), (int) (mediaObj.getIntrinsicDuration() * 1000.0f), mediaObj.getWidthInternal(), mediaObj.getHeightInternal(), false);
                    imageObject = videoObject;
                    videoObject.mine(EngineManager.keepCache);
                    imageObject.a_(true);
                } else {
                    imageObject = new ImageObject(mediaObj.getMediaPath(), (int) (mediaObj.getIntrinsicDuration() * 1000.0f), mediaObj.getWidthInternal(), mediaObj.getHeightInternal());
                }

                // When trim is set, the source window starts at trimStart and lasts at most the
                // group duration, capped at trimEnd. Trim 1.5..4.0 s with a 3000 ms group gives
                // a_(1500, 4000). Otherwise the window is 0..min(group duration, intrinsic
                // length).
                if (mediaObj.getTrimStart() < mediaObj.getTrimEnd()) {
                    int trimStartMs = (int) (mediaObj.getTrimStart() * 1000.0f);
                    imageObject.a_(trimStartMs, Math.min(trimStartMs + groupDuration, (int) (mediaObj.getTrimEnd() * 1000.0f)));
                } else {
                    imageObject.a_(0, Math.min(groupDuration, (int) (mediaObj.getIntrinsicDuration() * 1000.0f)));
                }

                // Not reduced mod 360: internal angle 90 with show angle 90 gives 360. The checks
                // below use the rotation mod 360.
                int angle = mediaObj.getAngleInternal() + (360 - mediaObj.getShowAngle());
                imageObject.be(angle);
                MediaVisualApplier.applyFlip(imageObject, mediaObj.getFlipType());
                imageObject.there(0);
                Rect clipRect = mediaObj.getClipRect();
                // Without a crop, a rectangle of the layer aspect is fitted to the media size,
                // with width and height swapped when the object is turned 90 or 270 degrees.
                if (clipRect == null || clipRect.isEmpty()) {
                    float targetAspect = itemConfig.getAspectRatio();
                    Rect alignedRect = new Rect();
                    int mod360 = imageObject.getRotation() % 360;
                    if (mod360 == 90 || mod360 == 270) {
                        BitmapUtils2.alignRectTo16(targetAspect, mediaObj.getHeight(), mediaObj.getWidth(), alignedRect, false);
                    } else {
                        BitmapUtils2.alignRectTo16(targetAspect, mediaObj.getWidth(), mediaObj.getHeight(), alignedRect, false);
                    }

                    imageObject.thing(alignedRect, alignedRect);
                } else {
                    // A crop whose aspect is within 0.01 of the layer aspect is used as is;
                    // rotated-landscape media compare against the inverse aspect. Any other crop
                    // is replaced by a centred rect of the right aspect.
                    float targetAspect = itemConfig.getAspectRatio();
                    RectF clipRectF = mediaObj.getClipRectF();
                    float clipAspect = clipRectF.width() / clipRectF.height();
                    Rect baseRect;
                    if (mediaObj.checkIsLandRotate()) {
                        if (Math.abs(clipAspect - 1.0f / targetAspect) < 0.01f) {
                            baseRect = mediaObj.getClipRect();
                        } else {
                            baseRect = computeRotatedRect(mediaObj.getShowAngle(), targetAspect, mediaObj.getClipRect());
                        }
                    } else if (Math.abs(clipAspect - targetAspect) < 0.01f) {
                        baseRect = mediaObj.getClipRect();
                    } else {
                        baseRect = computeRotatedRect(mediaObj.getShowAngle(), targetAspect, mediaObj.getClipRect());
                    }

                    // Map the crop rectangle into the coordinates of the rotated source
                    int rotation = mediaObj.getShowAngle();
                    int sourceWidth = mediaObj.getWidth();
                    int sourceHeight = mediaObj.getHeight();
                    Rect srcRect = new Rect(baseRect);
                    Rect rotatedRect;
                    // For source width 1920 and base (100,200)-(500,400), 90 degrees gives
                    // (200,1420)-(400,1820); width and height swap.
                    if (rotation == 90) {
                        rotatedRect = new Rect(srcRect);
                        rotatedRect.left = baseRect.top;
                        rotatedRect.top = sourceWidth - baseRect.right;
                        rotatedRect.right = rotatedRect.left + baseRect.height();
                        rotatedRect.bottom = rotatedRect.top + baseRect.width();
                    } else if (rotation == 180) {
                        rotatedRect = new Rect(srcRect);
                        rotatedRect.left = sourceWidth - baseRect.right;
                        rotatedRect.top = sourceHeight - baseRect.bottom;
                        rotatedRect.right = rotatedRect.left + baseRect.width();
                        rotatedRect.bottom = rotatedRect.top + baseRect.height();
                    } else if (rotation == 270) {
                        rotatedRect = new Rect(srcRect);
                        rotatedRect.left = sourceHeight - baseRect.bottom;
                        rotatedRect.top = baseRect.left;
                        rotatedRect.right = rotatedRect.left + baseRect.height();
                        rotatedRect.bottom = rotatedRect.top + baseRect.width();
                    } else {
                        rotatedRect = new Rect(srcRect);
                    }

                    imageObject.thing(rotatedRect, new Rect(rotatedRect));
                }

                // Placement inside the group is relative to the layer start, with the end capped
                // at the group duration. Layer start 5 and timeline 5.5..7 give b_(500, 2000).
                imageObject.b_((int) ((timeLine.getStartTime() - itemStart) * 1000.0f), Math.min(groupDuration, (int) ((timeLine.getEndTime() - itemStart) * 1000.0f)));
                VideoRenderHelper.applyVisualsToImages(mediaObj, itemConfig.getAspectRatio(), Collections.singletonList(imageObject));
                imageObject.a_(true);
                // An object is kept in the group only when II() <= ii() and t() <= Hamlet();
                // otherwise it is discarded.
                if (imageObject.II() <= imageObject.ii() && imageObject.t() <= imageObject.Hamlet()) {
                    if (imageObject instanceof VideoObject) {
                        ((VideoObject) imageObject).acknowledge(true);
                        if (!mediaObj.isAudioMute()) {
                            // Non-exported entries create audio for every video object; exported
                            // ones create it at most once per media.
                            if (!entry.isExported() || !audioByObject.containsKey(mediaObj)) {
                                M model = EnhanceVideoEditor.createModel(null, imageObject.getName(), true);
                                if (model instanceof AudioObject) {
                                    AudioObject audioPiece = (AudioObject) model;
                                    audioPiece.This(true);
                                    // The audio uses the video's a_ window, and its b_ placement
                                    // is the video's shifted by the group's II().
                                    audioPiece.a_(imageObject.t(), imageObject.Hamlet());
                                    audioPiece.b_(group.II() + imageObject.II(), group.II() + imageObject.ii());
                                    // The audio is bound and registered only when II() < ii()
                                    // after placement.
                                    if (audioPiece.II() < audioPiece.ii()) {
                                        audioPiece.setType(2);
                                        audioPiece.thing(mediaObj.getMixFactor());
                                        mediaObj.addBindedAudioObjectInternal(audioPiece);
                                        entry.addAudioObject(audioPiece);
                                        audioByObject.put(mediaObj, model);
                                    }
                                }
                            }
                        }
                    }

                    group.This(imageObject);
                } else {
                    imageObject.toString();
                }

                // When yet() holds, only the first timeline gets an object.
                if (mediaObj.getInternalObj().yet()) {
                    break;
                }
            }

            // The group is added to the entry only when II() < ii() and From() > 0, but it is set
            // as the media's main group in either case.
            if (group.II() < group.ii() && group.From() > 0) {
                entry.addMediaGroup(group);
            }

            mediaObj.getInternalObj().setMainGroup(group);
            mediaObj.getInternalObj().updateReceivers();
        }
    }

    /**
     * Same as prepareWithConfig, including its return value.
     */
    public final boolean prepare(int configId, ArrayList<Scene> sceneList, ItemCallback callback) {
        return prepareWithConfig(configId, sceneList, callback);
    }
}
