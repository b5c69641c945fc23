/*
 * Gives Room the open-time hooks for a database with a single Template table, which holds a
 * nullable text tid, a required integer wr and an autoincrement id. createAllTables builds the
 * table and records the identity hash, onValidateSchema checks the live table against the expected
 * layout, and dropAllTables removes it. The hash passed to the superclass must match the one
 * inserted into room_master_table. The connection.getClass() call at the top of each hook fails
 * fast with NullPointerException on a null connection.
 */
package app.db.migration;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;


import com.dralatro.particle.ly.lyrical.status.maker.db.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.core2.CoroutineBuilders;

public final class TemplateMigration extends RoomOpenDelegate {
    public final AppDatabase_Impl database;

    public TemplateMigration(AppDatabase_Impl database) {
        // Schema version 2, with the identity hash that createAllTables stores.
        super(2, "68404dbd4987ea1bc9df41d2175a4a71", "83dc4889414cdae609e4dad9206130b7");
        this.database = database;
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        connection.getClass();
        CoroutineBuilders.prepareConnection(connection);
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        connection.getClass();
        int initialState = AppDatabase_Impl.DEFAULT_VALUE;
        // Connects the owning database's invalidation tracker to the opened connection.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        connection.getClass();
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Template`");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        connection.getClass();
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        connection.getClass();
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Template` (`tid` TEXT, `wr` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is replaced on each call, so the master table keeps exactly one hash row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'68404dbd4987ea1bc9df41d2175a4a71\')");
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        connection.getClass();
    }

    // Compares the expected Template table layout with the one read from the database.
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        connection.getClass();
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        columns.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, 1));
        // wr is not-null to match INTEGER NOT NULL, while tid stays nullable because its column
        // lacks NOT NULL.
        columns.put("wr", new TableInfo.Column("wr", "INTEGER", true, 0, null, 1));
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> indices = new LinkedHashSet<>();
        TableInfo expected =
                new TableInfo("Template",
                        columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(connection, "Template");
        // A difference in any column, foreign key or index makes the result invalid, and the
        // message prints the expected and found tables.
        if (!expected.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, "Template(com.dralatro.particle.ly.lyrical.status.maker.db.entity.Template).\n Expected:\n"
                    + expected + "\n Found:\n" + found);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
