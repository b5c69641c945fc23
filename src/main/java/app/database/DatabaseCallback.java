package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The open helper's callback (create, upgrade, open) that a DatabaseConfig carries.
 */
public abstract class DatabaseCallback extends SupportSQLiteOpenHelper.Callback {
    protected DatabaseCallback(int version) {
        super(version);
    }
}
