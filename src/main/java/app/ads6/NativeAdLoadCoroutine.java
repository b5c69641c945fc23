/*
 * Reads draft video records from the project database inside a coroutine. Each record has its
 * short info parsed and is then appended as a project-type AdItem to a list the caller supplies.
 * The caller sees the added items through its own reference.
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
import app.dispatch2.ArgDispatcher;
import app.draft.DraftVideoRecord;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import items.AdItem;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadCoroutine extends SuspendLambda implements TwoArgFunction {
    public final PageStore adRepository;
    /**
     * The list is shared with the caller and never cleared here, so a second run appends every
     * record again after the first run's items.
     */
    public final ArrayList loadedAds;

    public NativeAdLoadCoroutine(PageStore adRepository, ArrayList<AdItem> arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.adRepository = adRepository;
        this.loadedAds = arrayList;
    }

    @Override // app.callback2.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for the given continuation and runs its body at once with Unit
        // as the resumed value.
        return ((NativeAdLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.net.connection.SuspendLambda
    public final Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so no query runs after an earlier exception.
        ResultKt.throwOnFailure(data);
        // Room reads true/false as read-only and no transaction; the call blocks the current
        // thread until the list is returned. An empty result leaves the list unchanged.
        List<DraftVideoRecord> listEntities = (List<DraftVideoRecord>) DBUtil.performBlocking(((ProjectDaoImpl) adRepository.config.projectDao).database, true, false, new ArgDispatcher(12));
        ArrayList arrayList = loadedAds;
        for (final DraftVideoRecord project : listEntities) {
            project.parseShortInfo();
            // Items keep the query's order, and each one is built with AdItem.TYPE_PROJECT and 1.
            arrayList.add(new AdItem(AdItem.TYPE_PROJECT, 1, project));
        }
        return UnitResult.INSTANCE;
    }

    @Override // app.net.connection.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // Passes the same list reference on, so the new instance appends to the caller's list.
        return new NativeAdLoadCoroutine(adRepository, loadedAds, continuation2);
    }
}
