/*
 * Runs one blocking database write for a single draft video record inside a coroutine. It reaches
 * the project DAO through the given PageStore's config and hands the DAO and record to a
 * UiActionLambda.
 */
package app.ads6;

import kotlin.Unit;
import app.common.UnitResult;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.callback2.TwoArgFunction;
import kotlin.ResultKt;
import app.db.dao.ProjectDaoImpl;
import androidx.room.util.DBUtil;
import app.draft.DraftVideoRecord;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.poster.editor.UiActionLambda;

public final class AdPreloadCoroutine extends SuspendLambda implements TwoArgFunction {
    public final PageStore adRepository;
    public final DraftVideoRecord continuation;

    public AdPreloadCoroutine(PageStore adRepository, DraftVideoRecord draftVideoRecord, Continuation continuation2) {
        super(2, continuation2);
        this.adRepository = adRepository;
        this.continuation = draftVideoRecord;
    }

    @Override // app.callback2.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation through create, then runs its
        // body at once with Unit as the resumed value.
        return ((AdPreloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.net.connection.SuspendLambda
    public final Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, so the write never runs after an
        // earlier exception.
        ResultKt.throwOnFailure(data);
        ProjectDaoImpl projectDao = (ProjectDaoImpl) adRepository.config.projectDao;
        DraftVideoRecord draftVideoRecord = continuation;
        // getClass works as a null check: a null record throws NullPointerException here, before
        // the database is touched.
        draftVideoRecord.getClass();
        // Room treats false/true as not read-only and inside a transaction; the call blocks the
        // current thread until the block finishes.
        DBUtil.performBlocking(projectDao.database, false, true, new UiActionLambda(9, projectDao, draftVideoRecord));
        return UnitResult.INSTANCE;
    }

    @Override // app.net.connection.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // Copies the captured repository and record into a new instance, so each run pairs them
        // with its own continuation.
        return new AdPreloadCoroutine(adRepository, continuation, continuation2);
    }
}
