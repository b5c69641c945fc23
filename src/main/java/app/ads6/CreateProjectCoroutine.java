/*
 * Prepares the short-video project behind a VideoEditActivity, branching on the intent's
 * param_create_short flag. A new project is built from the intent's scene list and the SDK's
 * configs and inserted as a draft record; an existing one is loaded by its param_pid id and
 * restored into the editor. Both paths leave their results in the shared ShortVideoTask
 * (shortVideoInfo and loadListener) and then call onDone, which can read them there. Database work
 * goes through DBUtil.performBlocking, so it holds up whatever thread runs the coroutine.
 */
package app.ads6;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import app.callback.PackageUtils;
import app.callback2.FunctionProvider;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.dao.ProjectDaoImpl;
import app.db.dao.ProjectLoader;
import app.draft.DraftVideoRecord;
import androidx.room.util.DBUtil;
import app.poster.editor.UiActionLambda;

import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.publik.database.EffectData;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.RestoreShortVideoHelper;
import com.dralatro.ve.activity.VideoEditActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class CreateProjectCoroutine extends SuspendLambda implements FunctionProvider.TwoArgFunction {
    public final VideoEditActivity activity;
    public final ShortVideoTask state;
    public final app.callback2.NoArgFunction onDone;

    public CreateProjectCoroutine(VideoEditActivity videoEditActivity, ShortVideoTask shortVideoTask, app.callback2.NoArgFunction noArgFunction, Continuation continuation) {
        super(2, continuation);
        this.activity = videoEditActivity;
        this.state = shortVideoTask;
        this.onDone = noArgFunction;
    }

    @Override // app.coroutines.jvm.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each call makes a fresh instance tied to the given continuation, carrying the same
        // activity, task and callback.
        return new CreateProjectCoroutine(this.activity, this.state, this.onDone, continuation2);
    }

    @Override // app.callback2.FunctionProvider.TwoArgFunction
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // The body runs at once on the new instance; the scope is only cast and not used by the
        // body.
        CreateProjectCoroutine create = (CreateProjectCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2);
        Unit unitResult = Unit.INSTANCE;
        return create.invokeSuspend(unitResult);
    }

    @Override // app.coroutines.jvm.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VideoEditActivity videoEditActivity = this.activity;
        // A missing extra counts as true, so an intent without it creates a new project.
        if (videoEditActivity.getIntent().getBooleanExtra("param_create_short", true)) {
            ArrayList parcelableArrayListExtra = videoEditActivity.getIntent().getParcelableArrayListExtra("intent_extra_scene");
            // The current time becomes the creation time, which later feeds the draft record's
            // first field and its formatted name.
            ShortVideoInfoImp shortVideoInfoImp = new ShortVideoInfoImp(System.currentTimeMillis(), 0.0f);
            this.state.shortVideoInfo = shortVideoInfoImp;
            // createBasePath runs before getBasePath is read for the draft record below.
            shortVideoInfoImp.createBasePath();
            ShortVideoInfoImp shortVideoInfoImp2 = this.state.shortVideoInfo;
            if (shortVideoInfoImp2 != null) {
                shortVideoInfoImp2.setSceneList(parcelableArrayListExtra);
            }
            ShortVideoInfoImp shortVideoInfoImp3 = this.state.shortVideoInfo;
            if (shortVideoInfoImp3 != null) {
                shortVideoInfoImp3.setExportConfiguration(BaseSdkEntry.getSdkService().exportConfig);
            }
            ShortVideoInfoImp shortVideoInfoImp4 = this.state.shortVideoInfo;
            if (shortVideoInfoImp4 != null) {
                shortVideoInfoImp4.setUIConfiguration(BaseSdkEntry.getSdkService().uiConfig);
            }
            ShortVideoInfoImp shortVideoInfoImp5 = this.state.shortVideoInfo;
            if (shortVideoInfoImp5 != null) {
                ShortVideoTask shortVideoTask3 = this.state;
                DraftVideoRecord[] draftVideoRecords = new DraftVideoRecord[1];
                long createTime = shortVideoInfoImp5.getCreateTime();
                long currentTimeMillis = System.currentTimeMillis();
                long createTime2 = shortVideoInfoImp5.getCreateTime();
                Date date = new Date(createTime2);
                // The creation time is rendered as a 12-digit yyyyMMddHHmm string in the default
                // locale, so two projects made in the same minute get the same text.
                String format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(date);
                int ver = shortVideoInfoImp5.getVer();
                String basePath = shortVideoInfoImp5.getBasePath();
                // The config is written out after the version and base path are read and before
                // the record is inserted.
                shortVideoInfoImp5.saveToGSONConfig();
                // The record gets the creation time, the current time, the formatted string, the
                // version, a fixed 0 and the base path; it also keeps a reference to the task's
                // shortVideoInfo.
                DraftVideoRecord draftVideoRecord = new DraftVideoRecord(createTime, currentTimeMillis, format, ver, 0, basePath);
                shortVideoTask3.loadListener = draftVideoRecord;
                draftVideoRecord.shortVideoInfo = shortVideoTask3.shortVideoInfo;
                draftVideoRecords[0] = draftVideoRecord;
                ProjectDaoImpl projectDaoImpl = (ProjectDaoImpl) shortVideoTask3.config.projectDao;
                // The one-element array goes to UiActionLambda with the DAO and runs through
                // performBlocking on the DAO's database; the record is already stored in
                // loadListener before this write.
                DBUtil.performBlocking(projectDaoImpl.database, false, true, new UiActionLambda(10, projectDaoImpl, draftVideoRecords));
            }
        } else {
            // Defaults to 0 when the intent has no param_pid; the id is handed to ProjectLoader.
            int intExtra = videoEditActivity.getIntent().getIntExtra("param_pid", 0);
            ShortVideoTask shortVideoTask4 = this.state;
            // A null result leaves loadListener and shortVideoInfo null, and restoring is skipped.
            DraftVideoRecord draftVideoRecord2 = (DraftVideoRecord) DBUtil.performBlocking(((ProjectDaoImpl) shortVideoTask4.config.projectDao).database, true, false, new ProjectLoader(intExtra));
            shortVideoTask4.loadListener = draftVideoRecord2;
            if (draftVideoRecord2 != null) {
                draftVideoRecord2.parseShortInfo();
            }
            ShortVideoTask shortVideoTask5 = this.state;
            DraftVideoRecord draftVideoRecord3 = shortVideoTask5.loadListener;
            // shortVideoInfo is read from the record only after parseShortInfo has run on it.
            shortVideoTask5.shortVideoInfo = draftVideoRecord3 != null ? draftVideoRecord3.shortVideoInfo : null;
            if (shortVideoTask5.shortVideoInfo != null) {
                // EffectData is set up with the activity before restoreData runs, and only when
                // there is something to restore.
                EffectData.getInstance().initilize(videoEditActivity);
                new RestoreShortVideoHelper().restoreData(videoEditActivity, shortVideoTask5.shortVideoInfo);
            }
        }
        // onDone runs on both branches, even when nothing was loaded, so the callback must allow
        // for a null shortVideoInfo on the task.
        this.onDone.invoke();
        return CommonValues.UnitResult.INSTANCE;
    }
}
