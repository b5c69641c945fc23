/*
 * Deletes the Project rows matching a list of DraftVideoRecord entries. It collects each record's
 * draftId and builds a DELETE ... WHERE id in (...) statement with one placeholder per id. The
 * statement then runs on the project DAO's database through Room's DBUtil.performBlocking. create
 * copies the captured list and PageStore into a new instance, and invoke builds one and runs it
 * right away with Unit as input.
 */
package app.ads6;

import androidx.room.util.DBUtil;
import app.db.dao.ProjectDaoImpl;
import app.draft.DraftVideoRecord;
import app.poster.editor.UiActionLambda;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteProjectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<DraftVideoRecord> $projectIds;
    public final PageStore $database;

    public DeleteProjectsCoroutine(ArrayList<DraftVideoRecord> arrayList, PageStore pageStore, Continuation continuation2) {
        super(2, continuation2);
        this.$projectIds = arrayList;
        this.$database = pageStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DeleteProjectsCoroutine(this.$projectIds, this.$database, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteProjectsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any rows are touched. The body never
        // suspends, so it returns Unit directly.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        Iterator it2 = $projectIds.iterator();
        while (it2.hasNext()) {
            // Ids are boxed in list order, which matches the order of the placeholders built
            // below.
            arrayList.add(new Integer(((DraftVideoRecord) it2.next()).draftId));
        }
        ProjectDaoImpl daoImpl = (ProjectDaoImpl) $database.config.projectDao;
        // one bound placeholder per project id
        StringBuilder sb = new StringBuilder("DELETE FROM Project WHERE id in (");
        int size = arrayList.size();
        // For three ids the loop appends ?,?,? with commas only between entries, giving "in
        // (?,?,?)". With no records, size is zero and no placeholder is appended.
        for (int i = 0; i < size; i++) {
            sb.append("?");
            if (i < size - 1) {
                sb.append(",");
            }
        }
        // The finished SQL and the id list are handed together to UiActionLambda, which
        // performBlocking runs against the DAO's database.
        DBUtil.performBlocking(daoImpl.database, false, true, new UiActionLambda(11, sb.append(")").toString(), arrayList));
        return Unit.INSTANCE;
    }
}
