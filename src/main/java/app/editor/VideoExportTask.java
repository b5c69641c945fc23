/*
 * Coroutine body that saves the activity's current edit as a draft. It first gathers the scenes,
 * duration, export and UI configuration, effects and parameter data into the task's
 * ShortVideoInfoImp, adding subtitles, audio, stickers, mosaics and collages taken from the
 * TempVideoParams singleton. It then calls moveToDraft on that info. The cover comes from the
 * cover caption when there is one; otherwise old cover files are deleted and a background cover
 * capture starts. If a draft record is attached, the info is serialized, the record's modification
 * time is stamped and the record is written through the project DAO in a blocking Room call. The
 * optional callback runs last.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import com.core.VirtualVideo;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.api.manager.UIConfiguration;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.IParamDataImp;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ve.activity.VideoEditActivity;

import java.io.File;
import java.util.ArrayList;

import androidx.room.util.DBUtil;
import app.ads6.ShortVideoTask;
import app.db.dao.ProjectDaoImpl;
import app.draft.DraftVideoRecord;
import app.poster.editor.UiActionLambda;
import app.ui.helper.CoverConstants;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.callback2.NoArgFunction;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.download.TaskExecutor;
import videostate.CoverCapture;

/**
 * A Kotlin suspend lambda of arity 2 (scope, continuation): this$0 is the activity whose state is
 * read, and $callback may be null.
 */
public final class VideoExportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoArgFunction $callback;
    public final VideoEditActivity this$0;

    public VideoExportTask(VideoEditActivity videoEditActivity, NoArgFunction noArgFunction, Continuation continuation) {
        super(2, continuation);
        this.this$0 = videoEditActivity;
        this.$callback = noArgFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create call builds a fresh instance with the same activity and callback, so the
        // coroutine machinery can start it with a new continuation.
        return new VideoExportTask(this.this$0, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body never returns the suspended marker, so invoke yields Unit.INSTANCE or throws.
        return ((VideoExportTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, so the body runs only on a
        // successful start.
        ResultKt.throwOnFailure(obj);
        VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
        VideoEditActivity videoEditActivity = this.this$0;
        ShortVideoInfoImp shortVideoInfoImp = videoEditActivity.getVideoTask().shortVideoInfo;
        // With no short video info, collection and cover handling are skipped, but the draft step
        // below still runs with whatever info the task holds.
        if (shortVideoInfoImp != null) {
            int durationMs = videoEditActivity.totalDuration;
            ArrayList sceneList = videoEditActivity.scenes;
            ExportConfiguration exportConfig = videoEditActivity.mExportConfig;
            if (exportConfig == null) {
                // This always throws, so the following throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mExportConfig");
                throw null;
            }
            UIConfiguration configuration = videoEditActivity.getUiConfiguration();
            ArrayList effectInfos = videoEditActivity.getEffectInfos();
            IParamDataImp paramData = videoEditActivity.paramDataImpl;
            float proportion = videoEditActivity.proportion;
            int videoWidth = videoEditActivity.getPreviewHolder().epvPreview.getVideoWidth();
            int videoHeight = videoEditActivity.getPreviewHolder().epvPreview.getVideoHeight();
            // Null checks: a null scene list or param data throws NullPointerException here,
            // before any field of the info is changed.
            sceneList.getClass();
            paramData.getClass();
            shortVideoInfoImp.setDuration(Utils.ms2s(durationMs));
            shortVideoInfoImp.setSceneList(sceneList);
            // These lists come from the shared TempVideoParams singleton rather than the activity,
            // so they reflect whatever that singleton holds at this moment.
            shortVideoInfoImp.setWordInfoList(TempVideoParams.getInstance().getSubsDuraionChecked());
            shortVideoInfoImp.setAudioInfos(TempVideoParams.getInstance().getAudios());
            shortVideoInfoImp.setSoundInfos(TempVideoParams.getInstance().getSoundInfoList());
            shortVideoInfoImp.setMusicInfos(TempVideoParams.getInstance().getMusicInfoList());
            shortVideoInfoImp.setStickerList(TempVideoParams.getInstance().getSpecailsDurationChecked());
            shortVideoInfoImp.setMOInfos(TempVideoParams.getInstance().getMosaicDuraionChecked());
            shortVideoInfoImp.setExportConfiguration(exportConfig);
            shortVideoInfoImp.setUIConfiguration(configuration);
            shortVideoInfoImp.setEffectInfos(effectInfos);
            shortVideoInfoImp.setSoundEffectId(paramData.getSoundEffectId());
            shortVideoInfoImp.setZoomOut(paramData.isZoomOut());
            shortVideoInfoImp.enableBackground(paramData.isEnableBackground());
            // setMusic takes the volume factor and music factor, the mute flag, the music index,
            // the current music from TempVideoParams and the music name in one call.
            shortVideoInfoImp.setMusic(paramData.getFactor(), paramData.getMusicFactor(), paramData.isMediaMute(),
                    paramData.getMusicIndex(), TempVideoParams.getInstance().getMusic(), paramData.getMusicName());
            shortVideoInfoImp.setProportion(proportion);
            shortVideoInfoImp.setFilterGroupId(paramData.getFilterSortId());
            shortVideoInfoImp.setFilter(paramData.getFilterIndex(), paramData.getLookupConfig());
            shortVideoInfoImp.setMV(paramData.getMVId(), paramData.isRemoveMVMusic());
            shortVideoInfoImp.setCollageInfos(TempVideoParams.getInstance().getCollageDurationChecked());
            shortVideoInfoImp.setGraffitiList(paramData.getGraffitiList());
            shortVideoInfoImp.setMusicPitch(paramData.getMusicPitch());
            shortVideoInfoImp.setCoverCaption(paramData.getCoverCaption());
            shortVideoInfoImp.setWatermark(paramData.getWatermark());
            // moveToDraft runs after every field above is set and before the cover is resolved and
            // getBasePath is read.
            shortVideoInfoImp.moveToDraft();
            // A cover caption supplies the cover path directly, so no capture is started.
            if (shortVideoInfoImp.getCoverCaption() != null) {
                shortVideoInfoImp.setCover(shortVideoInfoImp.getCoverCaption().getPath());
            } else {
                // No cover caption: remove old cover files and capture a new cover image
                String basePath = shortVideoInfoImp.getBasePath();
                // A null base path throws NullPointerException here, before any file access.
                basePath.getClass();
                File file = new File(basePath);
                if (file.exists()) {
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // and the check below skips that case.
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            String absolutePath = child.getAbsolutePath();
                            absolutePath.getClass();
                            if (child.isFile()) {
                                String name = child.getName();
                                name.getClass();
                                // Only plain files whose names start with "cover" are deleted,
                                // e.g. cover.jpg; subdirectories and other files stay, and a
                                // failed delete is ignored.
                                if (name.startsWith("cover")) {
                                    child.delete();
                                }
                            }
                        }
                    }
                }
                // The new path is requested in the same base folder with the "cover" prefix, which
                // the cleanup above matches.
                String tempFileNameForSdcard = PathUtils.getTempFileNameForSdcard(shortVideoInfoImp.getBasePath(), "cover", "jpg");
                VirtualVideo video = CoverConstants.buildVirtualVideo(sceneList);
                CoverCapture coverCapture = new CoverCapture(videoEditActivity, video, videoWidth, videoHeight,
                        exportConfig, tempFileNameForSdcard, shortVideoInfoImp);
                // The capture is handed to TaskExecutor and not awaited, so the draft below can be
                // saved before the cover file exists; the capture frees its video when done.
                TaskExecutor.execute(coverCapture);
            }
            // The background colour is set after either cover branch, so it applies whether or not
            // a caption exists.
            shortVideoInfoImp.setBgColor(paramData.getBgColor());
        }
        // The task is fetched again, and the draft is written only when it has a record attached.
        ShortVideoTask infoHolder = videoEditActivity.getVideoTask();
        DraftVideoRecord draftRecord = infoHolder.loadListener;
        if (draftRecord != null) {
            ShortVideoInfoImp savedInfo = infoHolder.shortVideoInfo;
            draftRecord.shortVideoInfo = savedInfo;
            if (savedInfo != null) {
                savedInfo.saveToGSONConfig();
            }
            draftRecord.modifyTime = System.currentTimeMillis();
            ProjectDaoImpl draftDao = (ProjectDaoImpl) infoHolder.config.projectDao;
            // Room's performBlocking runs the write synchronously with read-only false and
            // in-transaction true; UiActionLambda wraps the DAO and the record.
            DBUtil.performBlocking(draftDao.database, false, true,
                    new UiActionLambda(9, draftDao, draftRecord));
        }
        NoArgFunction callback = this.$callback;
        // The callback runs after the draft write, and it may run before the background cover
        // capture has finished.
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
