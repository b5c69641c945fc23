/*
 * Supplies Room's open-time hooks for a database with one Project table, covering its creation,
 * removal and the check of its layout. The identity hash given to the superclass must match the
 * value that createAllTables writes into room_master_table, so the two change together. Each hook
 * starts with connection.getClass(), which throws NullPointerException on a null connection before
 * any SQL runs.
 */
package app.db.migration;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;


import com.dralatro.particle.ly.lyrical.status.maker.db.ProjectDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.core2.CoroutineBuilders;

public final class ProjectMigration extends RoomOpenDelegate {
    public final ProjectDatabase_Impl database;

    public ProjectMigration(ProjectDatabase_Impl database) {
        // Schema version 1; the first hash must equal the one inserted into room_master_table
        // below.
        super(1, "10e6867bcd129802d311f0844d5c4882", "179f42b504971848a995546bedee061c");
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
        int initialState = ProjectDatabase_Impl.DEFAULT_VALUE;
        // Binds the owning database's invalidation tracker to this opened connection.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        connection.getClass();
        // Only Project is dropped; room_master_table stays in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Project`");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        connection.getClass();
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        connection.getClass();
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Project` (`_ctime` INTEGER NOT NULL, `_lmtime` INTEGER NOT NULL, `_title` TEXT, `_ver` INTEGER NOT NULL, `_aver` INTEGER NOT NULL, `_data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row keyed 42, so repeated calls overwrite the stored
        // hash instead of adding rows.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10e6867bcd129802d311f0844d5c4882')");
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        connection.getClass();
    }

    // Compares the expected Project table layout with the one read from the database.
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        connection.getClass();
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        // The arguments are name, type, not-null flag and primary key position, and they must
        // mirror the CREATE statement. For example, _title is TEXT without NOT NULL, so its flag
        // is false.
        columns.put("_ctime", new TableInfo.Column("_ctime", "INTEGER", true, 0, null, 1));
        columns.put("_lmtime", new TableInfo.Column("_lmtime", "INTEGER", true, 0, null, 1));
        columns.put("_title", new TableInfo.Column("_title", "TEXT", false, 0, null, 1));
        columns.put("_ver", new TableInfo.Column("_ver", "INTEGER", true, 0, null, 1));
        columns.put("_aver", new TableInfo.Column("_aver", "INTEGER", true, 0, null, 1));
        columns.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
        // id is the only key column, at position 1; every other column uses 0.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> indices = new LinkedHashSet<>();
        TableInfo expected =
                new TableInfo("Project", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(connection, "Project");
        // Any difference in columns, foreign keys or indices gives an invalid result whose message
        // prints both layouts.
        if (!expected.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, "Project(com.dralatro.particle.ly.lyrical.status.maker.db.entity.Project).\n Expected:\n"
                    + expected + "\n Found:\n" + found);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
