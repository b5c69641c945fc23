/*
 * Loads one Project row by id and maps it to a DraftVideoRecord, as a one-argument function whose
 * argument is an open SQLiteConnection. The id is fixed at construction. invoke prepares the
 * query, binds the id, resolves column indices by name, reads the single row, and closes the
 * statement on every path. Any failure, checked or not, is rethrown unchanged to the caller.
 */
package app.db.dao;

import app.callback2.OneArgFunction;

import app.connectivity.UiHelpersKt;

import app.draft.DraftVideoRecord;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ProjectLoader implements OneArgFunction {

    public final int projectId;

    public ProjectLoader(int i) {
        this.projectId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection _connection = (SQLiteConnection) obj;
            ProjectDaoImpl.Companion companion = ProjectDaoImpl.Companion;
            SQLiteStatement stmt = _connection.prepare("SELECT * FROM Project WHERE id = ? Limit 1");

            DraftVideoRecord _result;
            try {
                stmt.bindLong(1, (long) projectId);
                int cTimeIndex = UiHelpersKt.findColumnOrThrow(stmt, "_ctime");
                int lmTimeIndex = UiHelpersKt.findColumnOrThrow(stmt, "_lmtime");
                int titleIndex = UiHelpersKt.findColumnOrThrow(stmt, "_title");
                int verIndex = UiHelpersKt.findColumnOrThrow(stmt, "_ver");
                int averIndex = UiHelpersKt.findColumnOrThrow(stmt, "_aver");
                int dataIndex = UiHelpersKt.findColumnOrThrow(stmt, "_data");
                int idIndex = UiHelpersKt.findColumnOrThrow(stmt, "id");
                // A missing id is an error, not a null result: when step() returns false, no row
                // matched the bound id.
                if (!stmt.step()) {
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.dralatro.particle.ly.lyrical.status.maker.db.entity.Project'.");
                }
                long cTime = stmt.getLong(cTimeIndex);
                long lmTime = stmt.getLong(lmTimeIndex);
                // Nullable text columns stay null instead of being read as text; _data follows the
                // same rule below.
                String title = stmt.isNull(titleIndex) ? null : stmt.getText(titleIndex);
                // _ver and _aver are stored as integers but read as longs and narrowed to int, so
                // values outside int range wrap.
                int ver = (int) stmt.getLong(verIndex);
                int aver = (int) stmt.getLong(averIndex);
                String data = stmt.isNull(dataIndex) ? null : stmt.getText(dataIndex);
                _result = new DraftVideoRecord(cTime, lmTime, title, ver, aver, data);
                // The id is not a constructor argument, so it is set on the record after the
                // record is built.
                _result.draftId = (int) stmt.getLong(idIndex);
            } finally {
                // Closing in finally frees the statement even when binding, column lookup or the
                // empty-result check throws.
                stmt.close();
            }
            return _result;
        } catch (Throwable throwable) {
            // The unchecked cast in rethrow lets the original throwable propagate without a
            // wrapper, even when it is checked.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
