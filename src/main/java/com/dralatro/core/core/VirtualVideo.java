package com.dralatro.core.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.rd.auth.RdAuth;
import com.rd.alvaza.graphics.Canvas;
import com.rd.alvaza.graphics.Paint;
import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.AnimationEffects;
import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.BlendVisualM;
import com.rd.xpk.editor.modal.CustomDrawM;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.MGroup;
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.modal.p000_try;
import com.rd.xpk.editor.p000_do;
import com.rd.xpk.editor.transition.TCustomShader;
import com.dralatro.core.core.models.AnimationGroup;
import com.dralatro.core.core.models.AnimationObject;
import com.dralatro.core.core.models.BlendEffectObject;
import com.dralatro.core.core.models.DewatermarkObject;
import com.dralatro.core.core.models.EffectInfo;
import com.dralatro.core.core.models.EffectType;
import com.dralatro.core.core.models.MediaObject;
import com.dralatro.core.core.models.MediaType;
import com.dralatro.core.core.models.MusicFilterType;
import com.dralatro.core.core.models.Scene;
import com.dralatro.core.core.models.SceneMode;
import com.dralatro.core.core.models.TimelineItem;
import com.dralatro.core.core.models.Transition;
import com.dralatro.core.core.models.TransitionType;
import com.dralatro.core.core.models.VisualFilterConfig;
import com.dralatro.core.core.models.caption.CaptionLiteObject;
import com.dralatro.core.core.models.caption.CaptionObject;
import com.dralatro.particle.ly.lyrical.status.maker.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackgroundItem;
import unnamed.CoreLog;
import unnamed.CoreSdk;
import unnamed.CoreUtils;
import unnamed.CoverConfig;
import unnamed.EffectBuilder;
import unnamed.EffectItem;
import unnamed.ExportCache;
import unnamed.ExportListener;
import unnamed.ExportOptions;
import unnamed.ExportSettings;
import unnamed.ExportUtils;
import unnamed.FileUtils;
import unnamed.IllegalThreadException;
import unnamed.InvalidArgumentException;
import unnamed.MediaBuilder;
import unnamed.MediaGroup;
import unnamed.MosaicHolder;
import unnamed.NotInitializedException;
import unnamed.OverlayHelper;
import unnamed.OverlayRenderer;
import unnamed.SdkLog;
import unnamed.SpeedEffectHelper;
import unnamed.SubtitleBuilder;
import unnamed.Template;
import unnamed.TemplateManager;
import unnamed.TimelineLoader;
import unnamed.TimelineSpan;
import unnamed.TimelineTag;
import unnamed.TransitionFactory;
import unnamed.WatermarkConfig;

/**
 * 视频对象
 */
public final class VirtualVideo {

    //模板M内容
    public List<M> mediaModels;

    //导出Virtual_AE
    public List<MediaGroup> mediaGroups;

    //字幕与模板图层的先后顺序
    public boolean overlayFirst;

    //提供缩略图显示
    public EnhanceVideoEditor previewEditor;
    //导出资源,属性等管理
    public EnhanceVideoEditor exportEditor;

    //播放器预览
    public VirtualVideoView previewView;

    /**
     * When set, doExport saves a cover image and places it as a watermark instead of using the
     * watermark field.
     */
    public CoverConfig coverConfig;
    /**
     * Placed by doExport only when coverConfig is null.
     */
    public WatermarkConfig watermark;
    /**
     * Read only as part of the ExportCache lookup key in doExport.
     */
    public ExportSettings exportConfig;
    /**
     * Cleared at the start of buildVisuals and filled by the MediaBuilder video calls; clearAll
     * recycles every entry.
     */
    public List<VideoObject> videoObjects;
    /**
     * Foreground music added through addMusicTrack with background false; both preview and export
     * add these after the background tracks.
     */
    public List<AudioObject> audioTracks;
    /**
     * Background music from addMusicTrack, plus audio split off disabled animated videos in
     * buildVisuals and audio from media groups and timeline tags in buildCustomDraw.
     */
    public List<AudioObject> musicTracks;
    /**
     * Music objects whose AudioObject was accepted; clearAll detaches each audio object before
     * emptying the list.
     */
    public List<Music> musicList;
    /**
     * Not read in this class; clearAll empties it.
     */
    public List<WatermarkConfig> templates;
    /**
     * Only emptied here, by clearEffectCaches.
     */
    public Map<EffectType, List<EffectItem>> effectsByType;
    /**
     * Groups EffectItems by effectKey: the filter id when it is not -1, otherwise the effect type
     * ordinal; items under one key keep insertion order.
     */
    public Map<Integer, List<EffectItem>> effectsByIndex;
    /**
     * Every EffectItem accepted by addEffect. It feeds collectEffectAnimations and the single
     * global speed effect applied at the end of buildVisuals.
     */
    public List<EffectItem> effectList;
    /**
     * Animations built from effectList. refreshAnimations and clearPreviewAnimations remove them
     * from the view and recycle them before replacing or clearing the list.
     */
    public List<AnimationEffects> animationEffects;
    /**
     * Animation effects for dewatermark items in watermark mode; rebuilt on each bind and added
     * last by populate.
     */
    public List<AnimationEffects> watermarkEffects;

    /**
     * Ordered scene list; buildVisuals, buildTimeline and totalSceneDuration all derive timeline
     * positions from this order.
     */
    public List<Scene> scenes;

    /**
     * Plain lyric captions, each turned into its own subtitle segments by collectSubtitles.
     */
    public List<CaptionLiteObject> captions;

    /**
     * Captions whose isAppliedByMask is true; collectSubtitleVisuals puts them into one blended
     * group instead of subtitleSegments.
     */
    public List<CaptionLiteObject> pinnedCaptions;

    /**
     * Multi-part captions; each keeps a map from lite-object path to its built segments in its
     * user data, so it can be removed later.
     */
    public List<CaptionObject> captionObjects;

    /**
     * Mosaic and watermark regions; the mode of each item decides whether it becomes a blend
     * visual or an animation effect.
     */
    public List<DewatermarkObject> dewatermarks;

    /**
     * Applied to a fresh Template only when templateId is 0; setTemplateId and clearAll clear it.
     */
    public List<BlendEffectObject> blendEffects;

    /**
     * 0 selects a Template built from blendEffects; any other value is looked up through
     * CoreSdk.getTemplate. Adding an exclusive timeline item as non-current resets it to 0.
     */
    public int templateId = 0;
    /**
     * Passed to the template and background-model getters in populate.
     */
    public boolean pending = false;

    /**
     * Filter chain applied to template models, to the custom-draw layer and, through
     * applyToMediaObjects, to scene media.
     */
    public List<VisualFilterConfig> visualFilters;

    /**
     * Subtitle segments currently in play. collectSubtitles rebuilds it on each bind, and the
     * incremental add methods append to it; getVisualByType uses its first element as an anchor.
     */
    public List<SEO> subtitleSegments;

    /**
     * One builder reused for every CaptionObject; callers set canvasSize on it before building.
     */
    public SubtitleBuilder captionBuilder;

    /**
     * Loads the template background; callers continue at once when load returns true and otherwise
     * leave the continuation to the Callback.
     */
    public TimelineLoader sceneLoader;
    /**
     * Blend visuals for mosaic regions; rebuilt on each bind and used as an insertion anchor by
     * getVisualByType.
     */
    public List<BlendVisualM> blendVisuals;
    /**
     * Bound to the preview view in startPreview and to the custom-draw layer in buildCustomDraw,
     * which hands it to OverlayRenderer when drawing groups.
     */
    public final OverlayHelper overlayHelper;

    /**
     * Tags added through the addTimelineItem methods, plus the scene tags appended by
     * buildTimeline. flushTimeline hands them to sceneLoader and empties the list.
     */
    public List<TimelineTag> timelineItems = new ArrayList<>();
    /**
     * Remembers the tags buildTimeline added, so the next build can remove exactly those before
     * re-adding and no scene tag is duplicated.
     */
    private final List<TimelineTag> sceneTimelineTags = new ArrayList<>();
    /**
     * Guarded by lock; set by the background-load callback so that prepareEditor can stop waiting.
     */
    private boolean backgroundLoaded;
    /**
     * Cleared by buildVisuals and recycled by clearAll.
     */
    public List<M> tempMedia = new ArrayList<>();
    /**
     * Scene group visuals from the latest buildVisuals run; buildTransitions reads it by scene
     * index.
     */
    public List<VisualM> visualClips = new ArrayList<>();

    /**
     * A nonzero value stops buildVisuals once the cursor reaches it; it is also passed to
     * MediaBuilder and to the export cache key.
     */
    public int sceneLimit = 0;
    /**
     * Standalone media that buildImageVideos converts and places ahead of the scene visuals.
     */
    public List<MediaObject> mediaObjects = new ArrayList<>();
    /**
     * Set at the end of bindPreview and cleared by clearAll; exportVideo refuses to run while it
     * is true.
     */
    public boolean playing;
    /**
     * Output size, rewritten by bindPreview, prepareEditor and doExport and then completed by
     * computeOutSize/computeOutSizeEx.
     */
    public CanvasSize canvasSize = new CanvasSize(0, 0);
    /**
     * Aspect ratio passed into output sizing; bindPreview takes it from the view, and
     * prepareSnapshotEditor takes it from the first timeline item.
     */
    public float previewAspectRatio;
    /**
     * Monitor for the backgroundLoaded wait/notify handshake in prepareEditor.
     */
    public final Object lock = new Object();
    /**
     * Left at 0 by default; saveVideo reports any save result below it as a failure, and the copy
     * path reports it on completion.
     */
    public static int exportSuccessCode;
    public static int exportCancelCode = -8;
    public static int exportErrorCode = 201;
    public static int exportAbortCode = -264;
    public static int exportBusyCode = -281;
    public static int exportTimeoutCode = -257;
    public static int exportFailCode = -9;

    /**
     * -1 means no output aspect has been chosen yet. buildVisuals recomputes the crop only when a
     * combination scene's aspect differs from it, and allows cropping only once it is set.
     */
    public float lastScale = -1;
    /**
     * Overwritten by doExport from the export options; buildVisuals reads it when cropping
     * combination scenes.
     */
    public boolean cropEnabled = true;

    /**
     * 音频降噪等级。
     */
    public int audioNsLevel;
    /**
     * Single layer that draws every media group and timeline tag; created by buildCustomDraw and
     * preferred as the animation anchor.
     */
    public CustomDrawM customDraw;

    /**
     * These four music settings are applied to the audio of scene videos in buildVisuals.
     */
    public MusicFilterType musicFilter = null;
    public MusicFilterType.MusicReverbOption[] musicReverbOptions = null;
    public MusicFilterType.MusicReverbOption[] musicReverbOptionsAlt = null;
    public float musicMixFactor = 0.5f;
    /**
     * Set by applyVisualFilters and included in the export cache key.
     */
    public boolean keepOrder = true;
    /**
     * Transitions are skipped when either neighbouring scene group is shorter than this 0.05
     * duration, after CoreUtils.toMs conversion.
     */
    public final int minVisualDuration = CoreUtils.toMs(0.05f);
    /**
     * applyFilters does nothing to the template models unless this is true.
     */
    public boolean filterEnabled;

    /**
     * 设置外音降噪等级
     *
     * @param noiseLevel 等级(0-3)
     */
    public boolean setNoiseLevel(int noiseLevel) {
        // Accepts only 0 to 3 inclusive; for example 4 or -1 returns false and keeps the previous
        // level.
        if (noiseLevel >= 0 && noiseLevel <= 3) {
            audioNsLevel = noiseLevel;
            return true;
        }
        return false;
    }

    /**
     * Only warns when the SDK is not initialized. startPreview, prepareEditor and exportVideo
     * check again and fail at that point.
     */
    public VirtualVideo() {
        if (!CoreSdk.isInitialized()) {
            CoreLog.warn("VirtualVideo", "VidoCore  not be initialized....");
        }
        mediaGroups = new ArrayList<>();
        overlayFirst = true;
        videoObjects = new ArrayList<>();
        audioTracks = new ArrayList<>();
        templates = new ArrayList<>();
        musicList = new ArrayList<>();
        musicTracks = new ArrayList<>();
        effectsByType = new HashMap<>();
        effectsByIndex = new HashMap<>();
        effectList = new ArrayList<>();
        scenes = new ArrayList<>();
        captions = new ArrayList<>();
        pinnedCaptions = new ArrayList<>();
        captionObjects = new ArrayList<>();
        dewatermarks = new ArrayList<>();
        blendEffects = new ArrayList<>();
        templateId = 0;
        pending = false;
        animationEffects = new ArrayList<>();
        watermarkEffects = new ArrayList<>();
        visualFilters = new ArrayList<>();
        subtitleSegments = new ArrayList<>();
        captionBuilder = new SubtitleBuilder();
        sceneLoader = new TimelineLoader();
        blendVisuals = new ArrayList<>();
        overlayHelper = new OverlayHelper(this);

    }

    public static Music createMusic(String path) {
        return new Music(path);
    }

    public static Scene createScene() {
        return new Scene();
    }

    public static float getOutputAspectRatio(String path, ExportOptions options) {
        return getOutputAspectRatio(path, options, false);
    }

    public static float getOutputAspectRatio(String path, ExportOptions options, boolean keep) {
        return ExportUtils.getOutputAspectRatio(path, options, keep);
    }

    /**
     * Sizing without crop and without forced scale keeping.
     */
    public static float computeOutSize(List<Scene> scenes, float scale, CanvasSize size) {
        return computeOutSizeEx(scenes, scale, size, false, false);
    }

    /**
     * Works on a copy of the scene list. A canvas with no positive side falls back to a max side
     * of 640. At 3840 or more scale keeping is forced on; for example, a 3840x2160 canvas passes
     * true even when scaleAlwaysKeep is false.
     */
    public static float computeOutSizeEx(List<Scene> scenes, float scale, CanvasSize size,
                                         boolean cropEnabled, boolean scaleAlwaysKeep) {
        ArrayList<Scene> list = new ArrayList<>(scenes);
        int maxSide;
        if (size.getMaxSide() > 0) {
            maxSide = size.getMaxSide();
        } else {
            maxSide = 640;
        }
        return EnhanceVideoEditor.getMediaObjectOutSize(list, size, scale, maxSide, cropEnabled,
                maxSide >= 3840 ? true : scaleAlwaysKeep);
    }


    /**
     * Wraps one media object's visuals in an MGroup and gives the group a timeline range, but only
     * when multi-track is enabled. isMediaGroup picks containerIndex over durationIndex as the
     * reference. Callers pass cursors that have already been advanced past the media in linear
     * mode, so untrimmed linear ranges end at the index and start one duration earlier. For
     * example, index 7000 and a toMs duration of 2000 give 5000..7000.
     */
    public final void onMediaGroupImp(boolean isMediaGroup, boolean multiTrackEnable,
                                      List<VisualM> mediaGallery, List<VisualM> mSecenVisual, SceneMode mode,
                                      int durationIndex, int containerIndex, MediaObject mediaO) {
        if (multiTrackEnable) {
            // An empty or null visual list only logs an error; nothing is added to mediaGallery.
            if (mSecenVisual != null && mSecenVisual.size() > 0) {
                MGroup mediaG = new MGroup(mSecenVisual);
                mediaG.enableMergeMediaLoad(true);
                float trimDurationSecond = mediaO.getTrimLength();
                // A positive trim length takes priority over the play duration.
                float actualVideoDrSecond = trimDurationSecond > 0 ? trimDurationSecond : mediaO.getPlayDuration();
                //执行轨道起始时间
                if (isMediaGroup) {
                    // Combination mode uses the clip window when it is non-empty, otherwise the
                    // span from 0 to the full duration.
                    if (mode == SceneMode.COMBINATION_MODE) {
                        if (mediaO.getClipStart() < mediaO.getClipEnd()) {
                            mediaG.setTimelineRange(CoreUtils.toMs(mediaO.getClipStart()),
                                    CoreUtils.toMs(mediaO.getClipEnd()));
                        } else {
                            mediaG.setTimelineRange(0,
                                    CoreUtils.toMs(actualVideoDrSecond));
                        }
                    } else {
                        // Linear mode with a trim uses the absolute clip window; the offset index
                        // is ignored.
                        if (trimDurationSecond > 0) {
                            mediaG.setTimelineRange(CoreUtils.toMs(mediaO.getClipStart()),
                                    CoreUtils.toMs(mediaO.getClipEnd()));
                        } else {
                            mediaG.setTimelineRange(containerIndex - CoreUtils.toMs(actualVideoDrSecond),
                                    containerIndex);
                        }
                    }
                } else {
                    // Same rules as the branch above, shifted by durationIndex; for example, a
                    // clip of 1000..3000 at durationIndex 5000 becomes 6000..8000.
                    if (mode == SceneMode.COMBINATION_MODE) {
                        if (mediaO.getClipStart() < mediaO.getClipEnd()) {
                            mediaG.setTimelineRange(durationIndex + CoreUtils.toMs(mediaO.getClipStart()),
                                    durationIndex + CoreUtils.toMs(mediaO.getClipEnd()));
                        } else {
                            mediaG.setTimelineRange(durationIndex,
                                    durationIndex + CoreUtils.toMs(actualVideoDrSecond));
                        }
                    } else {
                        if (trimDurationSecond > 0) {
                            mediaG.setTimelineRange(CoreUtils.toMs(mediaO.getClipStart()),
                                    CoreUtils.toMs(mediaO.getClipEnd()));
                        } else {
                            mediaG.setTimelineRange(durationIndex - CoreUtils.toMs(actualVideoDrSecond),
                                    durationIndex);
                        }
                    }
                }
                mediaGallery.add(mediaG);
            } else {
                Log.e("VirtualVideo", "onMediaGroupImp:  mScene：" + mSecenVisual);
            }
        }
    }


    /**
     * Returns true as soon as one media object has more than one animation group; an empty scene
     * gives false.
     */
    public final boolean hasMultiTrack(Scene ms) {
        List<MediaObject> medias = ms.getMediaObjects();
        int size = medias.size();
        boolean merge = true;
        for (int i = 0; i < size; i++) {
            MediaObject mediaObject = medias.get(i);
            List<AnimationGroup> groups = mediaObject.getAnimationGroups();
            if (groups == null || groups.size() <= 1) {
                merge = true;
            } else {
                merge = false;
                break;
            }
        }
        return !merge;
    }


    /**
     * 设置模板id
     *
     * @param TemplateId 默认Id：0
     */
    public void setTemplateId(int TemplateId) {
        // blendEffects feed only the templateId 0 path, so they are dropped whenever an id is set.
        this.templateId = TemplateId;
        blendEffects.clear();
    }


    /**
     * Builds a fresh AnimationEffects for every watermark-mode item and stores it on the item, so
     * clearDewatermark can find and recycle it; mosaic items are skipped.
     */
    public final List<AnimationEffects> collectWatermarkEffects() {
        List<AnimationEffects> animationEffects = new ArrayList<>();
        int count = dewatermarks.size();
        for (int i = 0; i < count; i++) {
            DewatermarkObject effectObject = dewatermarks.get(i);
            if (effectObject.getMode() == DewatermarkObject.DewatermarkMode.watermark) {
                AnimationEffects visual = effectObject.buildEffects();
                effectObject.setEffect(visual);
                animationEffects.add(visual);
            }
        }
        return animationEffects;

    }

    /**
     * 设置自定义水印功能
     *
     * @param watermark the watermark
     * @return the VirtualVideo
     * @see WatermarkConfig
     */
    public VirtualVideo setWatermark(WatermarkConfig watermark) {
        this.watermark = watermark;
        return this;
    }


    /**
     * 封面设置接口
     *
     * @param coverConfig the cover config
     * @return the VirtualVideo
     */
    public VirtualVideo setCoverConfig(CoverConfig coverConfig) {
        this.coverConfig = coverConfig;
        return this;
    }

    /**
     * Empties the lists without recycling; callers that need the native objects released, such as
     * clearPreviewAnimations, recycle them first.
     */
    public final VirtualVideo clearEffectCaches() {
        animationEffects.clear();
        effectsByType.clear();
        effectsByIndex.clear();
        effectList.clear();
        return this;
    }

    /**
     * Filters then builds animations. An item with a type and filter id -1 is kept only if its
     * type ordinal lies between TREMBLE and SPOTLIGHT. An item with any other filter id is kept,
     * and an item with no type and id -1 is dropped. Only what ends up in shader is built:
     * sortEffects gets the first chance to fill it, and when it returns false the first kept item
     * is used alone.
     */
    public final List<AnimationEffects> collectEffectAnimations(List<EffectItem> effects) {
        List<AnimationEffects> animationEffects = new ArrayList<>();
        if (effects != null && effects.size() > 0) {
            ArrayList<EffectItem> shader = new ArrayList<>();
            ArrayList<EffectItem> inside = new ArrayList<>();
            for (EffectItem effectInfo : effects) {
                EffectType type = effectInfo.getType();
                if (type != null && -1 == effectInfo.getFilterId()) {
                    if (type.ordinal() >= EffectType.TREMBLE.ordinal()
                            && type.ordinal() <= EffectType.SPOTLIGHT.ordinal()) {
                        inside.add(effectInfo);
                    }
                } else {
                    if (effectInfo.getFilterId() != -1) {
                        inside.add(effectInfo);
                    }
                }
            }
            if (!EffectBuilder.sortEffects(shader, inside)) {
                if (inside.size() > 0) {
                    shader.add(inside.get(0));
                }
            }
            for (EffectItem anEffectInfo : shader) {
                List<AnimationEffects> visuals = EffectBuilder.build(anEffectInfo);
                if (visuals != null) {
                    animationEffects.addAll(visuals);
                }
            }
        }
        return animationEffects;
    }

    /**
     * Feeds the template, blend, pinned-caption and watermark layers into an editor.
     */
    public final void populateEditor(p000_do editor) {
        populate(editor, null);
    }

    /**
     * Same as populateEditor, but for a player view.
     */
    public final void populateView(VirtualVideoView playerView) {
        populate(null, playerView);
    }

    /**
     * 添加单个标题对象
     *
     * @param playerView    播放器
     * @param captionObject 标题对象
     */
    public void addCaptionObjectToView(VirtualVideoView playerView, CaptionObject captionObject) {
        // Registers the object once, then removes any segments it previously put into the view.
        // This makes repeated calls replace the old segments instead of duplicating them.
        if (captionObject == null || playerView == null) {
            return;
        }
        if (!captionObjects.contains(captionObject)) {
            captionObjects.add(captionObject);
        }
        removeCaptionObject(playerView, captionObject);
        // Keyed by lite-object path in insertion order. A repeated path replaces the earlier map
        // entry, while subtitleSegments still keeps both lists.
        Map<String, ArrayList<SEO>> subtitles = new LinkedHashMap<>();
        ArrayList<CaptionLiteObject> captionLiteCollection = captionObject.getLiteObjects();
        captionBuilder.setCanvasSize(canvasSize);
        for (CaptionLiteObject item : captionLiteCollection) {
            ArrayList<SEO> result = captionBuilder.build(item);
            subtitles.put(item.getPath(), result);
            subtitleSegments.addAll(result);
        }
        captionObject.setUserData(subtitles);
        for (Map.Entry<String, ArrayList<SEO>> item : subtitles.entrySet()) {
            if (item != null) {
                for (SEO subtitle : item.getValue()) {
                    if (subtitle != null) {
                        // Segments with an empty or reversed range are kept in the map but never
                        // inserted.
                        if (subtitle.getTimelineFrom() < subtitle.getTimelineTo()) {
                            playerView.insertSource(subtitle, getVisualByType(1),
                                    false, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加单个水印\模糊对象
     *
     * @param playerView 播放器
     * @param effect     特效对象
     */
    public void addDewatermarkToView(VirtualVideoView playerView, DewatermarkObject effect) {
        // Clears any previous effect of this item from the view first, so adding the same item
        // again replaces it.
        if (effect == null || playerView == null) {
            return;
        }
        clearDewatermark(playerView, effect);
        if (!dewatermarks.contains(effect)) {
            dewatermarks.add(effect);
        }

        // Mosaic items become blend visuals inserted against anchor 3, and only when their source
        // range is positive. Watermark items become animation effects inserted against anchor 4,
        // followed by a view refresh.
        if (effect.getMode() == DewatermarkObject.DewatermarkMode.mosaic) {
            addMosaicVisual(effect, blendVisuals);
            Object userdata = effect.getEffect();
            if (userdata instanceof MosaicHolder) {
                MosaicHolder mosaic = (MosaicHolder) userdata;
                M mark = mosaic.getSource();
                if (mark.getTimelineFrom() < mark.getTimelineTo()) {
                    playerView.insertSource(mosaic.getBlendVisual(), getVisualByType(3),
                            false, false);
                }
            }
        } else if (effect.getMode() == DewatermarkObject.DewatermarkMode.watermark) {
            AnimationEffects mark = effect.buildEffects();
            if (mark != null) {
                effect.setEffect(mark);
                watermarkEffects.add(mark);
                playerView.insertSource(mark, getVisualByType(4),
                        false, false);
            }
            playerView.refresh();
        }
    }


    /**
     * 刷新全局动画
     *
     * @param playerView 播放器
     */
    public void refreshAnimations(VirtualVideoView playerView) {
        // Removes and recycles every global animation before rebuilding from effectList; without
        // the recycle the old native objects would remain held.
        for (AnimationEffects effect : animationEffects) {
            playerView.removeSource(effect, false);
            effect.recycle();
        }
        animationEffects.clear();
        List<AnimationEffects> params = collectEffectAnimations(effectList);
        if (params.size() > 0) {
            animationEffects.addAll(params);
            for (AnimationEffects effect : params) {
                playerView.insertSource(effect, getVisualByType(2),
                        false, false);
            }
        }
        playerView.refresh();
    }

    /**
     * 刷新单个item的动画
     */
    public void refreshMediaAnimations(VirtualVideoView playerView, MediaObject mediaObject) {
        // Same replace-and-rebuild cycle as refreshAnimations, scoped to one media object's effect
        // applier; animations are stored back only when at least one was built.
        List<AnimationEffects> removed = mediaObject.getEffectApplier().getAnimations();
        if (removed != null) {
            for (AnimationEffects effect : removed) {
                playerView.removeSource(effect, false);
                effect.recycle();
            }
            mediaObject.getEffectApplier().setAnimations(null);
        }
        List<AnimationEffects> animations = collectEffectAnimations(mediaObject.getEffectApplier().getEffects());
        if (animations.size() > 0) {
            mediaObject.getEffectApplier().setAnimations(animations);
        }
        for (AnimationEffects effect : animations) {
            playerView.insertSource(effect, getVisualByType(2),
                    false, false);
        }
        playerView.refresh();
    }


    /**
     * 添加时间轴片段
     *
     * @param tItem wait insert TimelineItem
     */
    public VirtualVideo addTimelineItem(TimelineItem tItem) {
        // Start and end of 0 and a non-current tag.
        return addTimelineItemFull(tItem, 0.0f, 0.0f, false);
    }


    /**
     * 添加字幕对象
     *
     * @param playerView 播放器
     * @param data       歌词
     */
    public void addCaptionLiteToView(VirtualVideoView playerView, CaptionLiteObject data) {
        // Registers the caption once, removes its previously bound segments, then builds new ones
        // and inserts those with a positive range against anchor 1.
        if (data == null || playerView == null) {
            return;
        }
        if (!captions.contains(data)) {
            captions.add(data);
        }
        removeCaptionLite(playerView, data);
        List<SEO> subtitles = SubtitleBuilder.createSubtitles(data, canvasSize);
        if (subtitles != null) {
            subtitleSegments.addAll(subtitles);
            data.setBindInternalObject(subtitles);
            int count = subtitles.size();
            for (int i = 0; i < count; i++) {
                SEO subtitle = subtitles.get(i);
                if (subtitle.getTimelineFrom() < subtitle.getTimelineTo()) {
                    playerView.insertSource(subtitle, getVisualByType(1),
                            false, false);
                }
            }
        }
    }

    /**
     * 指定时间位置添加片段
     *
     * @param tItem  wait insert TimelineItem
     * @param atTime 插入位置
     * @return VirtualVideo
     */
    public VirtualVideo addTimelineItemAt(TimelineItem tItem, float atTime) {
        // End 0 leaves the end to the timeline item.
        return addTimelineItemRange(tItem, atTime, 0.0f);
    }

    /**
     * 添加字幕对象
     *
     * @param data
     */
    public void addCaptionLite(CaptionLiteObject data) {
        // With no preview bound, the call returns before registering the caption.
        addCaptionLiteToView(previewView, data);
    }

    /**
     * 时间轴添加片段，指定在时间轴上的显示范围
     *
     * @param tItem     wait insert TimelineItem
     * @param timeStart 开始位置
     * @param timeEnd   结束位置
     * @return VirtualVideo
     */
    public VirtualVideo addTimelineItemRange(TimelineItem tItem, float timeStart, float timeEnd) {
        // Always a non-current tag, so an exclusive item resets templateId.
        return addTimelineItemFull(tItem, timeStart, timeEnd, false);
    }


    /**
     * 添加单个mediaObject对象。
     *
     * @param object mediaObject对象。
     * @return VirtualVideo
     */
    public synchronized VirtualVideo addMediaObject(MediaObject object) {
        // Synchronized with the other mutating methods that share this monitor (addScene,
        // startPreview, prepareEditor, clearAll).
        this.mediaObjects.add(object);
        return this;
    }

    /**
     * 添加单一图层
     *
     * @param clip the clip
     * @return the VirtualVideo
     */
    public VirtualVideo addCaption(CaptionObject clip) {
        this.captionObjects.add(clip);
        return this;
    }

    /**
     * 添加去水印
     *
     * @param dewatermark the dewatermark
     * @return the VirtualVideo
     */
    public VirtualVideo addDewatermark(DewatermarkObject dewatermark) {
        this.dewatermarks.add(dewatermark);
        return this;
    }

    /**
     * 添加特效
     *
     * @param effect the effect
     * @return the VirtualVideo
     * @see EffectItem
     */
    public VirtualVideo addEffect(EffectInfo effect) {
        // Accepted only with a filter id other than -1 or a non-null type. For example, filter id
        // 12 is stored under key 12, while id -1 with a type goes under that type's ordinal.
        if (effect != null && (effect.getFilterId() != -1 || effect.getEffectType() != null)) {
            int key = effectKey(effect);
            EffectItem objectfx = new EffectItem(effect);
            effectList.add(objectfx);
            List<EffectItem> items;
            if (effectsByIndex.containsKey(key)) {
                items = effectsByIndex.get(key);
            } else {
                items = new ArrayList<>();
            }
            items.add(objectfx);
            effectsByIndex.put(key, items);
        }
        return this;
    }

    /**
     * 添加混合特效
     *
     * @param effect the effect
     * @see BlendEffectObject
     */
    public void addBlendEffect(BlendEffectObject effect) {
        blendEffects.add(effect);
    }

    /**
     * 新增音乐,将被添加到前景
     *
     * @see #addMusicTrack(Music, boolean)
     */
    public VirtualVideo addMusic(Music music) {
        return addMusicTrack(music, false);
    }


    /**
     * 新增音乐对象
     *
     * @param music      the music
     * @param background the background
     * @return the VirtualVideo
     */
    public VirtualVideo addMusicTrack(Music music, boolean background) {
        // Errors are raised as InvalidArgumentException through rethrow, so callers see them even
        // though the method declares no checked exception.
        try {
            if (music == null) {
                throw new InvalidArgumentException("null music object.");
            }
            String path = music.getPath();
            M media = EnhanceVideoEditor.createMediaObject(null, path, true);
            if (media == null || !(media instanceof AudioObject)) {
                throw new InvalidArgumentException("Add invalid music..");
            }
            AudioObject object = (AudioObject) media;
            object.setTimeRange(CoreUtils.toMs(music.getTrimStart()), CoreUtils.toMs(music.getTrimEnd()));

            object.setTimelineRange(CoreUtils.toMs(music.getLineStart()), CoreUtils.toMs(music.getLineEnd()));
            // A reversed or empty timeline is rejected with a warning, and the method returns
            // without adding anything. The only exception is 0..0, which is accepted; for example,
            // 3000..1000 is rejected.
            if (object.getTimelineFrom() >= object.getTimelineTo()
                    && !(object.getTimelineTo() == object.getTimelineFrom() && object.getTimelineFrom() == 0)) {
                SdkLog.warn("VirtualVideo", "addMusic invalid timeline: " + object.getTimelineFrom() + ","
                        + object.getTimelineTo());
                return this;
            }
            object.setMixFactor(music.getMixFactor());
            object.setSpeed(music.getSpeed());
            object.setFadeInOut(CoreUtils.toMs(music.getFadeIn()), CoreUtils.toMs(music.getFadeOut()));
            if (music.getFilterType() != null) {
                AudioObject.p001_do filter = null;
                // Only the custom filter type builds an explicit filter object; other types pass
                // null with their ordinal.
                if (music.getFilterType() == MusicFilterType.MUSIC_FILTER_CUSTOM) {
                    filter = MediaBuilder.createAudioFilter(music.getVolume(), music.getReverbOptions(), music.getReverbOptionsB());
                }
                object.setAudioFilterType(music.getFilterType().ordinal(), filter);
            }
            music.setAudioObject(object);
            if (background)
                musicTracks.add(object);
            else
                audioTracks.add(object);
            musicList.add(music);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 添加场景
     *
     * @param scene the scene
     * @return the VirtualVideo
     */
    public synchronized VirtualVideo addScene(Scene scene) {
        // Resets every media object of the scene on entry, so state from an earlier build does not
        // leak into the new timeline.
        scenes.add(scene);
        List<MediaObject> currentMediaObjects = scene.getMediaObjects();
        if (null != currentMediaObjects) {
            int count = currentMediaObjects.size();
            for (int i = 0; i < count; i++) {
                MediaObject object = currentMediaObjects.get(i);
                object.reset();
            }
        }
        return this;
    }


    /**
     * Add subtitle
     * 添加新的歌词文件。
     *
     * @param lyric lyric
     * @return VirtualVideo
     */
    public VirtualVideo addSubtitle(CaptionLiteObject lyric) {
        // Captions with an empty path are only logged. Masked captions go to the pinned list and
        // become one blended group instead of separate segments.
        if (!TextUtils.isEmpty(lyric.getPath())) {
            if (lyric.isAppliedByMask()) {
                pinnedCaptions.add(lyric);
            } else {
                captions.add(lyric);
            }
        } else
            SdkLog.error("VirtualVideo", "Add subtitle failed,path not exists.");
        return this;
    }


    /**
     * 初始化编辑器
     *
     * @param context the context
     * @return the VirtualVideo
     * @throws NotInitializedException
     * @see #prepareEditor(Context, boolean, int)
     */
    @Deprecated
    public VirtualVideo initEditor(Context context) throws NotInitializedException {
        // Loads no background and uses a black background.
        return prepareEditor(context, false, Color.BLACK);
    }


    /**
     * 开始预览
     *
     * @param playerView the player view
     */
    public synchronized void startPreview(final VirtualVideoView playerView) {
        // A null view is ignored. An uninitialized SDK is reported to the view as error -10. When
        // the background loads asynchronously, the callback adopts its aspect ratio and adds it as
        // the current background item before binding.
        if (playerView != null) {
            if (!CoreSdk.isInitialized()) {
                CoreLog.error("VidoCore  not be initialized.................");
                playerView.notifyError(-10, 0, "VidoCore  not be initialized");
                return;
            }
            previewView = playerView;
            overlayHelper.bindView(playerView);
            if (sceneLoader.load(
                    playerView.getContext(), templateId, scenes,
                    new TimelineLoader.Callback() {

                        @Override
                        public void onLoaded(BackgroundItem bg) {
                            if (bg != null) {
                                playerView.setPreviewAspectRatio(bg.getAspectRatio());
                                bg.setBackground(true);
                                addTimelineItemFull(bg, 0.0f, 0.0f, true);
                            }
                            bindPreview(playerView);
                        }
                    })) {
                bindPreview(playerView);
            }
        }
    }


    /**
     * Builds fresh segments for all lite captions with a path and all caption objects, rebinding
     * each source to its new segments. Callers clear subtitleSegments before adding the result.
     */
    public final List<SEO> collectSubtitles() {
        List<SEO> subtitles = new ArrayList<>();
        for (CaptionLiteObject captionLite : captions) {
            if (!TextUtils.isEmpty(captionLite.getPath())) {
                List<SEO> items = SubtitleBuilder.createSubtitles(captionLite, canvasSize);
                captionLite.setBindInternalObject(items);
                subtitles.addAll(items);
            }
        }
        captionBuilder.setCanvasSize(canvasSize);
        for (int index = 0; index < captionObjects.size(); index++) {
            CaptionObject captionObject = captionObjects.get(index);
            Map<String, ArrayList<SEO>> userData = new HashMap<>();
            for (CaptionLiteObject captionLite : captionObject.getLiteObjects()) {
                ArrayList<SEO> items = captionBuilder.build(captionLite);
                subtitles.addAll(items);
                userData.put(captionLite.getPath(), items);
            }
            captionObject.setUserData(userData);
            captionObjects.set(index, captionObject);
        }
        return subtitles;
    }


    /**
     * 取消导出任务
     *
     * @return the VirtualVideo
     */
    public VirtualVideo cancelExport() {
        // A no-op when no export editor exists.
        if (null != exportEditor)
            this.exportEditor.cancelSave();
        return this;
    }


    /**
     * Drops the tags from the previous run, then re-adds at most the first tag of each scene. Each
     * tag is offset by the summed durations of the scenes before it; for example, with scenes of 3
     * and 4, a tag starting at 0.5 in the second scene is placed at 3.5.
     */
    public final void buildTimeline() {
        timelineItems.removeAll(sceneTimelineTags);
        sceneTimelineTags.clear();
        int scenePosition = 0;
        int scenecount = scenes.size();
        for (int index = 0; index < scenecount; index++) {
            Scene scene = scenes.get(index);
            List<TimelineTag> vlo = scene.getTags();
            if (vlo != null) {
                int size = Math.min(1, vlo.size());
                for (int i = 0; i < size; i++) {
                    TimelineTag v = vlo.get(i);
                    TimelineTag clone = new TimelineTag((BackgroundItem) v.getItem(),
                            scenePosition + v.getStart(), v.From(), false);
                    timelineItems.add(clone);
                    sceneTimelineTags.add(clone);
                }
            }
            scenePosition += scene.getDuration();
        }
    }


    /**
     * 设置滤镜
     *
     * @param filter the VisualFilterConfig
     */
    public void setVisualFilter(VisualFilterConfig filter) {
        // Replaces the filter list with this one config; keepOrder follows whether its type is
        // nonzero.
        List<VisualFilterConfig> vl = new ArrayList<>();
        vl.add(filter);
        try {
            if (false) {
                throw (InvalidArgumentException) null;
            }
            applyVisualFilters(vl, filter.getType() != 0);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call gives every mosaic item a new MosaicHolder and stores it on the item; other modes
     * are skipped inside addMosaicVisual.
     */
    public final List<BlendVisualM> collectBlendVisuals() {
        List<BlendVisualM> blendVisuals = new ArrayList<>();
        int count = dewatermarks.size();
        //只处理马赛克
        for (int i = 0; i < count; i++) {
            DewatermarkObject effectObject = dewatermarks.get(i);
            addMosaicVisual(effectObject, blendVisuals);
        }
        return blendVisuals;
    }


    /**
     * 设置滤镜id
     *
     * @param filterType the filterType
     * @return 是否设置成功
     */
    public boolean setVisualFilterType(int filterType) {
        // Type 0 is still added as a config, but keepOrder is then false.
        List<VisualFilterConfig> filters = new ArrayList<>();
        boolean filterEnable = filterType != 0;
        filters.add(new VisualFilterConfig(filterType));
        try {
            if (false) {
                throw (InvalidArgumentException) null;
            }
            applyVisualFilters(filters, filterEnable);
            return true;
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every pinned caption that has filter configs becomes a child of one non-repeating group. The
     * blend filter is taken from the first config of the last such caption, because vc is
     * overwritten in the loop; captions without configs are skipped.
     */
    public final List<VisualM> collectSubtitleVisuals() {
        List<VisualM> blendVisuals = new ArrayList<>();
        if (pinnedCaptions.size() > 0) {
            MGroup pinnedGroupM = new MGroup().enableRepeat(false);
            VisualFilterConfig vc = null;
            for (CaptionLiteObject li : pinnedCaptions) {
                if (li.getFilterConfigs() != null && li.getFilterConfigs().size() > 0) {
                    vc = (VisualFilterConfig) li.getFilterConfigs().get(0);
                    SEO seo = SubtitleBuilder.createSubtitle(li, canvasSize);
                    pinnedGroupM.addChild(seo);
                }
            }

            if (vc != null) {
                if (pinnedGroupM.getChildCount() > 0) {
                    BlendVisualM blendVisualM = new BlendVisualM(4, pinnedGroupM);
                    blendVisualM.setBlendSourceFilterType(vc.getType(), vc.toVisualParams());
                    blendVisuals.add(blendVisualM);
                }
            }
        }
        return blendVisuals;
    }

    /**
     * 刷新先前添加的
     *
     * @see #addTimelineItem(TimelineItem)
     * @see #addTimelineItemRange(TimelineItem, float, float)
     */
    public VirtualVideo flushTimeline() {
        // Hands the pending tags to the loader, then empties the list so later builds start
        // without them.
        sceneLoader.flush(timelineItems);
        timelineItems.clear();
        return this;
    }

    /**
     * Returns 0 for an empty list.
     */
    public final int maxTimelineTo(List<VisualM> visuals) {
        int count = visuals.size();
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = Math.max(value, visuals.get(i).getTimelineTo());
        }
        return value;
    }


    /**
     * Recycles only when a view is given; clearEffectCaches then empties the lists either way.
     */
    public VirtualVideo clearPreviewAnimations(VirtualVideoView playerView) {
        if (playerView != null && animationEffects.size() > 0) {
            for (AnimationEffects effect : animationEffects) {
                playerView.removeSource(effect, false);
                effect.recycle();
            }
            playerView.refresh();
        }
        clearEffectCaches();
        return this;
    }

    /**
     * Chooses the reference visual passed to insertSource. Case 1 is used only when overlayFirst
     * is false: the first template model, otherwise the first blend visual. Case 2 tries
     * customDraw, then the first VisualM template model. Only when there are no template models
     * does it try the first blend visual, then the first subtitle. Cases 3 and 4 use the first
     * subtitle when overlayFirst is true. Anything else returns null.
     */
    public final VisualM getVisualByType(int overlayPostion) {
        if (overlayPostion == 1) {
            //文字位于外层
            if (!overlayFirst) {
                if (this.mediaModels.size() > 0) {
                    return (VisualM) this.mediaModels.get(0);
                }
                if (blendVisuals.size() > 0) {
                    return blendVisuals.get(0);
                }
            }
        } else if (overlayPostion == 2) {
            //动画
            if (null != customDraw) {
                return customDraw;
            }
            if (this.mediaModels != null && this.mediaModels.size() > 0) {
                for (M m : mediaModels) {
                    if (m instanceof VisualM) {
                        return (VisualM) m;
                    }
                }
            } else {
                if (blendVisuals.size() > 0) {
                    return blendVisuals.get(0);
                }
                if (subtitleSegments.size() > 0) {
                    return subtitleSegments.get(0);
                }
            }
        } else if (overlayPostion == 3 || overlayPostion == 4) {
            if (overlayFirst) {
                if (subtitleSegments.size() > 0) {
                    return subtitleSegments.get(0);
                }
            }
        }
        return null;
    }

    @Override
    public VirtualVideo clone() {
        // Carries over scenes, captions, dewatermarks, effects, standalone media, templateId and
        // media groups by cloning each element. Music, timeline items, filters, watermark and
        // cover settings start at their defaults in the copy; media groups whose clone returns
        // null are skipped.
        VirtualVideo virtualVideo = new VirtualVideo();
        int scenespz = scenes.size();
        if (scenespz > 0) {
            for (int i = 0; i < scenespz; i++) {
                virtualVideo.scenes.add(scenes.get(i).clone());
            }
        }
        int count = captionObjects.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                virtualVideo.captionObjects.add(captionObjects.get(i).clone());
            }
        }
        count = captions.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                virtualVideo.captions.add(captions.get(i).clone());
            }
        }
        count = pinnedCaptions.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                virtualVideo.pinnedCaptions.add(pinnedCaptions.get(i).clone());
            }
        }
        count = dewatermarks.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                virtualVideo.dewatermarks.add(dewatermarks.get(i).clone());
            }
        }
        count = effectList.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                virtualVideo.effectList.add(effectList.get(i).copy());
            }
        }
        count = mediaObjects.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                virtualVideo.mediaObjects.add(mediaObjects.get(i).clone());
            }
        }

        virtualVideo.setTemplateId(templateId);
        count = mediaGroups.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                MediaGroup group = mediaGroups.get(i).clone();
                if (null != group)
                    virtualVideo.mediaGroups.add(group);
            }
        }
        return virtualVideo;
    }

    /**
     * 对象准备播放
     *
     * @param context
     * @param fps
     * @param backgroundColor
     */
    public final synchronized VirtualVideo prepareEditor(Context context, boolean fps, int backgroundColor) throws NotInitializedException {
        // Throws when the SDK is not initialized. The preview editor is reused through reset, and
        // the canvas is zeroed so sizing is recomputed.
        if (!CoreSdk.isInitialized()) {
            CoreLog.error("VidoCore  not be initialized.................");
            throw new NotInitializedException("VidoCore  not be initialized.");
        }
        if (previewEditor == null)
            previewEditor = new EnhanceVideoEditor(context);
        else
            previewEditor.reset();
        canvasSize.setSize(0, 0);
        // Cleared before loading so that a flag left over from an earlier load cannot end the wait
        // early.
        backgroundLoaded = false;
        // Only with fps true: loads the background and blocks this thread until the callback sets
        // the flag. The while loop guards against wakeups that come before the flag is set. An
        // interrupt is printed, and preparation then continues.
        if (fps && !sceneLoader.load(
                context, templateId,
                scenes, new TimelineLoader.Callback() {

                    @Override
                    public void onLoaded(BackgroundItem bg) {
                        if (bg != null) {
                            bg.setBackground(true);
                            addTimelineItemFull(bg, 0.0f, 0.0f, true);
                        }
                        synchronized (lock) {
                            backgroundLoaded = true;
                            lock.notifyAll();
                        }
                    }
                })) {
            synchronized (lock) {
                try {
                    while (!backgroundLoaded) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        prepareSnapshotEditor(fps, backgroundColor);
        return this;
    }

    /**
     * The item must be a BackgroundItem, otherwise the cast throws ClassCastException. An
     * exclusive item added as non-current resets templateId to 0; loader backgrounds pass
     * setCurrent true and leave it alone.
     */
    public final VirtualVideo addTimelineItemFull(TimelineItem timelineItem, float timeStart, float timeEnd, boolean setCurrent) {
        TimelineTag vlo = new TimelineTag((BackgroundItem) timelineItem, timeStart, timeEnd, setCurrent);
        timelineItems.add(vlo);
        if (timelineItem.isExclusive() && !setCurrent) {
            templateId = 0;
        }
        return this;
    }

    /**
     * A filter id other than -1 wins over the type; with id -1 the type must be non-null, or the
     * ordinal call throws.
     */
    public final Integer effectKey(EffectInfo effectInfo) {
        if (effectInfo.getFilterId() != -1) {
            return effectInfo.getFilterId();
        } else {
            return effectInfo.getEffectType().ordinal();
        }
    }

    /**
     * When any tag holds an exclusive item, both build paths skip scene visuals and transitions.
     */
    public final boolean hasAnyReadyItem() {
        boolean ready = false;
        for (TimelineTag tag : timelineItems) {
            if (tag.item.isExclusive()) {
                ready = true;
                break;
            }
        }
        return ready;
    }

    /**
     * Lays out each scene's media. cursor is the running position passed to MediaBuilder;
     * beforeTransitionTimelineCursor is where the next scene group begins. tagDuration records
     * whether the first scene had a tag and so decides whether groups get explicit ranges.
     */
    public final List<VisualM> buildVisuals(Context context, boolean forExport) {
        visualClips.clear();
        List<VisualM> visuals = new ArrayList<>();
        tempMedia.clear();
        videoObjects.clear();
        int cursor = 0;
        int tagDuration = 0;
        int beforeTransitionTimelineCursor = 0;
        int scenes = this.scenes.size();
        for (int sceneIndex = 0; sceneIndex < scenes; sceneIndex++) {
            Scene scene = this.scenes.get(sceneIndex);
            // A nonzero sceneLimit ends the layout once the cursor has reached it.
            if (sceneLimit != 0 && sceneLimit <= cursor) {
                break;
            }
            List<MediaObject> scMediaObjects = scene.getMediaObjects();

            // The first scene's first tag sets the starting offset, from its trim end in trim mode
            // or its end otherwise. An empty first scene also advances the cursor by that amount
            // and is skipped; later empty scenes are skipped without moving the cursor.
            if (sceneIndex == 0) {
                if (null != scMediaObjects && scMediaObjects.size() != 0) {
                    List<TimelineTag> tagLists = scene.getTags();
                    if (tagLists != null && tagLists.size() > 0) {
                        TimelineTag v = tagLists.get(0);
                        if (v != null) {
                            if (sceneLoader.isTrimMode()) {
                                tagDuration = CoreUtils.toMs(v.getTrimEnd());
                            } else {
                                tagDuration = CoreUtils.toMs(v.getEnd());
                            }
                            beforeTransitionTimelineCursor = tagDuration;
                        }
                    }
                } else {
                    List<TimelineTag> tagLists = scene.getTags();
                    if (tagLists != null && tagLists.size() > 0) {
                        TimelineTag v = tagLists.get(0);
                        if (sceneLoader.isTrimMode()) {
                            tagDuration = CoreUtils.toMs(v.getTrimEnd());
                        } else {
                            tagDuration = CoreUtils.toMs(v.getEnd());
                        }
                        cursor += tagDuration;
                        beforeTransitionTimelineCursor = tagDuration;
                    }
                    continue;
                }
            } else if (null == scMediaObjects || scMediaObjects.size() == 0) {
                continue;
            }
            SceneMode sceneType = scene.getMode();
            // Defaults to the full canvas. A combination scene recomputes the crop only when its
            // aspect differs from lastScale by more than 0.001, and cropping applies only when
            // enabled and lastScale is not -1.
            Rect tmpCropRect = new Rect(0, 0, canvasSize.width, canvasSize.height);
            if (sceneType == SceneMode.COMBINATION_MODE) {
                if (Math.abs(scene.getAspectRatio() - lastScale) > 0.001) {
                    CoreUtils.computeCropRect(scene.getAspectRatio(), canvasSize.width,
                            canvasSize.height, tmpCropRect, cropEnabled && lastScale != -1);
                }
            }

            List<VisualM> mSecenVisual = new ArrayList<>();
            int size = scMediaObjects.size();
            List<VisualM> multiVisuals = new ArrayList<>();
            // Declared once per scene, so after one media object with effects turns it off it
            // stays off for the rest of that scene.
            boolean multiTrackEnable = hasMultiTrack(scene);
            int timelineCursor = 0;
            for (int i = 0; i < size; i++) {
                MediaObject mediaO = scMediaObjects.get(i);
                List<AnimationGroup> keys = mediaO.getAnimationGroups();
                boolean noAnimation = (keys == null || keys.size() == 0);
                boolean multiAnimation = false;
                if (!noAnimation)
                    multiAnimation = keys.size() > 1;
                boolean usingEffect = false;
                List<VisualM> effectVisual = null;
                ArrayList<EffectInfo> effects = mediaO.getEffectsCopy();
                // Any effect disables animation and multi-track for this media object; usingEffect
                // is set only by a type between SLOW and REVERSE, which later gets a speed pass.
                if (effects != null && effects.size() > 0) {
                    effectVisual = new ArrayList<>();
                    int effectCount = effects.size();
                    EffectType effectType;
                    for (int effectIndex = 0; effectIndex < effectCount; effectIndex++) {
                        EffectInfo eff = effects.get(effectIndex);
                        effectType = eff.getEffectType();
                        if (effectType != null
                                && (effectType.ordinal() >= EffectType.SLOW.ordinal() && effectType.ordinal() <= EffectType.REVERSE.ordinal())) {
                            usingEffect = true;
                            break;
                        }
                    }
                    // 带特效的媒体不使用动画和多轨道
                    noAnimation = true;
                    multiTrackEnable = false;
                }
                int durationVideoUs = 0;
                if (mediaO.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                    if (!noAnimation) {
                        int groupCount = keys.size();
                        ArrayList<VisualM> imageSecenVisual = new ArrayList<>();
                        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                            AnimationGroup group = keys.get(groupIndex);
                            if (group.isValid()) {
                                boolean shader = ((AnimationObject) group.getAnimations().get(0)).isShader();
                                // The media duration is the longest among the valid groups; the
                                // first animation's isShader flag chooses between the shader and
                                // plain builders.
                                durationVideoUs = Math.max(durationVideoUs,
                                        !shader ? MediaBuilder.addImageAnimation(multiTrackEnable ? imageSecenVisual : mSecenVisual,
                                                sceneType, mediaO, group, sceneLimit, 0, multiTrackEnable, cursor,
                                                timelineCursor, tmpCropRect) : MediaBuilder.addImageShader(
                                                multiTrackEnable ? imageSecenVisual : mSecenVisual,
                                                sceneType, mediaO, group, sceneLimit, 0,
                                                multiTrackEnable, cursor, timelineCursor, tmpCropRect));
                            }
                        }
                        // Only linear scenes advance the cursors per media object; combination
                        // scenes advance once per scene at the end.
                        if (scene.getMode() == SceneMode.LINEAR_MODE) {
                            timelineCursor += durationVideoUs;
                            cursor += durationVideoUs;
                        }
                        // Receives the cursors already advanced, so linear group ranges end at the
                        // current position.
                        onMediaGroupImp(multiAnimation, multiTrackEnable, multiVisuals, imageSecenVisual,
                                sceneType, cursor, timelineCursor, mediaO);
                    } else {
                        if (multiTrackEnable) {
                            ArrayList<VisualM> imageSecenVisual = new ArrayList<>();
                            durationVideoUs = MediaBuilder.addImage(context, imageSecenVisual, sceneType, mediaO,
                                    cursor, sceneLimit, 0, true, forExport, tmpCropRect);
                            // The cursors are not advanced yet in this branch, so the duration is
                            // added in the arguments to get the same end-anchored range as the
                            // animated path.
                            onMediaGroupImp(multiAnimation, multiTrackEnable,
                                    multiTrackEnable ? multiVisuals : visuals, imageSecenVisual, sceneType,
                                    scene.getMode() == SceneMode.LINEAR_MODE ? cursor + durationVideoUs : cursor,
                                    scene.getMode() == SceneMode.LINEAR_MODE ? timelineCursor + durationVideoUs : timelineCursor,
                                    mediaO);
                        } else if (usingEffect) {
                            // Effect media build into their own list, so the speed pass below
                            // touches only them before they join the scene.
                            durationVideoUs = MediaBuilder.addImage(context, effectVisual, sceneType,
                                    mediaO, cursor, sceneLimit, 0, false, forExport, tmpCropRect);
                        } else {
                            durationVideoUs = MediaBuilder.addImage(context, mSecenVisual, sceneType,
                                    mediaO, cursor, sceneLimit, 0, false, forExport, tmpCropRect);
                        }
                        if (scene.getMode() == SceneMode.LINEAR_MODE) {
                            timelineCursor += durationVideoUs;
                            cursor += durationVideoUs;
                        }
                    }
                } else {
                    if (!noAnimation) {
                        int groupCount = keys.size();
                        ArrayList<VisualM> videoSecenVisual = new ArrayList<>();
                        // The media is marked enabled before building; when it was not enabled
                        // before, its audio is added separately to musicTracks below.
                        boolean enable = mediaO.isEnabled();
                        mediaO.setEnabled(true);
                        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                            AnimationGroup group = keys.get(groupIndex);
                            if (group.isValid()) {
                                boolean shader = ((AnimationObject) group.getAnimations().get(0)).isShader();
                                durationVideoUs = Math.max(durationVideoUs, !shader ? MediaBuilder.addVideoAnimation(multiTrackEnable ? videoSecenVisual : mSecenVisual, videoObjects, sceneType, mediaO, group, cursor,
                                        sceneLimit, 0, multiTrackEnable, timelineCursor, tmpCropRect) : MediaBuilder.addVideoShader(multiTrackEnable ? videoSecenVisual : mSecenVisual, videoObjects, sceneType, mediaO, group, cursor,
                                        sceneLimit, 0, multiTrackEnable, timelineCursor, tmpCropRect));
                            }
                        }
                        if (!enable) {
                            int end;
                            AudioObject audio = null;
                            M audioM = EnhanceVideoEditor
                                    .createMediaObject(null, mediaO.getPath(), true);
                            if (audioM instanceof AudioObject) {
                                audio = (AudioObject) audioM;
                                audio.setTimeRange(CoreUtils.toMs(mediaO.getStartTime()),
                                        CoreUtils.toMs(mediaO.getEndTime()));
                                // A non-empty clip window is offset from the scene start.
                                // Otherwise the audio begins at scene start plus the scene-local
                                // cursor and lasts the built duration; for example, 4000 + 2000
                                // with a duration of 3000 gives 6000..9000.
                                if (mediaO.getClipStart() < mediaO.getClipEnd()) {
                                    audio.setTimelineRange(
                                            beforeTransitionTimelineCursor
                                                    + CoreUtils.toMs(mediaO.getClipStart()),
                                            beforeTransitionTimelineCursor
                                                    + CoreUtils.toMs(mediaO.getClipEnd()));
                                } else {
                                    end = (beforeTransitionTimelineCursor + timelineCursor);
                                    audio.setTimelineRange(end, end + durationVideoUs);
                                }
                                // Same acceptance rule as addMusicTrack: a positive range, or
                                // exactly 0..0.
                                if (audio.getTimelineFrom() < audio.getTimelineTo()
                                        || (audio.getTimelineTo() == audio.getTimelineFrom()
                                        && audio.getTimelineFrom() == 0)) {
                                    MediaBuilder.applyAudioFilter(audio, mediaO, musicFilter, musicMixFactor,
                                            musicReverbOptions, musicReverbOptionsAlt);
                                    audio.setMixFactor(mediaO.getMixFactor());
                                    audio.setSpeed(mediaO.getSpeedValue());
                                    audio.setFadeInOut(100, 100);
                                    musicTracks.add(audio);
                                }
                            }
                        }

                        if (scene.getMode() == SceneMode.LINEAR_MODE) {
                            timelineCursor += durationVideoUs;
                            cursor += durationVideoUs;
                        }
                        onMediaGroupImp(multiAnimation, multiTrackEnable,
                                multiVisuals, videoSecenVisual, sceneType,
                                cursor,
                                timelineCursor, mediaO);
                    } else {
                        if (multiTrackEnable) {
                            ArrayList<VisualM> videoSecenVisual = new ArrayList<>();
                            durationVideoUs = MediaBuilder.addVideo(context, videoSecenVisual, videoObjects, sceneType,
                                    mediaO, cursor,
                                    sceneLimit, 0, true, forExport, timelineCursor, tmpCropRect, musicFilter, musicMixFactor, musicReverbOptions, musicReverbOptionsAlt);
                            onMediaGroupImp(multiAnimation, multiTrackEnable,
                                    multiTrackEnable ? multiVisuals : visuals,
                                    videoSecenVisual, sceneType,
                                    scene.getMode() == SceneMode.LINEAR_MODE ? cursor + durationVideoUs : cursor,
                                    scene.getMode() == SceneMode.LINEAR_MODE ? timelineCursor + durationVideoUs : timelineCursor, mediaO);
                        } else if (usingEffect) {
                            durationVideoUs = MediaBuilder.addVideo(context, effectVisual, videoObjects, sceneType,
                                    mediaO, cursor, sceneLimit, 0, false, forExport,
                                    timelineCursor, tmpCropRect, musicFilter, musicMixFactor, musicReverbOptions, musicReverbOptionsAlt);
                        } else {
                            durationVideoUs = MediaBuilder.addVideo(context, mSecenVisual, videoObjects, sceneType,
                                    mediaO, cursor, sceneLimit, 0, false, forExport,
                                    timelineCursor, tmpCropRect, musicFilter, musicMixFactor, musicReverbOptions, musicReverbOptionsAlt);
                        }
                        if (scene.getMode() == SceneMode.LINEAR_MODE) {
                            timelineCursor += durationVideoUs;
                            cursor += durationVideoUs;
                        }
                    }
                }
                // Start and end are both set to the cursor after this media object.
                mediaO.getEffectApplier().setTimeline(CoreUtils.toSeconds(cursor), CoreUtils.toSeconds(cursor));
                // Each speed-range effect is applied to this media object's own visuals before
                // they are merged into the scene list.
                if (usingEffect) {
                    List<EffectItem> fnEffect = mediaO.getEffectApplier().getEffects();
                    if (fnEffect != null) {
                        int count = fnEffect.size();
                        if (count > 0) {
                            EffectType effectType;
                            for (int id = 0; id < count; id++) {
                                EffectItem er = fnEffect.get(id);
                                effectType = er.getType();
                                if (effectType.ordinal() >= EffectType.SLOW.ordinal() && effectType
                                        .ordinal() <= EffectType.REVERSE.ordinal()) {
                                    SpeedEffectHelper.apply(er, effectVisual, er.getValue());
                                }
                            }
                        }
                    }
                    mSecenVisual.addAll(effectVisual);
                }
            }

            // The group spans the scene duration from the current start, but the range is set only
            // when the first scene had a tag. The start cursor advances either way.
            if (mSecenVisual.size() > 0) {
                MGroup videoClip = new MGroup(mSecenVisual);
                int durationTime = beforeTransitionTimelineCursor + CoreUtils.toMs(scene.getDuration());
                if (tagDuration > 0) {
                    videoClip.setTimelineRange(beforeTransitionTimelineCursor, durationTime);
                }
                visuals.add(videoClip);
                beforeTransitionTimelineCursor = durationTime;
            }

            // Multi-track groups end at their latest child end plus the scene start, since their
            // children carry scene-local ranges.
            if (multiVisuals.size() > 0) {
                MGroup videoClip = new MGroup(multiVisuals);
                int timlineMaxTo = maxTimelineTo(multiVisuals) + beforeTransitionTimelineCursor;
                if (tagDuration > 0) {
                    videoClip.setTimelineRange(beforeTransitionTimelineCursor, timlineMaxTo);
                }
                visuals.add(videoClip);
                beforeTransitionTimelineCursor = timlineMaxTo;
            }
            if (sceneType == SceneMode.COMBINATION_MODE) {
                cursor += CoreUtils.toMs(scene.getDuration());
            }
        }

        // Only the first speed-type effect in effectList is applied, and it covers all scene
        // visuals.
        for (EffectItem e : effectList) {
            if (e.getType() != null && e.getType().ordinal() >= EffectType.SLOW.ordinal()
                    && e.getType().ordinal() <= EffectType.REVERSE.ordinal()) {
                SpeedEffectHelper.apply(e, visuals, e.getValue());
                break;
            }
        }
        return visuals;
    }

    /**
     * 删除歌词
     *
     * @param playerView
     * @param data
     */
    public void removeCaption(VirtualVideoView playerView, CaptionLiteObject data) {
        // A null caption is ignored; the view may be null, in which case only the registration and
        // binding are dropped.
        if (data == null) {
            return;
        }
        if (captions.contains(data)) {
            captions.remove(data);
        }
        removeCaptionLite(playerView, data);
    }

    /**
     * 更新时间轴
     *
     * @see #setTemplateId
     * @see #addTimelineItem
     */
    public void updateTimeline() {
        // Hands the pending tags to the loader without clearing them, unlike flushTimeline.
        if (sceneLoader != null) {
            sceneLoader.update(timelineItems);
        }
    }


    /**
     * 删除歌词
     *
     * @param data
     */
    public void removeCaptionFromPreview(CaptionLiteObject data) {
        // Uses the current preview view, which may be null.
        removeCaption(previewView, data);
    }


    /**
     * 添加水印图片,并在镜像位置再添加一个
     */
    public void addWatermarkImage(WatermarkConfig watermark, EnhanceVideoEditor editor) {
        // Returns silently when the file cannot be found. Asset paths have their scheme prefix
        // stripped and are decoded to read the size; other paths are measured through
        // getMediaInfo.
        if (watermark.getPath() == null || TextUtils.isEmpty(watermark.getPath()) || !FileUtils.exists(editor.getContext(), watermark.getPath())) {
            return;
        }
        p000_try info = new p000_try();
        int width = 0;
        int height = 0;
        if (watermark.getPath().startsWith("asset")) {
            String assetPath = watermark.getPath().replaceFirst("assets://", "").replaceFirst("asset://", "");
            try (InputStream open = editor.getContext().getAssets().open(assetPath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                if (bitmap != null) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            EnhanceVideoEditor.getMediaInfo(watermark.getPath(), info, null);
            width = info.getVideoWidth();
            height = info.getVideoHeight();
        }
        RectF rectF = watermark.getRect();
        SEO go = new SEO(watermark.getPath(), width, height);
        go.setBlendEnabled(true);
        Rect rect = new Rect();
        // Auto size: a zero rect width takes the height from the rect and the width from the image
        // aspect, and left becomes a fraction of the free horizontal space. For example, a 200x100
        // image on a 1280x720 canvas with rect height 0.1 gives 144x72; left 1.0 places it at
        // 1136, flush right.
        if (watermark.isAutoSize()) {
            float ratio = (float) width / height;
            int index = 0, indexY = 0;
            if (rectF != null) {
                index = (int) (canvasSize.width * rectF.left);
                indexY = (int) (canvasSize.height * rectF.top);
                if (rectF.width() == 0) {
                    height = (int) (canvasSize.height * rectF.height());
                    width = (int) (height * ratio);
                    index = (int) ((canvasSize.width - width) * (rectF.left));
                } else if (rectF.height() == 0) {
                    width = (int) (canvasSize.width * rectF.width());
                    height = (int) (width / ratio);
                    indexY = (int) ((canvasSize.height - height) * (rectF.top));
                } else {
                    width = (int) (canvasSize.width * rectF.width());
                    height = (int) (canvasSize.height * rectF.height());
                }
            }
            rect.set(index, indexY, index + width, indexY + height);
            go.setLayoutMode(0);
        } else if (watermark.getLayoutMode() == WatermarkConfig.LAYOUT_ORIGINAL) {
            int index = 0, indexY = 0;
            if (rectF != null) {
                if (rectF.right > 0) {
                    width = (int) (width * rectF.right);
                }
                if (rectF.bottom > 0) {
                    height = (int) (height * rectF.bottom);
                }
                index = (int) ((canvasSize.width - width) * (rectF.left));
                indexY = (int) ((canvasSize.height - height) * (rectF.top));
            }
            rect.set(index, indexY, index + width, indexY + height);
            go.setLayoutMode(0);
        } else {
            // Any other layout takes all four rect edges as canvas fractions and maps FILL, FIT
            // and the rest to layout modes 0, 2 and 1.
            int index = 0, indexY = 0;
            if (rectF != null) {
                index = (int) (canvasSize.width * rectF.left);
                indexY = (int) (canvasSize.height * rectF.top);
            }
            rect.set(index, indexY, (int) (canvasSize.width * rectF.right), (int) (canvasSize.height * rectF.bottom));
            if (watermark.getLayoutMode() == WatermarkConfig.LAYOUT_FILL)
                go.setLayoutMode(0);
            else if (watermark.getLayoutMode() == WatermarkConfig.LAYOUT_FIT)
                go.setLayoutMode(2);
            else
                go.setLayoutMode(1);
        }

        // A random flag decides whether this image gets the range 0..duration or duration..0; the
        // mirrored copy receives the other order.
        boolean direction = App.getInstance().getRandom().nextBoolean();

        go.setShowRectangle(rect, rect);
        go.setAnimationType(M.p001_if.MO_ANIMATION_TYPE_STATIC);
        if (direction)
            go.setTimelineRange(0, (int) (watermark.getDuration() * 1000));
        else
            go.setTimelineRange((int) (watermark.getDuration() * 1000), 0);
        editor.addDataSource(go);

        addMirroredImage(watermark, editor, direction);
    }

    /**
     * Add mirrored watermark to another position
     *
     * @param watermark
     * @param editor
     * @param direction
     */
    public void addMirroredImage(WatermarkConfig watermark, EnhanceVideoEditor editor, Boolean direction) {

        // Takes the time order opposite to the main image's: direction true gives duration..0,
        // false gives 0..duration.
        int from = 0, to = 0;
        if (direction)
            from = (int) (watermark.getDuration() * 1000);
        else
            to = (int) (watermark.getDuration() * 1000);

        WatermarkConfig watermarkClone = watermark.clone();
        RectF rectF = watermarkClone.getRect();
        if (rectF != null) {
            // Mirrors the position through the centre; for example, left 0.9 and top 0.2 become
            // 0.1 and 0.8.
            rectF.left = 1 - rectF.left;
            rectF.top = 1 - rectF.top;
        }
        watermarkClone.setRect(rectF);

        if (watermarkClone.getPath() == null || TextUtils.isEmpty(watermarkClone.getPath()) || !FileUtils.exists(editor.getContext(), watermarkClone.getPath())) {
            return;
        }
        p000_try info = new p000_try();
        int width = 0;
        int height = 0;
        if (watermarkClone.getPath().startsWith("asset")) {
            String assetPath = watermarkClone.getPath().replaceFirst("assets://", "").replaceFirst("asset://", "");
            try (InputStream open = editor.getContext().getAssets().open(assetPath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                if (bitmap != null) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            EnhanceVideoEditor.getMediaInfo(watermarkClone.getPath(), info, null);
            width = info.getVideoWidth();
            height = info.getVideoHeight();
        }
        RectF rectF1 = watermarkClone.getRect();
        SEO go = new SEO(watermarkClone.getPath(), width, height);
        go.setBlendEnabled(true);
        Rect rect = new Rect();
        // Same three layout rules as addWatermarkImage, applied to the mirrored rect.
        if (watermarkClone.isAutoSize()) {
            float ratio = (float) width / height;
            int index = 0, indexY = 0;
            if (rectF1 != null) {
                index = (int) (canvasSize.width * rectF1.left);
                indexY = (int) (canvasSize.height * rectF1.top);
                if (rectF1.width() == 0) {
                    height = (int) (canvasSize.height * rectF1.height());
                    width = (int) (height * ratio);
                    index = (int) ((canvasSize.width - width) * (rectF1.left));
                } else if (rectF1.height() == 0) {
                    width = (int) (canvasSize.width * rectF1.width());
                    height = (int) (width / ratio);
                    indexY = (int) ((canvasSize.height - height) * (rectF1.top));
                } else {
                    width = (int) (canvasSize.width * rectF1.width());
                    height = (int) (canvasSize.height * rectF1.height());
                }
            }
            rect.set(index, indexY, index + width, indexY + height);
            go.setLayoutMode(0);
        } else if (watermarkClone.getLayoutMode() == WatermarkConfig.LAYOUT_ORIGINAL) {
            int index = 0, indexY = 0;
            if (rectF1 != null) {
                if (rectF1.right > 0) {
                    width = (int) (width * rectF1.right);
                }
                if (rectF1.bottom > 0) {
                    height = (int) (height * rectF1.bottom);
                }
                index = (int) ((canvasSize.width - width) * (rectF1.left));
                indexY = (int) ((canvasSize.height - height) * (rectF1.top));
            }
            rect.set(index, indexY, index + width, indexY + height);
            go.setLayoutMode(0);
        } else {
            int index = 0, indexY = 0;
            if (rectF1 != null) {
                index = (int) (canvasSize.width * rectF1.left);
                indexY = (int) (canvasSize.height * rectF1.top);
            }
            rect.set(index, indexY, (int) (canvasSize.width * rectF1.right), (int) (canvasSize.height * rectF1.bottom));
            if (watermarkClone.getLayoutMode() == WatermarkConfig.LAYOUT_FILL)
                go.setLayoutMode(0);
            else if (watermarkClone.getLayoutMode() == WatermarkConfig.LAYOUT_FIT)
                go.setLayoutMode(2);
            else
                go.setLayoutMode(1);
        }

        go.setShowRectangle(rect, rect);
        go.setAnimationType(M.p001_if.MO_ANIMATION_TYPE_STATIC);
        go.setTimelineRange(from, to);
        editor.addDataSource(go);
    }


    /**
     * 视频导出。
     *
     * @see ExportOptions
     */
    public VirtualVideo exportVideo(Context context, final String path, final ExportOptions options, final ExportListener callback) {

        // An uninitialized SDK ends with code -10 through the callback. A video currently bound
        // for playback throws, since export resets its own editor and would rebuild the shared
        // lists.
        if (!CoreSdk.isInitialized()) {
            CoreLog.error("VidoCore not be initialized.................");
            if (callback != null) {
                callback.onExportEnd(-10);
            }
            return this;
        }
        if (playing) {
            throw new IllegalArgumentException("Current object using for playback,Please create new one!");
        }
        if (exportEditor == null) {
            exportEditor = new EnhanceVideoEditor(context);
        }
        RdAuth.checkExport();
        exportEditor.reset();

        // Export continues immediately when load returns true, and otherwise from the callback
        // after the background item has been added.
        if (sceneLoader.load(
                context,
                templateId, scenes,
                new TimelineLoader.Callback() {
                    @Override
                    public void onLoaded(BackgroundItem bg) {
                        if (bg != null) {
                            bg.setBackground(true);
                            addTimelineItemFull(bg, 0.0f, 0.0f, true);
                        }
                        //异步之后的保存
                        doExport(path, options, callback);
                    }
                })) {
            doExport(path, options, callback);
        }
        return this;
    }


    // 模板组与时间轴片段统一绘制到一个自定义图层
    public final void buildCustomDraw(Context context, List<VisualM> visuals) {
        // Spans all media groups and timeline tags; the layer lasts 1000 times the span between
        // the earliest start and the latest end. prepare runs first, and each group is laid out
        // for the canvas before its visuals and audio are collected. With no tags or groups,
        // customDraw is left as it was.
        float compositionMinStartS = Float.MAX_VALUE;
        float compositionMaxEndS = Float.MIN_VALUE;
        final List<TimelineSpan> timeItems = new ArrayList<>();
        sceneLoader.prepare(context, timelineItems);
        for (MediaGroup group : mediaGroups) {
            compositionMinStartS = Math.min(group.getStart(), compositionMinStartS);
            compositionMaxEndS = Math.max(group.getEnd(), compositionMaxEndS);
            group.layout(canvasSize);
            visuals.addAll(group.getVisuals());
            musicTracks.addAll(group.getAudios());
        }
        for (TimelineTag tag : timelineItems) {
            compositionMinStartS = Math.min(compositionMinStartS, tag.getStart());
            if (sceneLoader.isTrimMode()) {
                compositionMaxEndS = Math.max(compositionMaxEndS, tag.getTrimEnd());
            } else {
                compositionMaxEndS = Math.max(compositionMaxEndS, tag.getEnd());
            }
            timeItems.add(tag);
            visuals.addAll(tag.getVisuals());
            musicTracks.addAll(tag.getAudios());
        }
        if (timeItems.size() > 0 || mediaGroups.size() > 0) {
            final float spanS = compositionMaxEndS - compositionMinStartS;
            int duration = (int) (1000.0F * spanS);
            customDraw = new CustomDrawM(duration) {
                private Paint paint = new Paint();

                // time arrives as a fraction of the layer and is scaled by the span; for example,
                // 0.25 of a 10 span is 2.5. Visible groups and tags whose start/end include that
                // value are drawn onto the canvas.
                @Override
                public void draw(Canvas canvas, float time) {
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    time *= spanS;
                    Rect rect = canvas.getClipBounds();
                    for (MediaGroup group : mediaGroups) {
                        if (group.getOpacity() > 0) {
                            if (group.getStart() <= time && time <= group.getEnd()) {
                                OverlayRenderer.drawGroup(canvas, overlayHelper, group, time, rect, paint);
                            }
                        }
                    }
                    for (TimelineSpan t : timeItems) {
                        if (time >= t.getStart() && time <= t.getEnd()) {
                            OverlayRenderer.drawItem(canvas, t, time, rect, paint);
                        }
                    }
                }
            };
            customDraw.setTimelineRange(0, duration);
            // Only the first filter passes true as the third argument, and the chain is closed
            // with addFilterTypeFinished.
            int size = visualFilters.size();
            for (int i = 0; i < size; i++) {
                VisualFilterConfig filterConfig = visualFilters.get(i);
                customDraw.addFilterType(filterConfig.getType(), filterConfig.toVisualParams(), i == 0);
            }
            customDraw.addFilterTypeFinished();
            overlayHelper.bindDraw(customDraw);
        }
    }


    /**
     * Image and video media objects are converted with their duration times 1000 and laid out on
     * the full canvas; other types are skipped. The results are inserted at the front of visuals,
     * ahead of the scene groups.
     */
    public final void buildImageVideos(Context context, List<VisualM> visuals, boolean forExport) {
        List<VisualM> imagesOrVideo = new ArrayList<>();
        for (MediaObject m : mediaObjects) {
            ImageObject imgObj;
            if (m.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                imgObj = new ImageObject(
                        m.getPath(), (int) (m.getDuration() * 1000), m.getIntrinsicWidth2(),
                        m.getIntrinsicHeight2());
            } else if (m.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                imgObj = new VideoObject(
                        m.getPath(), (int) (m.getDuration() * 1000), m.getIntrinsicWidth2(),
                        m.getIntrinsicHeight2(), m.hasAudio());
            } else continue;
            MediaBuilder.applyMedia(context, imgObj, m, forExport, new Rect(0,
                    0, canvasSize.width, canvasSize.height), false);
            int typeVideo = 0;
            if (m.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                VideoObject v = (VideoObject) imgObj;
                int timelineLength = v.getTimelineTo() - v.getTimelineFrom();
                // Repeats the video when its timeline span exceeds its source span; for example, a
                // 6000 span over a 2000 source loops.
                if (timelineLength > 0 && timelineLength > v.getTimeEnd() - v.getTimeStart()) {
                    v.enableRepeat(true);
                }
                v.setAudioMute(m.isEnabled());
                v.setMixFactor(m.getMixFactor());
                v.setSpeed(m.getSpeedValue());
                v.enableForceSW(m.isForceEnabled());
                if (m.isStabilized()) {
                    typeVideo = 2;//防抖
                }
                v.setAudioType(typeVideo);
            }
            imagesOrVideo.add(imgObj);
        }
        visuals.addAll(0, imagesOrVideo);
    }


    /**
     * 计算所有的片段时长
     */
    public float totalSceneDuration() {
        // Sums scene durations minus each transition's overlap with the next scene. An overlap is
        // counted only when both scenes last at least 0.05, a transition exists, and its type is
        // not blink white, blink black or null. For example, three scenes of 4 joined by
        // transitions of 1 give 10.
        float timelineFrom = 0;
        for (int i = 0; i < scenes.size(); i++) {
            Scene scene = scenes.get(i);
            int size = scenes.size();
            float transitionDuration = 0;
            if (i < size - 1) {
                Transition transition = scene.getTransition();
                Scene next = scenes.get(i + 1);
                boolean transitionEnable = scene
                        .getDuration() >= 0.05f && next.getDuration() >= 0.05f
                        && transition != null;
                if (transitionEnable) {
                    if (transition.getTransitionType() != TransitionType.TRANSITION_BLINK_WHITE
                            && transition
                            .getTransitionType() != TransitionType.TRANSITION_BLINK_BLACK) {
                        if (transition.getTransitionType() == TransitionType.TRANSITION_NULL) {
                            transitionDuration = 0.0f;
                        } else {
                            //转场时长
                            transitionDuration = transition.getDuration();
                        }
                    }
                }
            }
            timelineFrom += scene.getDuration() - transitionDuration;
        }
        return timelineFrom;
    }


    public final synchronized void populateEditorSources(EnhanceVideoEditor e,
                                                         float scale,
                                                         boolean scaleAlwaysKeep,
                                                         boolean cropEnabled) {
        // Sizing must run first, because buildVisuals, buildImageVideos and the layers below all
        // read canvasSize.
        computeOutSizeEx(scenes, scale, canvasSize, cropEnabled, scaleAlwaysKeep);

        List<VisualM> visuals = new ArrayList<>();
        List<T> transitions = new ArrayList<>();

        // Scene visuals and transitions are skipped when an exclusive item is on the timeline.
        if (!hasAnyReadyItem()) {
            visuals = buildVisuals(e.getContext(), true);
            visualClips.addAll(visuals);
            //create transitions
            transitions = buildTransitions();
        }
        buildImageVideos(e.getContext(), visuals, true);

        buildTimeline();
        buildCustomDraw(e.getContext(), visuals);

        // Appended rather than replaced, so repeated builds keep adding to animationEffects until
        // it is cleared.
        List<AnimationEffects> bound = collectEffectAnimations(effectList);
        if (bound.size() > 0) {
            animationEffects.addAll(bound);
        }


        for (final VisualM visualM : visuals) {
            e.addDataSource(visualM);
        }

        for (int id = 0; id < musicTracks.size(); id++) {
            AudioObject audio = (AudioObject) musicTracks.get(id);
            e.addDataSource(audio);
        }

        for (int id = 0; id < audioTracks.size(); id++) {
            AudioObject audio = (AudioObject) audioTracks.get(id);
            e.addDataSource(audio);
        }
        // Subtitles, blend visuals and watermark effects are rebuilt before populateEditor runs,
        // because populate and getVisualByType read them.
        subtitleSegments.clear();
        subtitleSegments.addAll(collectSubtitles());
        blendVisuals.clear();
        blendVisuals.addAll(collectBlendVisuals());
        watermarkEffects.clear();
        watermarkEffects.addAll(collectWatermarkEffects());
        for (AnimationEffects effect : animationEffects) {
            e.addDataSource(effect);
        }
        if (customDraw != null) {
            e.addDataSource(customDraw);
        }
        // overlayFirst true adds the template layers before the subtitles; false adds the
        // subtitles first. Transitions are added last in both cases.
        if (overlayFirst) {
            populateEditor(e);
            for (SEO subtitle : subtitleSegments) {
                e.addDataSource(subtitle);
            }
        } else {
            for (SEO subtitle : subtitleSegments) {
                e.addDataSource(subtitle);
            }
            populateEditor(e);
        }

        for (T transition : transitions) {
            e.addDataSource(transition);
        }

    }


    /**
     * With both targets set, the editor wins. Template models are added before applyFilters so the
     * filters reach them. Background models with a 0..0 range are stretched over the whole scene
     * length, for example 0..10000 for a total of 10.
     */
    public final void populate(p000_do editor, VirtualVideoView view) {
        Template template;
        if (templateId == 0) {
            template = new Template();
            TemplateManager.getInstance().apply(template, blendEffects);
        } else {
            template = CoreSdk.getTemplate(templateId);
        }
        if (template != null) {
            mediaModels = template.getModels(true, pending);
            if (null != mediaModels) {
                if (editor != null) {
                    for (M m : mediaModels) {
                        editor.addDataSource(m);
                    }
                } else if (view != null) {
                    for (M m : mediaModels) {
                        view.addSource(m);
                    }
                }
                applyFilters();


            }

            List<M> bottom = CoreSdk.getBackgroundModels(template, pending);
            if (null != bottom) {
                float totalDurationS = totalSceneDuration();
                for (M m : bottom) {
                    if (totalDurationS > 0 && m.getTimelineFrom() == m.getTimelineTo()
                            && m.getTimelineTo() == 0) {
                        m.setTimelineRange(0, (int) (1000.0F * totalDurationS));

                    }
                    if (editor != null) {
                        editor.addDataSource(m);
                    } else if (view != null) {
                        view.addSource(m);
                    }
                }
            }
        }
        // Adds blend visuals, pinned-caption groups and watermark effects after the template
        // layers, in that order.
        for (VisualM blendVisual : blendVisuals) {
            if (editor != null) {
                editor.addDataSource(blendVisual);
            } else if (view != null) {
                view.addSource(blendVisual);
            }
        }

        List<VisualM> captionVisuals = collectSubtitleVisuals();
        for (VisualM captionVisual : captionVisuals) {
            if (editor != null) {
                editor.addDataSource(captionVisual);
            } else if (view != null) {
                view.addSource(captionVisual);
            }
        }
        for (AnimationEffects watermark : watermarkEffects) {
            if (editor != null) {
                editor.addDataSource(watermark);
            } else if (view != null) {
                view.addSource(watermark);
            }
        }
    }

    /**
     * Resets the view when it is bound to another video. The canvas starts with the view's max
     * side and height 0, so computeOutSize derives the real size from the aspect ratio.
     */
    public final void bindPreview(final VirtualVideoView playerView) {
        if (playerView.getVirtualVideo() != this)
            playerView.reset();
        canvasSize.setSize(playerView.getPreviewMaxWH(), 0);
        previewAspectRatio = playerView.getPreviewAspectRatio();
        //获取输出尺寸
        computeOutSize(scenes, previewAspectRatio, canvasSize);

        List<VisualM> visuals = new ArrayList<>();
        List<T> transitions = new ArrayList<>();

        if (!hasAnyReadyItem()) {
            visuals = buildVisuals(playerView.getContext(), false);
            visualClips.addAll(visuals);
            //create transitions
            transitions = buildTransitions();
        }

        buildImageVideos(playerView.getContext(), visuals, false);
        buildTimeline();
        buildCustomDraw(playerView.getContext(), visuals);

        List<AnimationEffects> bound = collectEffectAnimations(effectList);
        if (bound.size() > 0) {
            animationEffects.addAll(bound);
        }

        for (final VisualM visualM : visuals) {
            playerView.addSource(visualM);
        }

        subtitleSegments.clear();
        subtitleSegments.addAll(collectSubtitles());
        blendVisuals.clear();
        blendVisuals.addAll(collectBlendVisuals());
        watermarkEffects.clear();
        watermarkEffects.addAll(collectWatermarkEffects());
        for (AnimationEffects effect : animationEffects) {
            playerView.addSource(effect);
        }

        if (customDraw != null) {
            playerView.addSource(customDraw);
        }

        // Same layering rule as the editor path, but only subtitles with a positive range are
        // added, and audio comes after the overlays.
        if (overlayFirst) {
            populateView(playerView);
            for (SEO subtitle : subtitleSegments) {
                if (subtitle.getTimelineFrom() < subtitle.getTimelineTo()) {
                    playerView.addSource(subtitle);
                }
            }
        } else {
            for (SEO subtitle : subtitleSegments) {
                if (subtitle.getTimelineFrom() < subtitle.getTimelineTo()) {
                    playerView.addSource(subtitle);
                }
            }
            populateView(playerView);
        }
        for (int i = 0; i < musicTracks.size(); i++) {
            AudioObject audio = (AudioObject) musicTracks.get(i);
            playerView.addSource(audio);
        }

        for (int i = 0; i < audioTracks.size(); i++) {
            AudioObject audio = (AudioObject) audioTracks.get(i);
            playerView.addSource(audio);
        }
        for (T transition : transitions) {
            playerView.addSource(transition);
        }
        // build, noise level, prepare and seek must come after all sources are added; the video is
        // marked playing only at the end.
        playerView.build(canvasSize.getMaxSide(), playerView.getPreviewAspectRatio(), false);
        playerView.setAudioNsLevel(audioNsLevel);
        playerView.prepare();
        playerView.seekTo(0);
        playerView.setVirtualVideo(this);
        this.playing = true;
    }


    /**
     * Removes the segment from the view only if its range is positive, since only those are
     * inserted; it is recycled in every case.
     */
    public final void removeSubtitle(VirtualVideoView playerView, SEO subtitle) {
        if (subtitle != null) {
            subtitleSegments.remove(subtitle);
            if (subtitle.getTimelineFrom() < subtitle.getTimelineTo()) {
                playerView.removeSource(subtitle, false);
            }
            subtitle.recycle();
        }
    }

    /**
     * Detaches the effect from the item first, then removes it from the view when one is given and
     * releases it; mosaic holders are released only while the item is still in mosaic mode.
     */
    public final void clearDewatermark(VirtualVideoView playerView, DewatermarkObject item) {
        Object effect = item.getEffect();
        item.setEffect(null);
        if (effect instanceof AnimationEffects) {
            AnimationEffects effects = (AnimationEffects) effect;
            watermarkEffects.remove(effects);
            if (playerView != null) {
                playerView.removeSource(effects, false);
            }
            effects.recycle();
        } else if (effect instanceof MosaicHolder) {
            if (item.getMode() == DewatermarkObject.DewatermarkMode.mosaic) {
                MosaicHolder mosaic = (MosaicHolder) effect;
                if (playerView != null) {
                    playerView.removeSource(mosaic.getMosaicVisual(), false);
                }
                blendVisuals.remove(mosaic.getMosaicVisual());
                mosaic.release();
            }
        }
    }


    /**
     * 快照
     *
     * @param context {@link Context}
     * @param time    快照截取的位置
     * @param bitmap  传入的{@link Bitmap}对象,用于存储返回的视频预览帧.
     * @return 获取预览图片是否成功.
     * @see #captureSnapshot(Context, float, Bitmap, boolean)
     */
    public boolean snapshot(Context context, float time, Bitmap bitmap) {
        // Uses a precise seek and a black background.
        return captureSnapshot(context, time, bitmap, false);
    }


    /**
     * The bound object may be one segment or a list. Without a view, a list is only emptied and
     * its segments stay in subtitleSegments.
     */
    public final void removeCaptionLite(VirtualVideoView playerView, CaptionLiteObject data) {
        Object object = data.getBindInternalObject();
        if (object != null) {
            data.setBindInternalObject(null);
            if (object instanceof SEO) {
                if (playerView != null) {
                    removeSubtitle(playerView, (SEO) object);
                }
            } else if (object instanceof List) {
                List<SEO> subtitles = (List<SEO>) object;
                if (subtitles != null) {
                    int count = subtitles.size();
                    if (playerView != null) {
                        for (int i = 0; i < count; i++) {
                            removeSubtitle(playerView, subtitles.get(i));
                        }
                    }
                    subtitles.clear();
                }
            }
        }
    }

    /**
     * 获取快照（不可在主线程调用）
     *
     * @param context  {@link Context}
     * @param time     快照截取的位置
     * @param bitmap   传入的{@link Bitmap}对象,用于存储返回的视频预览帧.
     * @param fastSeek 快照模式
     * @return 获取预览图片是否成功.在主线程调用时会抛出异常.
     */
    public synchronized boolean captureSnapshot(Context context, float time, Bitmap bitmap, boolean fastSeek) {
        // Must be called off the main thread; snapshotInternal throws there.
        return snapshotInternal(context, time, bitmap, fastSeek, Color.BLACK);
    }

    /**
     * Only segments still present in subtitleSegments are removed from the view; every segment is
     * recycled and the map is emptied.
     */
    public final void removeCaptionObject(VirtualVideoView playerView, CaptionObject data) {
        Object obj = data.getUserData();
        if (obj != null) {
            data.setUserData(null);
            Map<String, ArrayList<SEO>> subtitles = (HashMap<String, ArrayList<SEO>>) obj;
            for (Map.Entry<String, ArrayList<SEO>> item : subtitles.entrySet()) {
                if (item != null) {
                    for (SEO subtitle : item.getValue()) {
                        if (subtitle != null) {
                            if (subtitleSegments.remove(subtitle)) {
                                playerView.removeSource(subtitle, false);
                            }
                            subtitle.recycle();
                        }
                    }
                    item.getValue().clear();
                }
            }
            subtitles.clear();
        }
    }


    /**
     * Throws on the main thread. When no preview editor exists, one is built using fastSeek as the
     * fps flag, so a fast snapshot also waits for the background. A null context or an
     * initialization failure returns false.
     */
    public synchronized boolean snapshotInternal(Context context, float time, Bitmap bitmap, boolean fastSeek, int background) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SdkLog.error("VirtualVideo", "Snapshot on main thread.");
            throw new IllegalThreadException("Snapshot on main thread.");
        }
        if (previewEditor == null) {
            if (context == null) {
                SdkLog.error("VirtualVideo", "Context is null while snapshot`s not built.");
                return false;
            }
            try {
                prepareEditor(context, fastSeek, background);
            } catch (NotInitializedException e) {
                e.printStackTrace();
                return false;
            }
        }
        return previewEditor.getSnapshot(CoreUtils.toMs(time), bitmap, fastSeek);
    }


    /**
     * Mosaic items only: builds a segment from the item's lite object, wraps it in a MosaicHolder
     * over the item's timeline window, and stores the holder on the item.
     */
    public final void addMosaicVisual(DewatermarkObject effectObject, List<BlendVisualM> visuals) {
        if (effectObject.getMode() == DewatermarkObject.DewatermarkMode.mosaic) {
            CaptionLiteObject sourceObject = effectObject.getLiteObject();
            if (sourceObject != null) {
                SEO subtitle = SubtitleBuilder.createSubtitle(sourceObject, canvasSize);
                MosaicHolder obj = new MosaicHolder(subtitle,
                        CoreUtils.toMs(effectObject.getStartTimeline()), CoreUtils.toMs(effectObject.getEndTimeline()));
                effectObject.setEffect(obj);
                visuals.add(obj.getBlendVisual());
            }
        }
    }

    /**
     * Pairs the visualClips entry at each scene index with the next one. It stops as soon as an
     * index passes the end of visualClips and skips pairs where either side is shorter than
     * minVisualDuration. A direction other than -1 builds a TCustomShader, which requires both
     * entries to be MGroups; otherwise TransitionFactory decides. An exception is printed and only
     * that scene is skipped.
     */
    public final List<T> buildTransitions() {
        List<T> transitions = new ArrayList<>();
        for (int id = 0; id < scenes.size(); id++) {

            try {
                if (id >= scenes.size())
                    return transitions;
                Scene ms = scenes.get(id);
                Transition tsi = ms.getTransition();
                if (tsi != null) {
                    if (id >= visualClips.size())
                        return transitions;
                    VisualM sVisual = visualClips.get(id);
                    int end = id + 1;
                    if (end < scenes.size()) {
                        if (end < visualClips.size()) {
                            VisualM eVisual = visualClips.get(end);
                            if (sVisual.getDuration() < minVisualDuration || eVisual.getDuration() < minVisualDuration) {
                                continue;
                            }
                            int duration = (int) (tsi.getDuration() * 1000);
                            if (tsi.getDirection() != -1) {
                                VisualM.p001_do visualType =
                                        TransitionFactory.createShaderType(tsi.getParams());
                                transitions.add(new TCustomShader(
                                        (MGroup) sVisual, (MGroup) eVisual, tsi.getDirection(), visualType, duration));
                            } else {
                                T transition = TransitionFactory.create(tsi, sVisual, eVisual, duration);
                                if (transition != null) {
                                    transitions.add(transition);
                                }
                            }

                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return transitions;
    }

    public final void doExport(String path, ExportOptions options, final ExportListener callback) {
        // scaleAlwaysKeep is honoured only when the requested aspect ratio is 0.
        boolean scaleAlwaysKeep = options.getAspectRatio() == 0 ? options.isScaleAlwaysKeep() : false;
        canvasSize.setSize(options.getWidth(), options.getHeight());
        exportEditor.setAudioNsLevel(audioNsLevel);
        cropEnabled = options.isCropEnabled();
        lastScale = options.getAspectRatio();
        populateEditorSources(exportEditor, options.getAspectRatio(), scaleAlwaysKeep, options.isCropEnabled());
        options.setOutputSize(canvasSize.getWidth2(), canvasSize.getHeight2());
        if (coverConfig != null) {
            ExportUtils.saveCover(coverConfig.getSourcePath(), coverConfig.getPath());
            WatermarkConfig item = new WatermarkConfig(coverConfig.getPath());
            item.setRect(coverConfig.getRect());
            addWatermarkImage(item, exportEditor);
        } else if (watermark != null) {
            addWatermarkImage(watermark, exportEditor);
        }
        p000_try mediaInfo = options.getMediaInfo();
        if (TextUtils.isEmpty(path))
            throw new IllegalArgumentException("Export filepath is null.");
        File exportTemp = new File(path);
        final File parent = exportTemp.getParentFile();
        if (null != parent && !parent.exists())
            parent.mkdirs();

        // A cached result keyed on every setting that affects the output. When it points to an
        // absolute path, the file is copied instead of encoding again.
        MediaObject obj = ExportCache.find(options.getAspectRatio()
                , options.getWidth(), templateId, keepOrder, musicList, coverConfig, exportConfig, scenes, sceneLimit, captions, pinnedCaptions,
                captionObjects, dewatermarks, blendEffects, animationEffects, effectList, timelineItems, mediaGroups);
        CoreLog.debug("VirtualVideo", "doExport :" + path + ">> " + obj);
        if (obj != null && obj.getPath().startsWith("/")) {
            callback.onExportStart();

            final File original = new File(obj.getPath());
            FileUtils.copy(original, new File(path), new FileUtils.CopyListener() {
                @Override
                public boolean onProgress(int current, int total) {
                    // During the copy, a false return from onExporting ends with the cancel code,
                    // and a failed export permission ends with -2002; true stops the copy.
                    // Reaching the total ends with the success code.
                    if (current < total) {
                        if (!callback.onExporting(current, total)) {
                            releaseExportEditor();
                            callback.onExportEnd(exportCancelCode);
                            return true;
                        }
                        if (!RdAuth.exportEnable()) {//异常退出
                            releaseExportEditor();
                            Log.e("VirtualVideo", "onProgress: executeEx:" + RdAuth.exportFailedMsg());
                            callback.onExportEnd(-2002);
                            return true;
                        }
                    } else {
                        releaseExportEditor();
                        callback.onExportEnd(exportSuccessCode);
                    }
                    return false;
                }

                @Override
                public void onFailed() {
                    releaseExportEditor();
                    callback.onExportEnd(exportCancelCode);
                }
            });

            return;
        }
        // No usable cache entry, so the editor encodes the file.
        saveVideo(path, options, mediaInfo, callback);
    }


    /**
     * Adds the whole filter chain to each VisualM template model. Only the first config passes
     * true, and each model's chain is closed with addFilterTypeFinished.
     */
    public final void applyFilters() {
        if (filterEnabled) {
            if (mediaModels != null && mediaModels.size() > 0) {
                for (M m : mediaModels) {
                    if (m instanceof VisualM) {
                        VisualM visual = (VisualM) m;
                        for (int i = 0; i < visualFilters.size(); i++) {
                            visual.addFilterType(visualFilters.get(i).getType(), visualFilters.get(i).toVisualParams(), i == 0);
                        }
                        visual.addFilterTypeFinished();
                    }
                }
            }
        }
    }

    /**
     * Repeats the chain on the custom-draw layer, so filter changes reach it without rebuilding.
     */
    public final void reapplyFilters() {
        if (customDraw != null) {
            int size = visualFilters.size();
            for (int i = 0; i < size; i++) {
                VisualFilterConfig config = visualFilters.get(i);
                customDraw.addFilterType(config.getType(), config.toVisualParams(), i == 0);
            }
            customDraw.addFilterTypeFinished();

        }
    }

    public final void saveVideo(final String filePath, final ExportOptions options, p000_try mediaInfo,
                                final ExportListener callback) {

        // onSaving cancels at most once, either when the listener returns false or when export
        // permission is lost. onSavePost reports -2002 instead of the editor's code when
        // permission was lost.
        int result = exportEditor.save(filePath, options.getEncodeMode(), mediaInfo,
                options.getEncodeOption(), false,
                new EnhanceVideoEditor.p001_new() {
                    private boolean cancelled = false;

                    @Override
                    public void onSavePost(EnhanceVideoEditor editor, int reCode) {
                        releaseExportEditor();
                        if (RdAuth.exportEnable()) {
                            callback.onExportEnd(reCode);
                        } else {
                            Log.e("VirtualVideo", "onSavePost: " + RdAuth.exportFailedMsg());
                            callback.onExportEnd(-2002);
                        }
                    }

                    @Override
                    public void onSaveStart(EnhanceVideoEditor editor) {
                        callback.onExportStart();
                    }

                    @Override
                    public void onSaving(EnhanceVideoEditor editor, int currentTimeUs, int totalTimeUs) {
                        if (!cancelled) {
                            if (!callback.onExporting(currentTimeUs, totalTimeUs)) {
                                cancelled = true;
                                exportEditor.cancelSave();
                            }

                            if (!RdAuth.exportEnable()) {
                                cancelled = true;
                                exportEditor.cancelSave();
                            }
                        }

                    }
                });

        // A start result below the success code is reported at once, since no save callbacks will
        // follow.
        if (result < exportSuccessCode) {
            callback.onExportEnd(result);
        }
    }

    /**
     * Export editors are released after every finished or cancelled export, so the next export
     * creates a new one.
     */
    public final void releaseExportEditor() {
        if (exportEditor != null) {
            exportEditor.release();
            exportEditor = null;
        }
    }


    /**
     * 设置滤镜列表
     *
     * @param filterEnable the enable
     * @param configs      the configs
     */
    public final void applyVisualFilters(List<VisualFilterConfig> configs, boolean filterEnable) {
        // keepOrder: false for no configs, true for more than one, and filterEnable for exactly
        // one. For example, a single config with filterEnable false gives false. Scenes receive
        // the chain only when it is non-empty; template models and the custom-draw layer are
        // updated in both cases.
        if (visualFilters == null) {
            visualFilters = new ArrayList<>();
        } else {
            visualFilters.clear();
        }
        keepOrder = filterEnable;
        if (configs == null || configs.size() == 0) {
            keepOrder = false;
        } else {
            if (configs.size() > 1) {
                keepOrder = true;
            }
        }

        for (int i = 0; configs != null && i < configs.size(); i++) {
            VisualFilterConfig config = configs.get(i);
            visualFilters.add(config);
        }
        if (configs != null && configs.size() > 0) {
            int size = scenes.size();
            for (int i = 0; i < size; i++) {
                Scene ms = scenes.get(i);
                ms.applyToMediaObjects(visualFilters);
            }
        }

        applyFilters();
        reapplyFilters();

    }


    /**
     * 重置,释放所有对象
     *
     * @see #clearAll()
     */
    public void reset() {
        // Same as clearAll.
        clearAll();
    }


    /**
     * The aspect comes from the first timeline item, using float division so that 1920x1080 gives
     * about 1.78 rather than 1. With no items the previous value stays. Snapshot-ex mode is on for
     * fast mode or when any scene uses combination mode.
     */
    public final void prepareSnapshotEditor(boolean fastMode, int backgroundColor) {
        for (TimelineTag tag : timelineItems) {
            previewAspectRatio = tag.getItem().getWidth()
                    / (tag.getItem().getHeight() + 0.0f);
            break;
        }
        populateEditorSources(previewEditor, previewAspectRatio, false, false);
        boolean snapshotEx = fastMode;
        if (!snapshotEx) {
            for (final Scene ms : scenes) {
                if (ms.getMode() == SceneMode.COMBINATION_MODE) {
                    snapshotEx = true;
                    break;
                }
            }
        }
        previewEditor.setSnapshotExMode(snapshotEx);
        previewEditor.prepare(true, 1.0f * canvasSize.width / canvasSize.height,
                false, false, false, backgroundColor);
    }

    /**
     * 删除本VirtualVideo所有对象，并释放内存
     */
    public synchronized void clearAll() {
        // Releases and empties everything, resets templateId, flags and filters, sets
        // musicMixFactor to 0 instead of the constructor's 0.5, and hands remaining timeline tags
        // to the loader before the GC hint.
        lastScale = -1;
        previewAspectRatio = 0;
        playing = false;
        pending = false;
        templateId = 0;
        blendEffects.clear();
        for (VideoObject obj : videoObjects) {
            obj.recycle();
        }
        videoObjects.clear();
        for (AudioObject obj : musicTracks) {
            obj.recycle();
        }
        musicTracks.clear();
        for (AudioObject obj : audioTracks) {
            obj.recycle();
        }
        audioTracks.clear();
        for (AnimationEffects obj : animationEffects) {
            obj.recycle();
        }
        animationEffects.clear();
        effectList.clear();

        for (AnimationEffects obj : watermarkEffects) {
            obj.recycle();
        }
        watermarkEffects.clear();
        for (Music obj : musicList) {
            obj.setAudioObject(null);
        }
        musicList.clear();

        clearEffectCaches();
        for (M obj : tempMedia) {
            obj.recycle();
        }
        tempMedia.clear();

        int size = scenes.size();
        for (int i = 0; i < size; i++) {
            Scene ms = scenes.get(i);
            List<MediaObject> mList = ms.getMediaObjects();
            if (mList != null) {
                int count = mList.size();
                for (int j = 0; j < count; j++) {
                    mList.get(j).reset();
                }
            }
        }

        scenes.clear();
        for (CaptionLiteObject caption : captions) {
            caption.setBindInternalObject(null);
        }
        captions.clear();
        for (CaptionObject caption : captionObjects) {
            caption.setUserData(null);
        }
        captionObjects.clear();
        for (DewatermarkObject d : dewatermarks) {
            d.release();
        }
        dewatermarks.clear();
        for (SEO obj : subtitleSegments) {
            obj.recycle();
        }
        subtitleSegments.clear();
        for (VisualM visualM : blendVisuals) {
            visualM.recycle();
        }
        blendVisuals.clear();
        for (CaptionLiteObject object : pinnedCaptions) {
            object.setBindInternalObject(null);
        }
        pinnedCaptions.clear();
        if (mediaModels != null) {
            mediaModels.clear();
            mediaModels = null;
        }

        if (exportEditor != null) {
            exportEditor.release();
            exportEditor = null;
        }
        if (previewEditor != null) {
            previewEditor.release();
            previewEditor = null;
        }

        visualFilters.clear();
        mediaObjects.clear();
        overlayFirst = true;
        flushTimeline();
        if (null != customDraw) {
            customDraw.recycle();
            customDraw = null;
        }
        musicReverbOptions = null;
        musicReverbOptionsAlt = null;
        musicFilter = null;
        musicMixFactor = 0f;
        if (mediaGroups != null) {
            mediaGroups.clear();
        }
        if (templates != null) {
            templates.clear();
        }
        System.gc();
    }

    /**
     * Throws any Throwable without a throws clause, because the unchecked cast to E is erased.
     * Callers write throw rethrow(x) so the compiler treats the call as ending the method.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * 导出进度观察者
     */
    public interface ExportCallback {
        /**
         * 导出进度
         *
         * @param timestamp 当前帧的时间戳
         * @param duration  当前时间轴总时长
         * @param extraInfo 附带信息
         */
        boolean onProgress(int timestamp, int duration, Object extraInfo);
    }

    /**
     * width and height come from the superclass; the 2-suffixed getters expose them.
     */
    public static class CanvasSize extends EnhanceVideoEditor.p001_byte {


        public CanvasSize(int width, int height) {
            super(width, height);
        }

        public int getHeight2() {
            return height;
        }

        public int getWidth2() {
            return width;
        }

        /**
         * 0 when both sides are 0, which computeOutSizeEx treats as the 640 default.
         */
        public int getMaxSide() {
            return Math.max(width, height);
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return super.toString() + " w:" + width + ",h:" + height;
        }
    }

}
