/*
 * Closeable database with a name, writable SupportSQLiteDatabase access and a write-ahead logging
 * switch.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    String getDatabaseName();

    SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
