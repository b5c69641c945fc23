/*
 * Collects the parts of a video project: scenes, loose media, captions, effects, music, custom
 * draws and fragments. It turns them into render items for one of three consumers: an on-screen
 * preview, a background snapshot editor or a file export. Each path first fixes the output size in
 * setupEditorSize or bindPlaybackView. Then renderFrames, buildMediaObjects, buildAEFragments and
 * collectAudio gather visuals and audio, and applyToEditor hands every layer to an editor or a
 * proxy in a fixed order. The many list fields are shared state: the add and set methods fill
 * them, each build pass rebuilds the derived ones, and clearAll empties them all. Preparation
 * through mediaBuilder.prepare may finish later through a callback, so export, preview and
 * snapshot each either go on at once or continue from that callback. An object bound to playback
 * refuses to export.
 */
package com.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.audio.ClipPrepareTask;
import app.audio.EngineManager;
import app.audio.ExportListenerAdapter;
import app.audio.EditorHost;
import app.audio.ExportProgressListener;
import app.audio.PlaybackListener;
import app.audio.PreviewReadyCallback;
import callback.SnapshotReadyCallback;

import com.core.models.AEFragmentInfo;
import com.core.models.CustomDrawObject;
import com.core.models.DewatermarkObject;
import com.core.models.EffectInfo;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.MusicFilterType;
import com.core.models.PermutationMode;
import com.core.models.Scene;
import com.core.models.Trailer;
import com.core.models.Transition;
import com.core.models.TransitionType;
import com.core.models.VideoConfig;
import com.core.models.VisualFilterConfig;
import com.core.models.VisualFilterInterface;
import com.core.models.Watermark;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.caption.CaptionObject;
import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.MediaContent;
import com.core.models.CanvasObject;
import com.core.models.CustomDrawObject;
import com.core.models.internal.SceneCallback;
import com.core.models.internal.AEFragmentInfoImpl;
import com.core.models.internal.EffectDescriptor;
import com.core.models.internal.DewatermarkEffect;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.ExportConfig;
import com.alvaza.internal.editor.modal.CustomDrawM;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import app.media4.CanvasFitter;
import app.media4.CaptionConverter;
import app.media4.CanvasObjectAdapter;
import app.media4.EnhanceEditorSession;
import app.media4.MediaLayoutHelper;
import app.media4.MusicConverter;
import app.media4.SceneTimelineBuilder;
import app.media4.SceneLayoutHelper;
import app.media4.CaptionSegmentBuilder;
import app.media4.TimelineBuilder;
import app.media4.TimelineSceneBuilder;
import app.media4.TimelineSync;
import app.media4.TimelineManager;
import app.media4.TimelineManager2;
import app.media4.VideoRenderHelper;

import exceptions.MediaException;
import exceptions.ThreadStateException;
import exceptions.VideoException;

import app.download.FileUtils2;

import app.export.ExportListener;

import logging.ErrorReporter;

import outro.Outro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class VirtualVideo implements VisualFilterInterface {
    /**
     * Created at the end of bindPlaybackView and set to null by clearAll; updateSceneTiming only
     * works while it is set.
     */
    public TimelineManager2 playbackController;
    /**
     * Set by setPlaybackView. linkMediaObject, showCaption and updateSceneTiming do nothing until
     * it is non-null.
     */
    public VirtualVideoView videoView;
    public Watermark watermark;
    /**
     * Render list for the preview: bindPlaybackView fills it from renderFrames, then
     * buildMediaObjects and collectAudio add to it.
     */
    public ArrayList previewObjects;
    public Trailer trailer;
    /**
     * Holds the SceneTimelineBuilder made by the latest renderFrames call, whether that call was
     * for export or for preview.
     */
    public SceneTimelineBuilder exportTask;
    public Outro outro;
    /**
     * Created lazily by initEditor on the first snapshotFrame call, and kept for later snapshots
     * until clearAll.
     */
    public EnhanceVideoEditor snapshotEditor;
    public TimelineSync playbackSession;
    public CustomDrawM filterDrawer;
    /**
     * Non-null while an export is set up or running; exportVideo reads a non-null value as an
     * export already in progress.
     */
    public EnhanceVideoEditor exportEditor;
    /**
     * Turned on by bindPlaybackView and off by clearAll; while it is true, exportVideo reports an
     * error and returns.
     */
    public boolean playbackActive;
    /**
     * Emptied by renderFrames; clearAll also calls thing() on each entry before emptying it.
     */
    public final ArrayList assetDataModel = new ArrayList<>();
    /**
     * Per-scene visuals in scene order. buildTransitionVisuals pairs entry i with entry i + 1 by
     * index, so the order must match sessionHolder scenes.
     */
    public final ArrayList sceneVisuals = new ArrayList<>();
    /**
     * Must stay 0 for the single-file copy shortcut in doExport; addAEFragment resets it to 0 for
     * all-scene fragments.
     */
    public int renderMode = 0;
    public boolean hasAudioMix = false;
    /**
     * One mutable size shared by every build pass. doExport, initEditor, bindPlaybackView and
     * computeOutputSize all overwrite it in place, so a build always uses the latest pass's size.
     */
    public final VideoSize outputSize = new VideoSize(0, 0);
    /**
     * Width-to-height ratio used for the preview; it comes from the first fragment in initEditor
     * or from the helper in bindPlaybackView.
     */
    public float previewAspect = 0.0F;
    public final ArrayList aeFragments = new ArrayList<>();
    /**
     * Loose media that buildMediaObjects turns into image or video objects; entries of any other
     * media type are skipped.
     */
    public final ArrayList mediaObjects = new ArrayList<>();
    public boolean previewOnly = false;
    /**
     * True when filtering counts as applied. setFilters recomputes it, and while it is true
     * doExport cannot take the copy shortcut.
     */
    public boolean multiFilter = true;
    /**
     * Monitor for the wait in initEditor and the notify from SnapshotReadyCallback.
     */
    public final Object readyLock = new Object();
    // Set by SnapshotReadyCallback, so a notify that comes before initEditor waits is not lost.
    public boolean snapshotReady;
    /**
     * Stays -1 until doExport copies in the config's ratio; renderFrames passes it to the scene
     * builder.
     */
    public float aspectRatio = -1.0F;
    /**
     * Requested by the export config, but setupEditorSize can turn it off when the computed size
     * fails the encoder check.
     */
    public boolean hwEncoderEnabled = true;
    /**
     * Transitions built for the preview; clearAll calls release on each of them.
     */
    public final ArrayList pendingTransitions = new ArrayList<>();
    /**
     * Visuals built by buildMediaObjects; applyFilters pushes the filter list onto each of them.
     */
    public final ArrayList renderedMedia;
    public final ArrayList customDraws;
    /**
     * Picks the order of layers in findVisual and whether applyToEditor adds layers or captions
     * first; clearAll resets it to true.
     */
    public boolean sequentialLayout;
    /**
     * Together with audioObjects and musicList, filled by EditorHost.addMusic. applyToEditor adds
     * the entries of both audio lists, and setMusicFilter and setMixFactor walk them.
     */
    public final ArrayList bgmAudios;
    public final ArrayList audioObjects;
    public final ArrayList musicList;
    public final ArrayList cachedObjects;
    /**
     * effectsByKey maps an effect key to the list of every descriptor added under that key, so
     * several effects can share one key.
     */
    public final HashMap effectMap;
    public final HashMap effectsByKey;
    /**
     * Descriptors with apply range 0; applyToEditor builds them into animationEffects, which are
     * added after the main-track visuals.
     */
    public final ArrayList frontEffects;
    public final ArrayList animationEffects;
    /**
     * Descriptors with apply range 1; applyToEditor builds them into effectList, which is added
     * before the main-track visuals.
     */
    public final ArrayList sceneEffects;
    public final ArrayList effectList;
    /**
     * Effects for watermark-type dewatermark objects, rebuilt on every applyToEditor pass.
     */
    public final ArrayList watermarkEffects;
    public final ArrayList captions;
    /**
     * Captions flagged as applied by mask. They are kept apart from captions and blended as one
     * group in applyToEditor.
     */
    public final ArrayList maskedCaptions;
    public final ArrayList captionObjects;
    public final ArrayList dewatermarks;
    public final ArrayList extraVisuals;
    /**
     * Not final: setFilters creates it again if it is null, and otherwise clears and refills it in
     * place.
     */
    public ArrayList filterConfigs;
    /**
     * SEO items for plain captions and caption objects, collected by applyToEditor and extended by
     * showCaption.
     */
    public final ArrayList timedEffects;
    public final TimelineBuilder mediaBuilder;
    /**
     * Blend visuals for mosaic and blur dewatermarks.
     */
    public final ArrayList visualEffects;
    public final CaptionSegmentBuilder captionBuilder;
    /**
     * Session shared with both tracks and with the preview; it holds the scene list that most
     * passes read.
     */
    public final EnhanceEditorSession sceneHolder;
    /**
     * mainTrack and pipTrack each build their own visuals; the main track goes into the lower
     * layers and pip visuals are added near the end of applyToEditor.
     */
    public final TimelineManager mainTrack;
    public final TimelineManager pipTrack;
    public final ArrayList overlayMedia;

    /**
     * Creates every collection up front, so no list field is null after construction. The session
     * is built before both tracks because each track takes it as an argument.
     */
    public VirtualVideo() {
        boolean engineReady = EngineManager.initialized;
        renderedMedia = new ArrayList<>();
        customDraws = new ArrayList<>();
        sequentialLayout = true;
        bgmAudios = new ArrayList<>();
        audioObjects = new ArrayList<>();
        musicList = new ArrayList<>();
        cachedObjects = new ArrayList<>();
        effectMap = new HashMap<>();
        effectsByKey = new HashMap<>();
        frontEffects = new ArrayList<>();
        animationEffects = new ArrayList<>();
        sceneEffects = new ArrayList<>();
        effectList = new ArrayList<>();
        watermarkEffects = new ArrayList<>();
        captions = new ArrayList<>();
        maskedCaptions = new ArrayList<>();
        captionObjects = new ArrayList<>();
        dewatermarks = new ArrayList<>();
        extraVisuals = new ArrayList<>();
        renderMode = 0;
        hasAudioMix = false;
        filterConfigs = new ArrayList<>();
        timedEffects = new ArrayList<>();
        mediaBuilder = new TimelineBuilder();
        visualEffects = new ArrayList<>();
        captionBuilder = new CaptionSegmentBuilder();
        // The session gets this video and the same caption builder that applyToEditor later sizes
        // to the output.
        sceneHolder = new EnhanceEditorSession(this, captionBuilder);
        mainTrack = new TimelineManager(sceneHolder);
        pipTrack = new TimelineManager(sceneHolder);
        overlayMedia = new ArrayList<>();
    }

    // Walks the layer order from the given layer down and returns the first visual found.
    public final VisualM findVisual(int layer, boolean fromLayer) {
        // Layer 1 is the scene effects and layer 2 the main track. Below them come 3 front
        // effects, 4 caption items, 5 overlay media, 6 dewatermark visuals and 7 the pip track.
        // With fromLayer false the given layer's own list is skipped, and every recursive step
        // passes true.
        if (layer == 1) {
            if (fromLayer) {
                ArrayList effectList = this.effectList;
                if (effectList.size() > 0) {
                    return (VisualM) effectList.get(0);
                }
            }
            return findVisual(2, true);
        }
        VisualM bvm = null;
        if (layer == 2) {
            if (fromLayer) {
                ArrayList visuals = mainTrack.visuals;
                if (visuals.size() > 0) {
                    bvm = (VisualM) visuals.get(0);
                }
            }
            if (bvm != null) {
                return bvm;
            }
            return findVisual(3, true);
        }
        if (layer == 3) {
            if (fromLayer) {
                ArrayList animationEffects = this.animationEffects;
                if (animationEffects.size() > 0) {
                    return (VisualM) animationEffects.get(0);
                }
            }
            // With sequentialLayout the walk after layer 3 goes 5, 6, 4, 7; without it the walk
            // goes 4, 5, 6, 7. For example, findVisual(3, false) with empty overlay and
            // dewatermark lists and a non-empty caption list returns the first caption item in
            // either mode.
            if (sequentialLayout) {
                return findVisual(5, true);
            }
            return findVisual(4, true);
        }
        if (layer == 5) {
            if (fromLayer) {
                ArrayList overlayMedia = this.overlayMedia;
                if (overlayMedia != null && overlayMedia.size() > 0) {
                    return (VisualM) overlayMedia.get(0);
                }
            }
            return findVisual(6, true);
        }
        if (layer == 6) {
            if (fromLayer) {
                ArrayList visualEffects = this.visualEffects;
                if (visualEffects.size() > 0) {
                    return (VisualM) visualEffects.get(0);
                }
            }
            if (sequentialLayout) {
                return findVisual(4, true);
            }
            return findVisual(7, true);
        }
        if (layer == 4) {
            if (fromLayer) {
                ArrayList timedEffects = this.timedEffects;
                if (timedEffects.size() > 0) {
                    return (VisualM) timedEffects.get(0);
                }
            }
            if (sequentialLayout) {
                return findVisual(7, true);
            }
            return findVisual(5, true);
        }
        // Layer 7 is the last stop: if the pip track has no visual, or fromLayer is false, the
        // walk ends with null.
        if (layer == 7) {
            ArrayList visuals;
            VisualM mAbove;
            if (fromLayer && (visuals = pipTrack.visuals).size() > 0) {
                mAbove = (VisualM) visuals.get(0);
            } else {
                mAbove = null;
            }
            if (mAbove != null) {
                return mAbove;
            }
        }
        return null;
    }

    /**
     * Takes the object lock around linkMediaObject, which locks the same monitor again; the lock
     * is reentrant, so this is allowed.
     */
    public final void updateMediaLinks(MediaObject mo) {
        synchronized (this) {
            linkMediaObject(mo);
        }
    }

    /**
     * The binding is cleared before release, so the object no longer points at a released visual.
     * The bound object is an AnimationEffects for watermark types and a DewatermarkEffect for mosaic or
     * blur. With no view only the lists are updated.
     */
    public final void unbindDewatermark(VirtualVideoView vv, DewatermarkObject dw) {
        Object old = dw.getBindInternalObject();
        dw.bindInternalObject(null);
        if (old instanceof AnimationEffects) {
            AnimationEffects effects = (AnimationEffects) old;
            watermarkEffects.remove(effects);
            if (vv != null) {
                vv.removeVisual(effects);
            }
            // thing() is called only after the effect has left watermarkEffects and the view.
            effects.thing();
            return;
        }
        if (old instanceof DewatermarkEffect) {
            DewatermarkEffect task = (DewatermarkEffect) old;
            if (vv != null) {
                vv.removeVisual(task.getAnimatedImage());
            }
            visualEffects.remove(task.getAnimatedImage());
            task.release();
        }
    }

    public final void attachMusic(Music mu) {
        // All three lists are handed over, so one music item can go into any of the lists that
        // applyToEditor and setMusicFilter read.
        EditorHost.addMusic(mu, audioObjects, bgmAudios, musicList);
    }

    /**
     * Returns early in three cases: the engine is not initialized (listener gets -10, nothing
     * happens without a listener), the object drives playback (only a report), or an export is
     * already running (listener gets -2).
     */
    public final void exportVideo(String filePath, VideoConfig cfg, ExportListener listener) {
        if (!EngineManager.initialized) {
            if (listener != null) {
                listener.onExportEnd(-10, 0, "Lumen not be initialized");
                return;
            }
        } else {
            if (playbackActive) {
                ErrorReporter.report("Current object using for playback,Please create new one!");
                return;
            }
            if (exportEditor == null) {
                (exportEditor = new EnhanceVideoEditor()).mine();
                // If prepare answers true the media are ready and the export runs at once.
                // Otherwise the export continues only through the ClipPrepareTask, which carries
                // the same path, config and listener.
                if (mediaBuilder.prepare(renderMode, sceneHolder.scenes,
                        new ClipPrepareTask(this, filePath, cfg, listener))) {
                    doExport(filePath, cfg, listener);
                }
            } else if (listener != null) {
                listener.onExportEnd(-2, 0, "Exporting");
            }
        }
    }

    /**
     * Runs under the object lock, and the session fields are then set under the session lock, the
     * same order that addScene uses.
     */
    public final synchronized void setPlaybackView(VirtualVideoView vv) {
        if (vv != null) {
            if (!EngineManager.initialized) {
                if (vv.playbackListener != null) {
                    // If isSuccessCode accepts -10, the listener gets -10 directly; otherwise it
                    // gets -101 with -10 as the second value. doExport reports exportFile failures
                    // the same way.
                    boolean known = VideoRenderHelper.isSuccessCode(-10);
                    PlaybackListener playbackListener = vv.playbackListener;
                    if (known) {
                        playbackListener.shouldCancel(-10, 0);
                    } else {
                        playbackListener.shouldCancel(-101, -10);
                    }
                }
            } else {
                this.videoView = vv;
                EnhanceEditorSession session = this.sceneHolder;
                EnhancePlaybackView playbackView = vv.playbackView;
                synchronized (session) {
                    session.videoView = vv;
                    session.playbackView = playbackView;
                }
                vv.getContext();
                // As in exportVideo, a true result binds the view at once, and a false result
                // leaves the binding to PreviewReadyCallback.
                if (mediaBuilder.prepare(renderMode, sceneHolder.scenes, new PreviewReadyCallback(this, vv))) {
                    bindPlaybackView(vv);
                }
            }
        }
    }

    @Override
    public final void changeFilter(int id, float... args) {
        // Id 0 counts as no user filter. With a single config, setFilters then sets multiFilter
        // from that test, so id 0 can leave the copy shortcut open.
        VisualFilterConfig config = new VisualFilterConfig(id, args);
        ArrayList configList = new ArrayList<>();
        configList.add(config);
        try {
            setFilters(configList, config.getId() != 0);
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    @Override
    public final void changeFilterList(List configList) {
        // Always counts as user-defined, so a non-empty list sets multiFilter to true and only a
        // null or empty list clears it.
        setFilters(configList, true);
    }

    public final void doExport(String exportPath, VideoConfig config, ExportListener listener) {
        if (config.getAspectRatio() == 0.0F) {
            config.isCalcSquareSize();
        }
        // The config's size seeds outputSize. setupEditorSize may replace it, and the final size
        // is written back into the config afterward.
        int width = config.getVideoWidth();
        int height = config.getVideoHeight();
        VideoSize outputSize = this.outputSize;
        outputSize.width = width;
        outputSize.height = height;
        this.aspectRatio = config.getAspectRatio();
        // The hardware limit applies only when the config asks for the hardware encoder and the
        // device runs an API level below 28.
        boolean applyHwLimit = (this.hwEncoderEnabled = config.isEnableHWEncoder()) && Build.VERSION.SDK_INT < 28;
        // With isSmooth true, setupEditorSize can turn hwEncoderEnabled off, so the flag is
        // written back to the config only after this call.
        setupEditorSize(this.exportEditor, config.getAspectRatio(), applyHwLimit, true);
        config.enableHWEncoder(this.hwEncoderEnabled);
        config.setVideoSize(outputSize.width, outputSize.height);
        Watermark wm = this.watermark;
        EnhanceEditorSession session = this.sceneHolder;
        if (wm != null) {
            EnhanceVideoEditor editor = this.exportEditor;
            ArrayList scenes = session.scenes;
            // A watermark is placed only if its path is non-empty and FileUtils2 finds the file.
            if (wm.getPath() != null && !TextUtils.isEmpty(wm.getPath())
                    && FileUtils2.isExist(EnhanceVideoEditor.getAppContext(), wm.getPath())) {
                ExportConfig mInfo = new ExportConfig();
                String path = wm.getPath();
                int wmWidth = 0;
                int wmHeight = 0;
                if (path.startsWith("asset")) {
                    String assetPath = path.replaceFirst("assets://", "").replaceFirst("asset://", "");
                    try (InputStream in = EnhanceVideoEditor.darkness().getAssets().open(assetPath)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            wmWidth = bitmap.getWidth();
                            wmHeight = bitmap.getHeight();
                            bitmap.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    EnhanceVideoEditor.This(wm.getPath(), mInfo, null, true);
                    wmWidth = mInfo.getCropWidth();
                    wmHeight = mInfo.getCropHeight();
                }
                // The watermark randomly takes the first or the second part of the timeline.
                boolean reverse = new Random().nextBoolean();
                SEO seo = new SEO(wm.getPath(), wmWidth, wmHeight);
                VideoRenderHelper.layoutWatermark(wm, outputSize, wmWidth, wmHeight, seo);
                // With a valid window (start at least 0, start below the total duration, end after
                // start), reverse passes start and the clamped end in ms, and otherwise passes end
                // and 0. For example, start 1, end 4 and duration 10 give 1000 and 4000 with
                // reverse, or 4000 and 0 without it.
                float start = wm.getStartTime();
                float end = wm.getEndTime();
                float dur = VideoRenderHelper.totalDuration(scenes);
                if (dur > start && end > start && start >= 0.0F) {
                    if (reverse) {
                        seo.b_((int) (start * 1000.0F), (int) (Math.min(end, dur) * 1000.0F));
                    } else {
                        seo.b_((int) (wm.getEndTime() * 1000.0F), 0);
                    }
                } else if (reverse) {
                    seo.b_(0, (int) (wm.getEndTime() * 1000.0F));
                } else {
                    seo.b_((int) (wm.getEndTime() * 1000.0F), 0);
                }
                editor.This(seo);
                // The second, mirrored watermark needs the same checks on path and file as the
                // first one.
                if (wm.getPath() != null && !TextUtils.isEmpty(wm.getPath())
                        && FileUtils2.isExist(EnhanceVideoEditor.getAppContext(), wm.getPath())) {
                    // se and es are the fallback pair for the copy, the reverse of the first
                    // watermark's invalid-window pair. With end 3 and reverse, the first gets 0,
                    // 3000 and the copy gets 3000, 0.
                    int se = reverse ? (int) (wm.getEndTime() * 1000.0F) : 0;
                    int es = reverse ? 0 : (int) (wm.getEndTime() * 1000.0F);
                    // Mirrored copy of the watermark for the remaining part of the timeline.
                    Watermark w_ = wm.clone();
                    // A copy: the clone shares the watermark's rect.
                    RectF rectF = new RectF(w_.getShowRect());
                    // Mirrored across the frame centre. Placed by the default mode without a layout
                    // rect, right and bottom are scales, so only left and top are mirrored: a left
                    // of 0.1 becomes 0.9. Otherwise all four sides are places: 0.1..0.3 becomes
                    // 0.7..0.9.
                    if (w_.getShowMode() != Watermark.MODE_DEFAULT || w_.isUseLayoutRect()) {
                        rectF.set(1.0F - rectF.right, 1.0F - rectF.bottom, 1.0F - rectF.left, 1.0F - rectF.top);
                    } else {
                        rectF.left = 1.0F - rectF.left;
                        rectF.top = 1.0F - rectF.top;
                    }
                    w_.setShowRect(rectF);
                    ExportConfig mInfo_ = new ExportConfig();
                    String path_ = w_.getPath();
                    int wid = 0;
                    int hei = 0;
                    // The copy is measured the same way as the first watermark, since its path is
                    // the same.
                    if (path_.startsWith("asset")) {
                        String assetPath = path_.replaceFirst("assets://", "").replaceFirst("asset://", "");
                        try (InputStream in = EnhanceVideoEditor.darkness().getAssets().open(assetPath)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            if (bitmap != null) {
                                wid = bitmap.getWidth();
                                hei = bitmap.getHeight();
                                bitmap.recycle();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        EnhanceVideoEditor.This(w_.getPath(), mInfo_, null, true);
                        wid = mInfo_.getCropWidth();
                        hei = mInfo_.getCropHeight();
                    }
                    SEO seo_ = new SEO(w_.getPath(), wid, hei);
                    VideoRenderHelper.layoutWatermark(w_, outputSize, wid, hei, seo_);
                    float start_ = w_.getStartTime();
                    float end_ = w_.getEndTime();
                    float dur_ = VideoRenderHelper.totalDuration(scenes);
                    // The copy takes the branch opposite to the first watermark for the same
                    // reverse value. So in a valid window the two get start to clamped end and end
                    // to 0, one pair each.
                    if (dur_ > start_ && end_ > start_ && start_ >= 0.0F) {
                        if (reverse) {
                            seo_.b_((int) (wm.getEndTime() * 1000.0F), 0);
                        } else {
                            seo_.b_((int) (start_ * 1000.0F), (int) (Math.min(end_, dur_) * 1000.0F));
                        }
                    } else {
                        seo_.b_(se, es);
                    }
                    editor.This(seo_);
                }
            }
        }
        // The trailer is added after the watermarks, onto the same export editor.
        if (this.trailer != null) {
            addTrailer(this.exportEditor);
        }
        ExportConfig configuration = config.getVideoConfiguration();
        // An empty path skips everything below, reports an error and releases the editor, which
        // frees exportVideo for the next call.
        if (!TextUtils.isEmpty(exportPath)) {
            File parent = new File(exportPath).getParentFile();
            // Missing parent folders are created; the result of mkdirs is not checked.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            float ratio_ = config.getAspectRatio();
            int width_ = config.getVideoWidth();
            ArrayList scenes = session.scenes;
            // A single untouched media can be copied instead of being re-encoded.
            MediaObject single = null;
            // The copy shortcut needs no scene effects, custom draws, music, outro or trailer,
            // render mode 0 and multiFilter off. The project must then be one scene with one media
            // item whose internal object isPlainVideo.
            if ((sceneEffects == null || sceneEffects.size() <= 0)
                    && (customDraws == null || customDraws.size() <= 0)
                    && renderMode == 0 && !multiFilter
                    && (musicList == null || musicList.size() <= 0)
                    && outro == null && trailer == null) {
                List<MediaObject> allMedia;
                if (scenes.size() == 1
                        && (allMedia = ((Scene) scenes.get(0)).getAllMedia()) != null
                        && allMedia.size() == 1
                        && allMedia.get(0).getInternalObj().isPlainVideo()) {
                    single = allMedia.get(0);
                }
                if (single != null) {
                    // The single media also needs the config's width and exactly the config's
                    // float ratio, for example 1080 by 1920 against 0.5625. No captions,
                    // dewatermarks, extra visuals, effects or fragments may exist; any of these
                    // cancels the copy.
                    if (!(single.getWidth() == width_
                            && (float) single.getWidth() / single.getHeight() == ratio_
                            && (captions == null || captions.size() <= 0)
                            && (maskedCaptions == null || maskedCaptions.size() <= 0)
                            && (captionObjects == null || captionObjects.size() <= 0)
                            && (dewatermarks == null || dewatermarks.size() <= 0)
                            && (extraVisuals == null || extraVisuals.size() <= 0)
                            && (animationEffects == null || animationEffects.size() <= 0)
                            && (frontEffects == null || frontEffects.size() <= 0)
                            && (aeFragments == null || aeFragments.size() <= 0))) {
                        single = null;
                    }
                }
            }
            // Any media on the main or pip track forces a full export, whatever the checks above
            // found.
            if (this.mainTrack.mediaList.size() > 0 || this.pipTrack.mediaList.size() > 0) {
                single = null;
            }
            // Only absolute paths are copied. onExportStart is called here because no editor runs,
            // and progress then reaches the listener through ExportProgressListener.
            if (single != null && single.getMediaPath().startsWith("/")) {
                if (listener != null) {
                    listener.onExportStart();
                }
                FileUtils2.AsyncCopyFile(new File(single.getMediaPath()), new File(exportPath),
                        new ExportProgressListener(this, listener));
            } else {
                int nRes = this.exportEditor.exportFile(exportPath, configuration, config.getAudioParams(),
                        new ExportListenerAdapter(this, listener), -1.0F, false, config.getVideoDescription());
                // A negative result means the export did not start, so the editor is released
                // before the listener is told, and a later exportVideo can start fresh.
                if (nRes < 0) {
                    releaseEditor();
                    if (listener != null) {
                        if (VideoRenderHelper.isSuccessCode(nRes)) {
                            listener.onExportEnd(nRes, 0, null);
                        } else {
                            listener.onExportEnd(-101, nRes, null);
                        }
                    }
                }
            }
            return;
        }
        ErrorReporter.report("Export filepath is null.");
        releaseEditor();
    }

    /**
     * Rebuilds renderedMedia from mediaObjects on every call. Durations in seconds become
     * milliseconds, so 2.5 s becomes 2500. Each item is laid out against the full output rect.
     */
    public final void buildMediaObjects(Context context, ArrayList targetList, boolean forExport) {
        ArrayList renderedMedia = this.renderedMedia;
        renderedMedia.clear();
        ArrayList mediaObjects = this.mediaObjects;
        int size = mediaObjects.size();
        for (int i = 0; i < size; i++) {
            MediaObject mediaObj = (MediaObject) mediaObjects.get(i);
            ImageObject visual;
            if (mediaObj.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                visual = new ImageObject(mediaObj.getMediaPath(), (int) (mediaObj.getIntrinsicDuration() * 1000.0F),
                        mediaObj.getWidthInternal(), mediaObj.getHeightInternal());
            } else {
                // Media that are neither image nor video produce no visual and are skipped.
                if (mediaObj.getMediaType() != MediaType.MEDIA_VIDEO_TYPE) {
                    continue;
                }
                visual = new VideoObject(mediaObj.getMediaPath(), (int) (mediaObj.getIntrinsicDuration() * 1000.0F),
                        mediaObj.getWidthInternal(), mediaObj.getHeightInternal(), mediaObj.isHasAudio());
            }
            Rect dstRect = new Rect(0, 0, this.outputSize.width, this.outputSize.height);
            MediaLayoutHelper.applyLayout(context, visual, mediaObj, forExport, dstRect, new Rect(dstRect), false, false);
            if (mediaObj.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                VideoObject videoObject = (VideoObject) visual;
                int totalDuration = videoObject.ii() - videoObject.II();
                if (totalDuration > 0 && totalDuration > videoObject.Hamlet() - videoObject.t()) {
                    videoObject.a_(true);
                }
                // The trim range is applied only when its end is after its start, and the timeline
                // range only when to is after from; zero-length or reversed ranges leave the
                // defaults.
                if (mediaObj.getTrimEnd() > mediaObj.getTrimStart()) {
                    videoObject.a_((int) (mediaObj.getTrimStart() * 1000.0F), (int) (mediaObj.getTrimEnd() * 1000.0F));
                }
                if (mediaObj.getTimelineTo() > mediaObj.getTimelineFrom()) {
                    videoObject.b_((int) (mediaObj.getTimelineFrom() * 1000.0F),
                            (int) (mediaObj.getTimelineTo() * 1000.0F));
                }
                videoObject.acknowledge(mediaObj.isAudioMute());
                videoObject.I(mediaObj.getMixFactor());
                videoObject.This(mediaObj.getSpeed(), mediaObj.getSpeedHoldPitch());
                videoObject.This(mediaObj.getSpeedCurvePoints());
                videoObject.mine(mediaObj.isForceSWDecoder());
                // An independent mix factor passes 2 to of(), any other media passes 0.
                videoObject.of(mediaObj.isIndependentMixFactor() ? 2 : 0);
            }
            renderedMedia.add(visual);
        }
        // The new visuals go in front of what targetList already holds, keeping their order: a
        // target of A, B with new X, Y becomes X, Y, A, B.
        targetList.addAll(0, renderedMedia);
    }

    public final synchronized boolean snapshotFrame(Context context, float renderTime, Bitmap targetBitmap,
            boolean exactSeek) {
        // Snapshots must run off the main thread, since initEditor can block waiting on readyLock.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new ThreadStateException("Snapshot on main thread.");
        }
        // The editor is built once, sized by the bitmap's shorter side. A null context returns
        // false only when no editor exists yet.
        if (this.snapshotEditor == null) {
            if (context == null) {
                return false;
            }
            try {
                initEditor(Math.min(targetBitmap.getWidth(), targetBitmap.getHeight()), exactSeek);
            } catch (VideoException ve) {
                ve.printStackTrace();
                return false;
            }
        }
        // Render time in seconds becomes milliseconds, so 1.5 becomes 1500.
        return this.snapshotEditor.snapshotTo((int) (renderTime * 1000.0F), targetBitmap, false);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // Finalization runs clearAll, and the super call still runs even if clearAll throws.
            clearAll();
        } finally {
            super.finalize();
        }
    }

    @Override
    public final List getFilterList() {
        // Returns the live list that setFilters clears and refills, not a copy.
        return filterConfigs;
    }

    /**
     * Adds items in a fixed order: the given groups, scene effects, main-track visuals, front
     * effects and the custom drawer; then layers and captions, transitions, pip visuals, and both
     * audio lists. Each item goes to the host's proxy if it has one, and otherwise straight to its
     * editor. Filters are applied at the end.
     */
    public final void applyToEditor(TimelineSync editorHost, ArrayList mgGroupList, ArrayList transitions) {
        // Both effect lists are rebuilt from their descriptors on each pass, so what addEffect
        // stored takes effect here.
        ArrayList sceneEffectVisuals = VideoRenderHelper.buildEffects(sceneEffects);
        ArrayList effectList = this.effectList;
        effectList.clear();
        if (sceneEffectVisuals.size() > 0) {
            effectList.addAll(sceneEffectVisuals);
        }
        VideoSize outputSize = this.outputSize;
        ArrayList buList = this.mainTrack.buildVisuals(outputSize);
        ArrayList frontEffectVisuals = VideoRenderHelper.buildEffects(frontEffects);
        ArrayList animationEffects = this.animationEffects;
        animationEffects.clear();
        if (frontEffectVisuals.size() > 0) {
            animationEffects.addAll(frontEffectVisuals);
        }
        CustomDrawM drawer = this.filterDrawer;
        EnhanceVideoEditor editor = editorHost.editor;
        TimelineSceneBuilder proxy = editorHost.listener;
        int maxEnd = 0;
        for (int i = 0; i < mgGroupList.size(); i++) {
            M m = (VisualM) mgGroupList.get(i);
            if (proxy != null) {
                proxy.addItem(m);
            } else {
                editor.This(m);
            }
            // audioDuration is set to the largest ii() value among the given groups, or to 0 when
            // there are none.
            maxEnd = Math.max(m.ii(), maxEnd);
        }
        editorHost.audioDuration = maxEnd;
        for (int i = 0; i < effectList.size(); i++) {
            AnimationEffects effects = (AnimationEffects) effectList.get(i);
            if (proxy != null) {
                proxy.addItem(effects);
            } else {
                editor.This(effects);
            }
        }
        for (int i = 0; i < buList.size(); i++) {
            VisualM m = (VisualM) buList.get(i);
            if (proxy != null) {
                proxy.addItem(m);
            } else {
                editor.This(m);
            }
        }
        for (int i = 0; i < animationEffects.size(); i++) {
            AnimationEffects effects = (AnimationEffects) animationEffects.get(i);
            if (proxy != null) {
                proxy.addItem(effects);
            } else {
                editor.This(effects);
            }
        }
        if (drawer != null) {
            if (proxy != null) {
                proxy.addItem(drawer);
            } else {
                editor.This(drawer);
            }
        }
        ArrayList timedEffects = this.timedEffects;
        timedEffects.clear();
        ArrayList previewCaptions = new ArrayList<>();
        ArrayList captions = this.captions;
        // Captions with an empty path are skipped. Each other caption is bound to its own SEO list
        // before the items are collected.
        for (int i = 0; i < captions.size(); i++) {
            CaptionLiteObject caption = (CaptionLiteObject) captions.get(i);
            if (!TextUtils.isEmpty(caption.getPath())) {
                ArrayList previewSEOs = CaptionConverter.toSEOList(caption, outputSize);
                caption.bindInternalObject(previewSEOs);
                previewCaptions.addAll(previewSEOs);
            }
        }
        CaptionSegmentBuilder captionBuilder = this.captionBuilder;
        // The caption builder's canvas is set to the output size before any segment is built, so
        // segments match the frame being rendered.
        EnhanceVideoEditor.Size captionSize = captionBuilder.canvasSize;
        captionSize.width = outputSize.width;
        captionSize.height = outputSize.height;
        ArrayList captionObjects = this.captionObjects;
        for (int i = 0; i < captionObjects.size(); i++) {
            CaptionObject cObj = (CaptionObject) captionObjects.get(i);
            HashMap seoMap = new HashMap<>();
            ArrayList<CaptionLiteObject> liteList = cObj.getList();
            for (int j = 0; j < liteList.size(); j++) {
                CaptionLiteObject ci = liteList.get(j);
                // Captions animated by an animation list are converted through CaptionConverter;
                // others are cut into segments by the caption builder.
                ArrayList ss = ci.isAnimTypeByAnimationList()
                        ? CaptionConverter.toSEOList(ci, outputSize)
                        : captionBuilder.buildSegments(ci);
                previewCaptions.addAll(ss);
                // The map key is the bytes' toString when bytes exist and the path otherwise. Two
                // entries with the same key keep only the later list in the map, though both
                // lists' items stay in previewCaptions.
                seoMap.put(ci.getBytes() != null ? ci.getBytes().toString() : ci.getPath(), ss);
            }
            cObj.bindInternalObject(seoMap);
            captionObjects.set(i, cObj);
        }
        timedEffects.addAll(previewCaptions);
        ArrayList visualEffects = this.visualEffects;
        visualEffects.clear();
        ArrayList dewatermarkVisuals = new ArrayList<>();
        ArrayList dewatermarks = this.dewatermarks;
        // The dewatermark list is walked twice: once for mosaic and blur blend visuals, once for
        // watermark-type effects. One list can yield both kinds.
        for (int i = 0; i < dewatermarks.size(); i++) {
            addDewatermarkTask((DewatermarkObject) dewatermarks.get(i), dewatermarkVisuals);
        }
        visualEffects.addAll(dewatermarkVisuals);
        ArrayList watermarkEffects = this.watermarkEffects;
        watermarkEffects.clear();
        ArrayList watermarkVisuals = new ArrayList<>();
        for (int i = 0; i < dewatermarks.size(); i++) {
            DewatermarkObject dw = (DewatermarkObject) dewatermarks.get(i);
            if (dw.getType() == DewatermarkObject.Type.watermark) {
                AnimationEffects ae = dw.createEffect();
                dw.bindInternalObject(ae);
                watermarkVisuals.add(ae);
            }
        }
        watermarkEffects.addAll(watermarkVisuals);
        ArrayList visualMGroups = this.pipTrack.buildVisuals(outputSize);
        boolean sequentialLayout = this.sequentialLayout;
        int renderMode = this.renderMode;
        boolean hasAudioMix = this.hasAudioMix;
        ArrayList filterList = this.filterConfigs;
        ArrayList otherAEList = new ArrayList<>();
        ArrayList maskedCaptions = this.maskedCaptions;
        // Only masked captions with a non-empty filter list join the group. The first filter of
        // the last such caption is used for the whole blend, which is added only if a filter was
        // found and the group's From() is above zero.
        if (maskedCaptions.size() > 0) {
            MGroup mGroup = new MGroup().I(false);
            VisualFilterConfig maskFilter = null;
            for (int i = 0; i < maskedCaptions.size(); i++) {
                CaptionLiteObject masked = (CaptionLiteObject) maskedCaptions.get(i);
                if (masked.getFilterList() != null && masked.getFilterList().size() > 0) {
                    maskFilter = (VisualFilterConfig) masked.getFilterList().get(0);
                    mGroup.This(CaptionConverter.toSEO(masked, outputSize));
                }
            }
            if (maskFilter != null && mGroup.From() > 0) {
                BlendVisualM blendVisualM = new BlendVisualM(4, mGroup);
                blendVisualM.setMixProperty(maskFilter.getId(), maskFilter.build());
                otherAEList.add(blendVisualM);
            }
        }
        ArrayList overlayMedia = this.overlayMedia;
        ArrayList extraVisuals = this.extraVisuals;
        // sequentialLayout decides whether layers or caption items go to the host first;
        // findVisual's walk order depends on the same flag.
        if (sequentialLayout) {
            editorHost.addLayers(renderMode, overlayMedia, hasAudioMix, extraVisuals, visualEffects, otherAEList,
                    watermarkEffects, filterList);
            editorHost.addCaptions(timedEffects);
        } else {
            editorHost.addCaptions(timedEffects);
            editorHost.addLayers(renderMode, overlayMedia, hasAudioMix, extraVisuals, visualEffects, otherAEList,
                    watermarkEffects, filterList);
        }
        // Transitions go in after the layers and captions but before the pip visuals and the
        // audio.
        for (int i = 0; i < transitions.size(); i++) {
            com.alvaza.internal.editor.modal.TransitionClip transition = (com.alvaza.internal.editor.modal.TransitionClip) transitions.get(i);
            if (proxy != null) {
                proxy.addItem(transition);
            } else {
                editor.This(transition);
            }
        }
        for (int i = 0; i < visualMGroups.size(); i++) {
            VisualM m = (VisualM) visualMGroups.get(i);
            if (proxy != null) {
                proxy.addItem(m);
            } else {
                editor.This(m);
            }
        }
        ArrayList audioObjects = this.audioObjects;
        for (int i = 0; i < audioObjects.size(); i++) {
            AudioObject audio = (AudioObject) audioObjects.get(i);
            if (proxy != null) {
                proxy.addItem(audio);
            } else {
                editor.This(audio);
            }
        }
        ArrayList bgmAudios = this.bgmAudios;
        for (int i = 0; i < bgmAudios.size(); i++) {
            AudioObject audio = (AudioObject) bgmAudios.get(i);
            if (proxy != null) {
                proxy.addItem(audio);
            } else {
                editor.This(audio);
            }
        }
        applyFilters();
    }

    /**
     * Only mosaic and blur types with a lite object produce a task; the timeline times change from
     * seconds to milliseconds, so 1.2 s becomes 1200. The task is bound to the object so
     * unbindDewatermark can find it again.
     */
    public final void addDewatermarkTask(DewatermarkObject bo, ArrayList list) {
        if (bo.getType() == DewatermarkObject.Type.mosaic || bo.getType() == DewatermarkObject.Type.blur) {
            CaptionLiteObject bt = bo.getLiteObject();
            if (bt != null) {
                SEO seo = CaptionConverter.toSEO(bt, outputSize);
                DewatermarkEffect bwtask = new DewatermarkEffect(seo, (int) (bo.getTimelineStart() * 1000.0F),
                        (int) (bo.getTimelineEnd() * 1000.0F), bo.getType(), bo.getValue());
                bo.bindInternalObject(bwtask);
                list.add(bwtask.createBlendVisual());
            }
        }
    }

    /**
     * Scene i's transition joins sceneVisuals entry i with entry i + 1. The loop stops and returns
     * what it has once scenes outnumber the visuals.
     */
    public final ArrayList buildTransitionVisuals() {
        ArrayList snapshotScenes = this.sceneHolder.scenes;
        ArrayList renderedVisuals = this.sceneVisuals;
        ArrayList effects = new ArrayList<>();
        boolean libAvailable = EngineManager.initialized;
        for (int i = 0; i < snapshotScenes.size(); i++) {
            try {
                Scene scene = (Scene) snapshotScenes.get(i);
                // Each scene's ext transition is cleared before a new one is made, so scenes
                // without a transition keep none from an earlier pass.
                scene.getExtScene().setTransition(null);
                if (i >= renderedVisuals.size()) {
                    return effects;
                }
                VisualM current = (VisualM) renderedVisuals.get(i);
                current.b_(current.II(), current.ii());
                current.setPlayable(true);
                Transition transition = scene.getTransition();
                if (transition != null) {
                    int next = i + 1;
                    // The last scene, or one whose next visual is missing, gets no transition
                    // clip.
                    if (next < snapshotScenes.size() && next < renderedVisuals.size()) {
                        com.alvaza.internal.editor.modal.TransitionClip trans = SceneLayoutHelper.createTransition(scene, current,
                                (VisualM) renderedVisuals.get(next), transition);
                        if (trans != null) {
                            if (transition.getType() != TransitionType.TRANSITION_BLINK_BLACK) {
                                transition.getType();
                                TransitionType blinkWhite = TransitionType.TRANSITION_BLINK_WHITE;
                            }
                            effects.add(trans);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return effects;
    }

    /**
     * multiFilter ends up false for a null or empty list, true for more than one config, and equal
     * to userDefined for exactly one config.
     */
    public final void setFilters(List filterList, boolean userDefined) {
        if (this.filterConfigs == null) {
            this.filterConfigs = new ArrayList<>();
        } else {
            this.filterConfigs.clear();
        }
        this.multiFilter = userDefined;
        if (filterList != null && filterList.size() != 0) {
            if (filterList.size() > 1) {
                this.multiFilter = true;
            }
        } else {
            this.multiFilter = false;
        }
        // A null list leaves filterConfigs empty, and the empty list is then pushed to every
        // scene, the drawer and the rendered media.
        for (int i = 0; filterList != null && i < filterList.size(); i++) {
            this.filterConfigs.add((VisualFilterConfig) filterList.get(i));
        }
        ArrayList filterConfigList = this.filterConfigs;
        ArrayList scenes = this.sceneHolder.scenes;
        int size = scenes.size();
        for (int i = 0; i < size; i++) {
            ((Scene) scenes.get(i)).changeFilterList(filterConfigList);
        }
        if (this.filterDrawer != null) {
            for (int i = 0; i < this.filterConfigs.size(); i++) {
                // Only the first config is passed with true, as in collectAudio and applyFilters.
                this.filterDrawer.This(((VisualFilterConfig) this.filterConfigs.get(i)).getId(),
                        ((VisualFilterConfig) this.filterConfigs.get(i)).build(), i == 0);
            }
            this.filterDrawer.c();
        }
        applyFilters();
    }

    /**
     * Each fragment is restarted with a flag saying whether it starts at time 0.
     */
    public final void refreshAEFragments() {
        if (this.mediaBuilder != null) {
            ArrayList aeFragments = this.aeFragments;
            for (int i = 0; i < aeFragments.size(); i++) {
                AEFragmentEntry aeFragment = (AEFragmentEntry) aeFragments.get(i);
                if (aeFragment != null) {
                    aeFragment.restart(aeFragment.getStartTime() == 0.0F);
                }
            }
        }
    }

    /**
     * Export calls this with isSmooth true, the snapshot editor with false. The hardware flag
     * reaches the size helper only when isSmooth is false, and the encoder check runs only when it
     * is true.
     */
    public final synchronized void setupEditorSize(EnhanceVideoEditor editor, float ratio,
            boolean applyHwDecodePatch, boolean isSmooth) {
        // Without scenes, the size comes from computeOutputSize, which is based on fragments or is
        // a default square.
        if (this.sceneHolder.scenes.size() == 0) {
            computeOutputSize(ratio, this.outputSize);
        } else {
            VideoRenderHelper.computeOutputSize(this.sceneHolder.pendingScenes, ratio, this.outputSize,
                    isSmooth ? false : applyHwDecodePatch);
        }
        // If the encoder check passes, the hardware encoder is turned off, and doExport copies
        // that into the config.
        if (isSmooth && VideoRenderHelper.checkEncoderSize(this.outputSize, applyHwDecodePatch)) {
            this.hwEncoderEnabled = false;
        }
        ArrayList mgList = new ArrayList<>();
        ArrayList transList = new ArrayList<>();
        // When a fragment uses all scenes, no scene visuals or transitions are built. renderFrames
        // must run before buildTransitionVisuals, because the latter reads sceneVisuals.
        if (!hasAllSceneFragment()) {
            mgList = renderFrames(editor, !isSmooth);
            this.sceneVisuals.addAll(mgList);
            transList = buildTransitionVisuals();
        }
        buildMediaObjects(EnhanceVideoEditor.darkness(), mgList, !isSmooth);
        // buildAEFragments must run before collectAudio, which walks aeFragments to build their
        // timelines and drawn content.
        buildAEFragments();
        collectAudio(EnhanceVideoEditor.darkness(), mgList, isSmooth);
        EnhanceVideoEditor.darkness();
        applyToEditor(new TimelineSync(editor), mgList, transList);
    }

    /**
     * Attaches mo to the primary visual of the media after it on the main track. For mo = B in A,
     * B, C that is C's visual. For the last media, or one not on the track, it uses the first
     * visual above the main track from findVisual(2, false).
     */
    public final void linkMediaObject(MediaObject mo) {
        synchronized (this) {
            if (mo != null && this.videoView != null) {
                ArrayList mediaList = this.mainTrack.mediaList;
                int index = mediaList.indexOf(mo);
                VisualM active;
                if (index >= 0 && index <= mediaList.size() - 2) {
                    active = ((MediaObject) mediaList.get(index + 1)).getInternalObj().getPrimaryVisual();
                } else {
                    active = null;
                }
                if (active != null) {
                    this.mainTrack.attach(mo, active);
                } else {
                    this.mainTrack.attach(mo, findVisual(2, false));
                }
            }
        }
    }

    /**
     * An effect needs a filter id other than -1 or an effect type. Apply range 1 goes to scene
     * effects and 0 to front effects. Every accepted effect also joins its key's list, and effects
     * with other ranges are only kept there.
     */
    public final void addEffect(EffectInfo effectInfo) {
        if (effectInfo != null && (effectInfo.getFilterId() != -1 || effectInfo.getEffectType() != null)) {
            int key = effectInfo.getKey();
            EffectDescriptor effect = new EffectDescriptor(effectInfo);
            if (effectInfo.getApplyRange() == 1) {
                this.sceneEffects.add(effect);
            } else if (effectInfo.getApplyRange() == 0) {
                this.frontEffects.add(effect);
            }
            HashMap effectsByKey = this.effectsByKey;
            List eg;
            if (effectsByKey.containsKey(key)) {
                eg = (List) effectsByKey.get(key);
            } else {
                eg = new ArrayList<>();
            }
            // An existing entry of null for the key is left as it is, and the effect is not added
            // to the map.
            if (eg != null) {
                eg.add(effect);
                effectsByKey.put(key, eg);
            }
        }
    }

    public final void releaseEditor() {
        EnhanceVideoEditor editor = this.exportEditor;
        if (editor != null) {
            // The field is set to null after V(), so exportVideo can start a new export.
            editor.V();
            this.exportEditor = null;
        }
    }

    public final void removeCaption(CaptionLiteObject captionObject) {
        VirtualVideoView vv = this.videoView;
        if (captionObject != null) {
            this.captions.remove(captionObject);
            // The session detaches the caption from the view, if there is one, and from
            // timedEffects.
            this.sceneHolder.detachCaption(vv, captionObject, this.timedEffects);
        }
    }

    /**
     * True if any fragment's owner uses all scenes; an empty fragment list gives false.
     */
    public final boolean hasAllSceneFragment() {
        ArrayList aeFragments = this.aeFragments;
        for (int i = 0; i < aeFragments.size(); i++) {
            if (((AEFragmentEntry) aeFragments.get(i)).owner.isUseAllScene()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Besides audio, this also builds the fragment timelines, adds custom-draw and fragment
     * visuals to renderedObjects, and creates the filterDrawer.
     */
    public final void collectAudio(Context context, ArrayList renderedObjects, boolean forExport) {
        ArrayList mFragments = new ArrayList<>();
        VideoSize outputSize = this.outputSize;
        int outMaxWH = Math.max(outputSize.width, outputSize.height);
        TimelineBuilder mediaBuilder = this.mediaBuilder;
        int editMaxWH;
        // Export uses the output's longer side as the texture limit. Preview clamps the engine's
        // maximum width to 720 through 4096, so 8000 becomes 4096 and 600 becomes 720.
        if (forExport) {
            editMaxWH = outMaxWH;
        } else {
            editMaxWH = Math.max(720, Math.min(4096, EngineManager.maxWidth));
        }
        mediaBuilder.maxTextureSize = editMaxWH;
        ArrayList aeFragments = this.aeFragments;
        for (int i = 0; i < aeFragments.size(); i++) {
            AEFragmentEntry fragment = (AEFragmentEntry) aeFragments.get(i);
            mediaBuilder.buildTimeline(context, fragment, forExport);
            fragment.owner.maxSide = outMaxWH;
        }
        ArrayList customDraws = this.customDraws;
        // The span runs from the earliest start to the latest end over custom draws and fragments.
        // For example, draws from 2 to 6 and a fragment from 4 to 12 give 2 to 12.
        float aeStart = Float.MAX_VALUE;
        float aeEnd = Float.MIN_VALUE;
        ArrayList audioObjects = this.audioObjects;
        for (int i = 0; i < customDraws.size(); i++) {
            CustomDrawObject cd = (CustomDrawObject) customDraws.get(i);
            aeStart = Math.min(cd.getTimelineFrom(), aeStart);
            aeEnd = Math.max(cd.getTimelineTo(), aeEnd);
            cd.fixMediaList(outputSize);
            renderedObjects.addAll(cd.getMGroupList());
            audioObjects.addAll(cd.getOriginalAudios());
        }
        for (int i = 0; i < aeFragments.size(); i++) {
            AEFragmentEntry fragment = (AEFragmentEntry) aeFragments.get(i);
            aeStart = Math.min(aeStart, fragment.getStartTime());
            aeEnd = Math.max(aeEnd, fragment.getEndTime());
            mFragments.add(fragment);
            renderedObjects.addAll(fragment.darkness());
            audioObjects.addAll(fragment.getAudioObjects());
        }
        // With no fragments and no custom draws, no drawer is created and filterDrawer keeps its
        // earlier value.
        if (mFragments.size() <= 0 && customDraws.size() <= 0) {
            return;
        }
        final float total = aeEnd - aeStart;
        // The span length in milliseconds: a span of 10 s gives 10000.
        final int length = (int) (1000.0F * total);
        (this.filterDrawer = new CustomDrawM(length) {
            // Span covered by the custom draws and AE fragments, and the fragments drawn across it.
            private final int spanMs = length;
            private final float spanSeconds = total;
            private final ArrayList spanFragments = mFragments;
            public final Paint paint = new Paint();

            @Override
            public final void draw(Canvas canvas, float totalProgress) {
                Paint paint = this.paint;
                paint.setAntiAlias(true);
                paint.setColor(-1);

                // Progress is scaled into seconds. For example, a span of 10 and a progress of
                // 0.25 give 2.5 s.
                final float currentSec = spanSeconds * totalProgress;
                // currentSec counts from zero over the span length and is compared directly with
                // each object's own timeline times.
                final Rect clipBounds = canvas.getClipBounds();

                {
                    VirtualVideo videoRef = VirtualVideo.this;
                    ArrayList<CustomDrawObject> customDrawObjects = videoRef.customDraws;

                    for (CustomDrawObject drawObject : customDrawObjects) {
                        // A custom draw is drawn only while its duration is positive and
                        // currentSec lies within its from-to range, end excluded.
                        if (drawObject.getDuration() > 0 && drawObject.getTimelineFrom() <= currentSec && currentSec < drawObject.getTimelineTo()) {
                            EnhanceEditorSession sceneHolder = videoRef.sceneHolder;
                            CanvasObject canvasObject = drawObject.getCanvasObject();
                            if (canvasObject == null) {
                                canvasObject = new CanvasObjectAdapter(canvas);
                            } else {
                                ((CanvasObjectAdapter) canvasObject).canvas = canvas;
                            }
                            drawObject.bindCanvasObjectInternal(canvasObject, sceneHolder);

                            // Each object draws in its own layer limited to the clip bounds, and
                            // the canvas is restored afterward so no state carries over to the
                            // next object.
                            int save = canvas.saveLayer(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, paint);
                            // Local progress comes from the object's start: from 2, duration 4 and
                            // currentSec 3 give 0.25.
                            drawObject.draw(canvasObject, (currentSec - drawObject.getTimelineFrom()) / drawObject.getDuration());
                            canvas.restoreToCount(save);
                        }
                    }
                }

                ArrayList<MediaContent> mediaContents = this.spanFragments;
                for (MediaContent content : mediaContents) {
                    // A fragment is drawn within its start-end range, end excluded, and also at
                    // its exact end when total progress is 1, so the last frame still shows it.
                    if ((currentSec >= content.getStartTime() && currentSec < content.getEndTime()) || (totalProgress == 1 && currentSec == content.getEndTime())) {
                        int save = canvas.saveLayer(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, paint);
                        CanvasFitter.centerContent(canvas, content);
                        content.draw(canvas, (currentSec - content.getStartTime()) / content.getDuration());
                        canvas.restoreToCount(save);
                    } else if (currentSec > content.getEndTime() + 10) {
                        if (content instanceof AEFragmentEntry) {
                            ((AEFragmentEntry) content).restart((content.getStartTime() == 0));
                        }
                    }
                }
            }
        }).b_(0, length);
        // The drawer gets the current filter list in the same way setFilters gives it one.
        int size = this.filterConfigs.size();
        for (int i = 0; i < size; i++) {
            VisualFilterConfig config = (VisualFilterConfig) this.filterConfigs.get(i);
            this.filterDrawer.This(config.getId(), config.build(), i == 0);
        }
        this.filterDrawer.c();
        // The session keeps the same drawer that applyToEditor adds to the editor.
        this.sceneHolder.customDraw = this.filterDrawer;
    }

    /**
     * Each call clears sceneVisuals and assetDataModel, stores a new scene builder in exportTask
     * and returns the built visuals. previewOnly is stored on the object, and clearAll reads it
     * later.
     */
    public final ArrayList renderFrames(Object view, boolean previewOnly) {
        EnhanceEditorSession session = this.sceneHolder;
        Context context = EnhanceVideoEditor.darkness();
        this.previewOnly = previewOnly;
        this.sceneVisuals.clear();
        this.assetDataModel.clear();
        com.alvaza.internal.editor.EditorHost preview;
        // A VirtualVideoView supplies its playback preview, and an editor serves as its own host;
        // any other object leaves no host.
        if (view instanceof VirtualVideoView) {
            preview = ((VirtualVideoView) view).getPlaybackPreview();
        } else if (view instanceof EnhanceVideoEditor) {
            preview = (com.alvaza.internal.editor.EditorHost) view;
        } else {
            preview = null;
        }
        SceneTimelineBuilder builder = this.exportTask = new SceneTimelineBuilder(context, this.outputSize,
                this.aspectRatio, this.hwEncoderEnabled, 0, this.audioObjects, this.mediaBuilder, this.frontEffects,
                session);
        try {
            return builder.build(this.previewOnly);
        } finally {
            // The finally block runs even if build throws. Only a non-preview build with a host
            // sets the session as extra draw listener and the extra flag to false.
            if (!previewOnly) {
                if (preview != null) {
                    preview.setExtraDrawListener(session);
                    preview.setExtraFlag(false);
                }
            }
        }
    }

    public final void setMusicFilter(MusicFilterType type, float intensity) {
        // A null type counts as normal, so the loops below never see null.
        if (type == null) {
            type = MusicFilterType.MUSIC_FILTER_NORMAL;
        }
        EnhanceEditorSession session = this.sceneHolder;
        SceneCallback config = session.cacheHolder;
        config.setType(type);
        boolean isCustom = type == MusicFilterType.MUSIC_FILTER_CUSTOM;
        // Only the custom type stores an intensity, clamped to 0 through 1, so 1.4 becomes 1.0.
        // Other types leave the stored value as it was.
        if (isCustom) {
            config.set(Math.min(1.0F, Math.max(0.0F, intensity)), null, null);
        }
        // Session videos and this object's audio share the filter; custom types get parameters
        // built from the config, others get null.
        ArrayList videoObjects = session.videoObjects;
        for (int i = 0; i < videoObjects.size(); i++) {
            ((VideoObject) videoObjects.get(i)).setSpeedMode(type.ordinal(),
                    isCustom ? MusicConverter.buildFilterParams(config) : null);
        }
        ArrayList audioObjects = this.audioObjects;
        for (int i = 0; i < audioObjects.size(); i++) {
            ((AudioObject) audioObjects.get(i)).setSpeedMode(type.ordinal(),
                    isCustom ? MusicConverter.buildFilterParams(config) : null);
        }
        ArrayList musicList = this.musicList;
        for (int i = 0; i < musicList.size(); i++) {
            Music mu = (Music) musicList.get(i);
            float value = config.getMix();
            MusicFilterType musicType;
            if (type == null) {
                musicType = MusicFilterType.MUSIC_FILTER_NORMAL;
            } else {
                musicType = type;
            }
            mu.filterType = musicType;
            AudioObject.SpeedCurve equalizer;
            if (musicType == MusicFilterType.MUSIC_FILTER_CUSTOM) {
                // For music, the custom level is the config's mix clamped to 0 through 1 and
                // stored in pan, and both reverb options are cleared.
                float level = mu.pan = Math.min(1.0F, Math.max(0.0F, value));
                mu.reverbOptions = null;
                mu.reverbOptionsSecondary = null;
                equalizer = MusicConverter.buildCustomFilter(level, null, null);
            } else {
                equalizer = null;
            }
            // Music that has no audio object yet only has its fields updated.
            AudioObject audio = mu.audioObject;
            if (audio != null) {
                audio.setSpeedMode(mu.filterType.ordinal(), equalizer);
            }
        }
    }

    public final synchronized void addScene(Scene scene) {
        // The object lock is taken before the session lock, the same order as in setPlaybackView.
        EnhanceEditorSession session = this.sceneHolder;
        synchronized (session) {
            session.scenes.add(scene);
        }
    }

    public final synchronized void syncAudioToView(VirtualVideoView vv) {
        // Starts with a call passing null and true, then passes each audio object and each
        // background audio with false.
        vv.playbackPreview.setAudioObject((AudioObject) null, true);
        for (int i = 0; i < this.audioObjects.size(); i++) {
            AudioObject mBgo = (AudioObject) this.audioObjects.get(i);
            vv.playbackPreview.setAudioObject(mBgo, false);
        }
        for (int i = 0; i < this.bgmAudios.size(); i++) {
            AudioObject mbgo = (AudioObject) this.bgmAudios.get(i);
            vv.playbackPreview.setAudioObject(mbgo, false);
        }
    }

    /**
     * With scenes, the helper sizes from the pending scenes. Otherwise a fragment's ratio sets the
     * size around a base side.
     */
    public final void computeOutputSize(float ratio, VideoSize size) {
        EnhanceEditorSession session = this.sceneHolder;
        if (session.scenes.size() > 0) {
            VideoRenderHelper.computeOutputSize(session.pendingScenes, ratio, size, false);
            return;
        }
        ArrayList aeFragments = this.aeFragments;
        // The base side is the size's shorter positive side, or 540 when neither side is set.
        int side = 540;
        if (aeFragments.size() > 0) {
            if (size.minSide() > 0) {
                side = size.minSide();
            }
            // A ratio of 0 or less takes the first fragment's own ratio: 1920 by 1080 with side
            // 540 gives 960 by 540.
            if (ratio <= 0.0F) {
                AEFragmentInfo info = ((AEFragmentEntry) aeFragments.get(0)).getAEFragmentInfo();
                float ratioF = info.getWidth() / (info.getHeight() + 0.0F);
                if (ratioF >= 1.0F) {
                    size.width = (int) (side * ratioF);
                    size.height = side;
                    return;
                }
                size.width = side;
                size.height = (int) (side / ratioF);
                return;
            }
            // A landscape ratio fixes the height at side; a portrait one fixes the width, so ratio
            // 0.5 with side 720 gives 720 by 1440.
            if (ratio >= 1.0F) {
                size.width = (int) (side * ratio);
                size.height = side;
                return;
            }
            size.width = side;
            size.height = (int) (side / ratio);
            return;
        }
        // With no scenes and no fragments, a size that already has a positive side is kept;
        // otherwise it becomes 540 by 540.
        if (Math.max(size.width, size.height) > 0) {
            return;
        }
        size.width = 540;
        size.height = 540;
    }

    /**
     * Places fragments on the project timeline by adding the durations of earlier scenes. Scenes
     * of 3 s and 5 s with a fragment at 1 s in the second give 4 s.
     */
    public final void buildAEFragments() {
        EnhanceEditorSession session = this.sceneHolder;
        int size = session.scenes.size();
        float curTime = 0.0F;
        for (int i = 0; i < size; i++) {
            Scene scene = (Scene) session.scenes.get(i);
            List<AEFragmentEntry> aeList = scene.getAllAEFragmentList();
            if (aeList != null) {
                // Only the first fragment of each scene is copied.
                int count = Math.min(1, aeList.size());
                for (int j = 0; j < count; j++) {
                    AEFragmentEntry aeFragment = aeList.get(j);
                    AEFragmentEntry copy = new AEFragmentEntry(aeFragment.getOwner(), curTime + aeFragment.getStartTime(), 0.0F,
                            aeFragment.getDuration(), false);
                    // Copies with the same owner, start and duration are skipped, so repeated
                    // build passes do not stack duplicates.
                    if (!hasFragmentCopy(copy)) {
                        this.aeFragments.add(copy);
                    }
                }
            }
            float current = curTime;
            curTime = scene.getDuration() + current;
        }
    }

    /**
     * Owners are compared by identity and times by exact float equality.
     */
    private boolean hasFragmentCopy(AEFragmentEntry copy) {
        for (int i = 0; i < this.aeFragments.size(); i++) {
            AEFragmentEntry f = (AEFragmentEntry) this.aeFragments.get(i);
            if (f.getOwner() == copy.getOwner() && f.getStartTime() == copy.getStartTime()
                    && f.getDuration() == copy.getDuration()) {
                return true;
            }
        }
        return false;
    }

    public final void clearEffectMaps() {
        this.effectMap.clear();
        this.effectsByKey.clear();
        this.animationEffects.clear();
        this.frontEffects.clear();
        this.sceneEffects.clear();
        this.effectList.clear();
    }

    /**
     * Media objects and session videos are updated only where their mix factor differs; audio
     * objects and any overlay items that are audio get thing(mixFactor).
     */
    public final void setMixFactor(int mixFactor) {
        EnhanceEditorSession session = this.sceneHolder;
        ArrayList videoObjects = session.videoObjects;
        ArrayList scenes = session.scenes;
        for (int i = 0; i < scenes.size(); i++) {
            Scene scene = (Scene) scenes.get(i);
            if (scene != null) {
                List<MediaObject> sceneMedias = scene.getAllMedia();
                if (sceneMedias.size() != 0) {
                    int sceneMediasSize = sceneMedias.size();
                    for (int j = 0; j < sceneMediasSize; j++) {
                        MediaObject media = sceneMedias.get(j);
                        if (media.getMixFactor() != mixFactor) {
                            media.setMixFactor(mixFactor);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < videoObjects.size(); i++) {
            VideoObject video = (VideoObject) videoObjects.get(i);
            if (video.getMixFactor() != mixFactor) {
                video.I(mixFactor);
            }
        }
        for (int i = 0; i < this.audioObjects.size(); i++) {
            ((AudioObject) this.audioObjects.get(i)).thing(mixFactor);
        }
        ArrayList overlayMedia = this.overlayMedia;
        if (overlayMedia != null) {
            int overlaySize = overlayMedia.size();
            for (int i = 0; i < overlaySize; i++) {
                M overlay = (M) overlayMedia.get(i);
                if (overlay instanceof AudioObject) {
                    ((AudioObject) overlay).thing(mixFactor);
                }
            }
        }
    }

    /**
     * Throws when the engine is not initialized. A second call reuses the editor through mine()
     * instead of creating a new one.
     */
    public final void initEditor(int widht, boolean relaxSeek) throws VideoException {
        if (!EngineManager.initialized) {
            throw new VideoException("LumenCore  not be initialized.");
        }
        EnhanceVideoEditor editor = this.snapshotEditor;
        if (editor == null) {
            this.snapshotEditor = new EnhanceVideoEditor();
        } else {
            editor.mine();
        }
        // The side is capped at 3840, and relaxSeek raises it to at least 320: a width of 200
        // gives 320, and 5000 gives 3840. A height of 0 leaves the other side to the sizing pass.
        int side = Math.min(3840, relaxSeek ? Math.max(320, widht) : widht);
        this.outputSize.width = side;
        this.outputSize.height = 0;
        // When prepare does not finish at once, the thread waits on readyLock until the callback
        // has run. An interrupt ends the wait and setup goes on.
        this.snapshotReady = false;
        // Only the relaxSeek path prepares media; a true result means they were ready and no wait
        // is needed.
        if (relaxSeek && !this.mediaBuilder.prepare(this.renderMode, this.sceneHolder.scenes,
                new SnapshotReadyCallback(this))) {
            synchronized (this.readyLock) {
                try {
                    while (!this.snapshotReady) {
                        this.readyLock.wait();
                    }
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }
        VideoSize size_ = this.outputSize;
        // The first fragment, if any, sets previewAspect from its width and height; with none, the
        // earlier value stays.
        Iterator iterator = this.aeFragments.iterator();
        if (iterator.hasNext()) {
            AEFragmentEntry f = (AEFragmentEntry) iterator.next();
            this.previewAspect = f.of().getWidth() / (f.of().getHeight() + 0.0F);
        }
        setupEditorSize(this.snapshotEditor, this.previewAspect, false, false);
        // Any scene in combination mode turns relaxSeek on, even when the caller passed false.
        if (!relaxSeek) {
            ArrayList scenes = this.sceneHolder.scenes;
            for (int i = 0; i < scenes.size(); i++) {
                if (((Scene) scenes.get(i)).getPermutationMode() == PermutationMode.COMBINATION_MODE) {
                    relaxSeek = true;
                    break;
                }
            }
        }
        this.snapshotEditor.setExtraFlag(relaxSeek);
        this.snapshotEditor.setMaxSize(Math.max(size_.width, size_.height));
        this.snapshotEditor.exportVideo(true, (float) size_.width / size_.height, relaxSeek, false, false, -16777216);
    }

    /**
     * trailer is read without a null check, so callers check it first. Nothing is added for an
     * empty path or an image that fails to load.
     */
    public final void addTrailer(com.alvaza.internal.editor.EditorHost target) {
        Trailer trailer = this.trailer;
        if (!TextUtils.isEmpty(trailer.getPath())) {
            String path = trailer.getPath();
            VisualM imageObject = (ImageObject) EnhanceVideoEditor.of(path);
            int fadeOutDura = (int) (trailer.getFadeDuration() * 1000.0F);
            int duration = (int) (trailer.getTrailerDuration() * 1000.0F);
            if (imageObject != null) {
                try {
                    // Items sit before time 0 by negative offsets. A fade of 0.5 s and a duration
                    // of 2 s give total 2500: the animation spans -2500 to 0 and the image -2000
                    // to 0.
                    int total = fadeOutDura + duration;
                    VisualM animation = new AnimationEffects(-total, 0);
                    animation.setEffect(65548, new VisualM.EffectParams().put("default", 0.0F, 0.2F)
                            .This("brightness", 1.0F, 0.45F).thing(0, fadeOutDura));
                    animation.setEffect(65548, new VisualM.EffectParams().put("default", 0.2F).put("brightness", 0.45F)
                            .thing(fadeOutDura, total));
                    animation.c();
                    target.addItem(animation);
                    SEO seo = new SEO(path, imageObject.getWidth(), imageObject.getHeight());
                    seo.b_(-duration, 0);
                    seo.b_(true);
                    seo.there(1);
                    seo.of(fadeOutDura, 0);
                    target.addItem(seo);
                    imageObject.thing();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Each rendered visual gets every config, with only the first passed as true, and then c(); an
     * empty filter list still leads to c() on each.
     */
    public final void applyFilters() {
        ArrayList renderedMedia = this.renderedMedia;
        for (int n = 0; n < renderedMedia.size(); n++) {
            VisualM object = (VisualM) renderedMedia.get(n);
            for (int i = 0; i < this.filterConfigs.size(); i++) {
                VisualFilterConfig config = (VisualFilterConfig) this.filterConfigs.get(i);
                object.This(config.getId(), config.build(), i == 0);
            }
            object.c();
        }
    }

    public final boolean snapshotSync(Context context, float renderTime, Bitmap targetBitmap, boolean seekExact) {
        boolean result;
        // snapshotFrame is synchronized on this object too, so this outer lock is the same monitor
        // taken twice.
        synchronized (this) {
            result = snapshotFrame(context, renderTime, targetBitmap, seekExact);
        }
        return result;
    }

    public final void addCaption(CaptionLiteObject captionObject) {
        // Captions with an empty path are ignored; masked captions go only to maskedCaptions.
        if (!TextUtils.isEmpty(captionObject.getPath())) {
            if (captionObject.isAppliedByMask()) {
                this.maskedCaptions.add(captionObject);
                return;
            }
            this.captions.add(captionObject);
        }
    }

    /**
     * Needs a view, a controller and an ext scene, and returns false without them or without a
     * group. A scene missing from the controller's list still returns true, but nothing is done.
     */
    public final boolean updateSceneTiming(Scene scene, boolean sort) {
        if (this.videoView != null) {
            TimelineManager2 controller = this.playbackController;
            if (controller != null && scene.getExtScene() != null) {
                int sceneIndex = controller.video.sceneHolder.scenes.indexOf(scene);
                if (sceneIndex >= 0) {
                    MGroup group = scene.getExtScene().getMGroup();
                    if (group == null) {
                        return false;
                    }
                    int milliDuration = (int) (scene.getTimeLineDuation() * 1000.0F);
                    boolean transformChanged;
                    // Only a one-item group is checked for changes. An animated source, a
                    // differing non-empty clip rect, rotation or flip counts as changed; larger
                    // groups never do.
                    if (group.From() == 1) {
                        VisualM mi = group.thing(0);
                        MediaObject mo = (MediaObject) scene.getAllMedia().get(0);
                        Rect showCheck = mi.getRect();
                        RectF clipCheck = mo.getClipRectF();
                        boolean clipChecked = !clipCheck.isEmpty() ? !new RectF(showCheck).equals(clipCheck) : false;
                        if (!mo.getInternalObj().isAnimated() && !clipChecked && mi.getDisplayRotation() == mo.getShowAngle()) {
                            int flip = mi.getFlipType();
                            FlipType ft = mo.getFlipType();
                            // Flip codes map to 1 horizontal, 2 vertical, 3 both, and 0 none or
                            // null; any other code counts as changed.
                            boolean sameFlip = flip == 1 ? ft == FlipType.FLIP_TYPE_HORIZONTAL
                                    : flip == 2 ? ft == FlipType.FLIP_TYPE_VERTICAL
                                    : flip == 3 ? ft == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL
                                    : flip == 0 && (ft == FlipType.FLIP_TYPE_NONE || ft == null);
                            transformChanged = !sameFlip;
                        } else {
                            transformChanged = true;
                        }
                        mo.getInternalObj().clearDarkened();
                    } else {
                        transformChanged = false;
                    }
                    // With the same length in ms (2.5 s is 2500) and no change, the group is
                    // rebound and its transition refreshed. Otherwise the scene is removed and
                    // inserted again at the same index.
                    if (group.ii() - group.II() == milliDuration && !transformChanged) {
                        controller.unbindScene(scene, false);
                        scene.getExtScene().setMGroup(true, group);
                        controller.refreshTransition(sceneIndex, scene);
                    } else {
                        controller.removeScene(scene, false);
                        controller.insertScene(scene, sceneIndex, false);
                    }
                    if (sort) {
                        controller.view.refresh();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a view. The caption is added if it is absent and then detached, so its earlier items
     * leave timedEffects before new ones are built at the caption canvas size.
     */
    public final void showCaption(CaptionLiteObject captionObject) {
        VirtualVideoView vv = this.videoView;
        if (captionObject != null && vv != null) {
            ArrayList captions = this.captions;
            if (!captions.contains(captionObject)) {
                captions.add(captionObject);
            }
            EnhanceEditorSession session = this.sceneHolder;
            ArrayList timedEffects = this.timedEffects;
            session.detachCaption(vv, captionObject, timedEffects);
            VisualM target = findVisual(4, false);
            ArrayList seoList = CaptionConverter.toSeoList(captionObject, this.captionBuilder.canvasSize);
            timedEffects.addAll(seoList);
            captionObject.bindInternalObject(seoList);
            int seoListSize = seoList.size();
            for (int i = 0; i < seoListSize; i++) {
                SEO seo = (SEO) seoList.get(i);
                // Only items whose II() is below their ii() are paired with the first visual found
                // from layer 4 onward.
                if (seo != null && seo.II() < seo.ii()) {
                    vv.getExtVirtualVideoView().playbackView.applyVisualPair(seo, target, false, false);
                }
            }
            vv.refresh();
        }
    }

    /** Hands this video to the view and builds its playback chain. */
    public final void build(VirtualVideoView vv) {
        vv.setBuildVirtualVideo(this);
        vv.build();
    }

    /** Drops all scenes, media and effects, as {@link #clearAll}. */
    public final void reset() {
        clearAll();
    }

    public final void clearAll() {
        // The snapshot editor's madness() is called before the object lock is taken.
        EnhanceVideoEditor snapshot = this.snapshotEditor;
        if (snapshot != null) {
            snapshot.madness();
        }
        synchronized (this) {
            ArrayList renderedMedia = this.renderedMedia;
            if (renderedMedia != null) {
                renderedMedia.clear();
            }
            aspectRatio = -1.0F;
            previewAspect = 0.0F;
            playbackActive = false;
            hasAudioMix = false;
            renderMode = 0;
            extraVisuals.clear();
            ArrayList previewObjects = this.previewObjects;
            if (previewObjects != null) {
                previewObjects.clear();
            }
            // Each audio object and each effect is passed through thing() before its list is
            // emptied; for music, only the link to its audio object is cleared.
            for (int i = 0; i < audioObjects.size(); i++) {
                ((AudioObject) audioObjects.get(i)).thing();
            }
            audioObjects.clear();
            for (int i = 0; i < bgmAudios.size(); i++) {
                ((AudioObject) bgmAudios.get(i)).thing();
            }
            bgmAudios.clear();
            for (int i = 0; i < animationEffects.size(); i++) {
                ((AnimationEffects) animationEffects.get(i)).thing();
            }
            animationEffects.clear();
            frontEffects.clear();
            for (int i = 0; i < effectList.size(); i++) {
                ((AnimationEffects) effectList.get(i)).thing();
            }
            effectList.clear();
            sceneEffects.clear();
            for (int i = 0; i < watermarkEffects.size(); i++) {
                ((AnimationEffects) watermarkEffects.get(i)).thing();
            }
            watermarkEffects.clear();
            for (int i = 0; i < musicList.size(); i++) {
                ((Music) musicList.get(i)).audioObject = null;
            }
            musicList.clear();
            clearEffectMaps();
            for (int i = 0; i < assetDataModel.size(); i++) {
                ((M) assetDataModel.get(i)).thing();
            }
            assetDataModel.clear();
            // Media bindings are cleaned only when the last renderFrames call was not
            // preview-only.
            if (!previewOnly) {
                int sceneCount = sceneHolder.scenes.size();
                for (int i = 0; i < sceneCount; i++) {
                    List<MediaObject> allMedia = ((Scene) sceneHolder.scenes.get(i)).getAllMedia();
                    if (allMedia != null) {
                        int mediaCount = allMedia.size();
                        for (int j = 0; j < mediaCount; j++) {
                            allMedia.get(j).cleanBindedImageObjectInternal();
                        }
                    }
                }
            }
            for (int i = 0; i < captionObjects.size(); i++) {
                ((CaptionObject) captionObjects.get(i)).bindInternalObject(null);
            }
            captionObjects.clear();
            for (int i = 0; i < captions.size(); i++) {
                ((CaptionLiteObject) captions.get(i)).bindInternalObject(null);
            }
            captions.clear();
            for (int i = 0; i < dewatermarks.size(); i++) {
                ((DewatermarkObject) dewatermarks.get(i)).recycle();
            }
            dewatermarks.clear();
            for (int i = 0; i < timedEffects.size(); i++) {
                ((SEO) timedEffects.get(i)).thing();
            }
            timedEffects.clear();
            for (int i = 0; i < visualEffects.size(); i++) {
                ((VisualM) visualEffects.get(i)).thing();
            }
            visualEffects.clear();
            for (int i = 0; i < maskedCaptions.size(); i++) {
                ((CaptionLiteObject) maskedCaptions.get(i)).bindInternalObject(null);
            }
            maskedCaptions.clear();
            ArrayList overlayMedia = this.overlayMedia;
            if (overlayMedia != null) {
                overlayMedia.clear();
            }
            // Both editors get V() after their content has been dropped, and both fields are set
            // to null, so the next export or snapshot creates fresh editors.
            EnhanceVideoEditor exportEditor = this.exportEditor;
            if (exportEditor != null) {
                exportEditor.V();
                this.exportEditor = null;
            }
            EnhanceVideoEditor snapshotEditor = this.snapshotEditor;
            if (snapshotEditor != null) {
                snapshotEditor.V();
                this.snapshotEditor = null;
            }
            filterConfigs.clear();
            mediaObjects.clear();
            sequentialLayout = true;
            TimelineBuilder mediaBuilder = this.mediaBuilder;
            ArrayList aeFragments = this.aeFragments;
            for (int i = 0; i < aeFragments.size(); i++) {
                AEFragmentEntry fragment = (AEFragmentEntry) aeFragments.get(i);
                if (fragment != null) {
                    fragment.releasePlayer();
                }
            }
            // Fragment players are released before the builder's audio map and the fragment list
            // are cleared.
            mediaBuilder.audioByObject.clear();
            aeFragments.clear();
            VisualM drawer = this.filterDrawer;
            if (drawer != null) {
                drawer.thing();
                this.filterDrawer = null;
            }
            mainTrack.release(true);
            sceneHolder.reset();
            ArrayList customDraws = this.customDraws;
            if (customDraws != null) {
                customDraws.clear();
            }
            ArrayList cachedObjects = this.cachedObjects;
            if (cachedObjects != null) {
                cachedObjects.clear();
            }
            playbackController = null;
            ArrayList pendingTransitions = this.pendingTransitions;
            if (pendingTransitions != null && !pendingTransitions.isEmpty()) {
                int transitionCount = pendingTransitions.size();
                for (int i = 0; i < transitionCount; i++) {
                    ((com.alvaza.internal.editor.modal.TransitionClip) pendingTransitions.get(i)).release();
                }
                this.pendingTransitions.clear();
            }
            System.gc();
        }
    }

    /**
     * The output width starts at the view's maximum side with height 0, and the helper fills in
     * the other side and returns the preview aspect.
     */
    public final void bindPlaybackView(VirtualVideoView vv) {
        vv.reset();
        VideoSize size = this.outputSize;
        size.width = vv.getPreviewMaxWH();
        size.height = 0;
        this.previewAspect = VideoRenderHelper.computeOutputSize(this.sceneHolder.pendingScenes, vv.getPreviewAspectRatio(),
                this.outputSize, false);
        this.previewObjects = new ArrayList<>();
        this.pendingTransitions.clear();
        if (!hasAllSceneFragment()) {
            // A fragment using all scenes skips the scene frames, so previewObjects then holds
            // only media, fragment and custom-draw visuals.
            ArrayList frames = this.previewObjects = renderFrames(vv, false);
            this.sceneVisuals.addAll(frames);
            ArrayList transitions = buildTransitionVisuals();
            if (!transitions.isEmpty()) {
                this.pendingTransitions.addAll(transitions);
            }
        }
        EnhanceEditorSession session = this.sceneHolder;
        // The caption canvas is sized before applyToEditor builds caption segments.
        this.captionBuilder.canvasSize.width = this.outputSize.width;
        this.captionBuilder.canvasSize.height = this.outputSize.height;
        buildMediaObjects(vv.getContext(), this.previewObjects, false);
        buildAEFragments();
        collectAudio(vv.getContext(), this.previewObjects, false);
        this.playbackSession = new TimelineSync(vv.getExtVirtualVideoView());
        vv.getContext();
        applyToEditor(this.playbackSession, this.previewObjects, this.pendingTransitions);
        float previewAspectRatio = vv.getPreviewAspectRatio();
        VideoSize none = this.outputSize;
        EnhancePlaybackView playbackView = vv.playbackView;
        // A view aspect of 0 uses the computed previewAspect; otherwise the view's own aspect is
        // kept. The maximum side is the same in both cases.
        if (previewAspectRatio == 0.0F) {
            playbackView.setMaximumWH(Math.max(none.width, none.height));
            playbackView.setFixedAspectRatio(this.previewAspect);
            playbackView.setCalcSquare(false);
        } else {
            playbackView.setMaximumWH(Math.max(none.width, none.height));
            playbackView.setFixedAspectRatio(vv.getPreviewAspectRatio());
            playbackView.setCalcSquare(false);
        }
        if (this.trailer != null) {
            addTrailer(vv.getPlaybackPreview());
        }
        TimelineSceneBuilder proxy = vv.extVirtualVideoView;
        // Items the proxy collected during applyToEditor are copied to the playback view under the
        // editor's lock.
        synchronized (proxy.editor) {
            ArrayList pending = proxy.items;
            int pendingSize = pending.size();
            for (int i = 0; i < pendingSize; i++) {
                M m = (M) pending.get(i);
                proxy.playbackView.addItem(m);
            }
        }
        vv.seekTo(0.0F, 5);
        vv.setBuildVirtualVideo(this);
        // Playback is bound from here on: the controller exists and playbackActive makes
        // exportVideo refuse.
        this.playbackController = new TimelineManager2(this, vv, this.previewObjects, vv.getExtVirtualVideoView());
        this.playbackActive = true;
    }

    public final void addAEFragment(AEFragmentInfo fragmentInfo, float startTime, boolean ignoreCustomAudioMixer) {
        AEFragmentEntry mFragment = new AEFragmentEntry((AEFragmentInfoImpl) fragmentInfo, startTime, fragmentInfo.getTrimStart(),
                fragmentInfo.getTrimEnd(), ignoreCustomAudioMixer);
        this.aeFragments.add(mFragment);
        // A fragment using all scenes resets renderMode to 0 unless it ignores the custom audio
        // mixer.
        if (fragmentInfo.isUseAllScene() && !ignoreCustomAudioMixer) {
            this.renderMode = 0;
        }
    }

    @Override
    public final void changeFilter(VisualFilterConfig config) {
        ArrayList configList = new ArrayList<>();
        configList.add(config);
        try {
            setFilters(configList, config.getId() != 0);
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    public static class VideoSize extends EnhanceVideoEditor.Size {
        public VideoSize(int width, int height) {
            super(width, height);
        }

        // Smaller positive side, or whichever side is set.
        public final int minSide() {
            int width = this.width;
            if (width > 0) {
                int height = this.height;
                if (height > 0) {
                    return Math.min(width, height);
                }
            }
            if (width > 0) {
                return width;
            }
            return this.height;
        }

        @Override
        public final String toString() {
            return "Size w:" + width + ",h:" + height;
        }
    }

    public static class SizeF implements Parcelable {
        public static final Parcelable.Creator<SizeF> CREATOR = new Parcelable.Creator<SizeF>() {
            @Override
            public SizeF createFromParcel(Parcel source) {
                return new SizeF(source);
            }

            @Override
            public SizeF[] newArray(int n) {
                return new SizeF[n];
            }
        };
        public float width;
        public float height;

        /**
         * Reads width then height, the same order writeToParcel writes them.
         */
        public SizeF(Parcel parcel) {
            this.width = parcel.readFloat();
            this.height = parcel.readFloat();
        }

        @Override
        public final String toString() {
            // Starts with the default Object text and appends both sides.
            return super.toString() + " w:" + this.width + ",h:" + this.height;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeFloat(this.width);
            parcel.writeFloat(this.height);
        }

        public SizeF(SizeF other) {
            this.width = other.width;
            this.height = other.height;
        }

        public SizeF(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public final int describeContents() {
            return 0;
        }
    }
}
