package storage.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Small abstraction around Android's [SQLiteOpenHelper] and [SQLiteDatabase].
 */
public interface DatabaseOpener {
    SQLiteDatabase getReadableDatabase();
    /**
     * Same signatures as SQLiteOpenHelper, so a helper subclass can implement this directly.
     */
    SQLiteDatabase getWritableDatabase();
}
