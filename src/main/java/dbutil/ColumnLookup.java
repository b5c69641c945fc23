package dbutil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's column lookup under the name the poster and draft queries of ArgDispatcher call it by.
 */
public final class ColumnLookup {
    private ColumnLookup() {
    }

    public static int findColumnOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
