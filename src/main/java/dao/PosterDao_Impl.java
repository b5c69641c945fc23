/*
 * Stores and loads StyleSelection projects in the posters table through Room's
 * DBUtil.performBlocking, which runs each lambda on a database connection and blocks until it
 * returns. Reads pass true, false and writes pass false, true, as the read-only and in-transaction
 * flags. Inside each lambda, every statement is prepared, bound, stepped and closed by
 * try-with-resources. bindFields and read hold the shared column mapping that insert, update and
 * the two queries rely on.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import styles.StyleSelection;

/**
 * {@link PosterDao} over the "posters" table of the poster database.
 */
public final class PosterDao_Impl implements PosterDao {
    public final RoomDatabase database;

    public PosterDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<StyleSelection> getAll() {
        return DBUtil.performBlocking(database, true, false, connection -> {
            // step() returns true once per row, so the loop collects every row in the ORDER BY
            // order, newest modifiedTime first; an empty table gives an empty list, not null.
            try (SQLiteStatement statement = connection.prepare("SELECT * FROM posters ORDER BY modifiedTime DESC")) {
                List<StyleSelection> list = new ArrayList<>();
                while (statement.step()) {
                    list.add(read(statement));
                }
                return list;
            }
        });
    }

    @Override
    public StyleSelection getById(long id) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            try (SQLiteStatement statement = connection.prepare("SELECT * FROM posters WHERE id = ?")) {
                statement.bindLong(1, id);
                // Only the first row is read; an id with no row makes step() return false, and the
                // method returns null.
                return statement.step() ? read(statement) : null;
            }
        });
    }

    @Override
    public long insert(StyleSelection project) {
        // The insert and the rowid query run in the same block on one connection, so
        // last_insert_rowid() reports the row this insert just created.
        return DBUtil.performBlocking(database, false, true, connection -> {
            try (SQLiteStatement statement = connection.prepare(
                    "INSERT INTO posters (folderPath, exportPath, title, width, height, creationTime, modifiedTime) VALUES (?, ?, ?, ?, ?, ?, ?)")) {
                bindFields(statement, project);
                statement.step();
            }
            try (SQLiteStatement statement = connection.prepare("SELECT last_insert_rowid()")) {
                statement.step();
                // The new id is also written back into the passed project, so a later update of
                // the same object targets this row.
                project.id = statement.getLong(0);
                return project.id;
            }
        });
    }

    @Override
    public void update(StyleSelection project) {
        DBUtil.performBlocking(database, false, true, connection -> {
            try (SQLiteStatement statement = connection.prepare(
                    "UPDATE posters SET folderPath = ?, exportPath = ?, title = ?, width = ?, height = ?, creationTime = ?, modifiedTime = ? WHERE id = ?")) {
                bindFields(statement, project);
                // Placeholder 8 is the WHERE id; an id that matches no row changes nothing and
                // reports nothing.
                statement.bindLong(8, project.id);
                statement.step();
            }
            return null;
        });
    }

    @Override
    public void deleteById(long id) {
        DBUtil.performBlocking(database, false, true, connection -> {
            try (SQLiteStatement statement = connection.prepare("DELETE FROM posters WHERE id = ?")) {
                statement.bindLong(1, id);
                statement.step();
            }
            return null;
        });
    }

    /**
     * Placeholders 1 to 7 follow the column lists of both the INSERT and the UPDATE statement, so
     * all three must keep the same order.
     */
    private static void bindFields(SQLiteStatement statement, StyleSelection project) {
        statement.bindText(1, project.folderPath);
        statement.bindText(2, project.exportPath);
        statement.bindText(3, project.title);
        statement.bindLong(4, project.width);
        statement.bindLong(5, project.height);
        statement.bindLong(6, project.creationTime);
        statement.bindLong(7, project.modifiedTime);
    }

    private static StyleSelection read(SQLiteStatement statement) {
        // Columns are found by name, so the mapping does not depend on the column order SELECT *
        // returns.
        List<String> names = statement.getColumnNames();
        // width and height come back as 64-bit integers and are narrowed to int here.
        StyleSelection project = new StyleSelection(
                statement.getText(names.indexOf("folderPath")),
                statement.getText(names.indexOf("exportPath")),
                statement.getText(names.indexOf("title")),
                (int) statement.getLong(names.indexOf("width")),
                (int) statement.getLong(names.indexOf("height")),
                statement.getLong(names.indexOf("creationTime")),
                statement.getLong(names.indexOf("modifiedTime")));
        // id is not a constructor argument, so it is set after the project is built.
        project.id = statement.getLong(names.indexOf("id"));
        return project;
    }
}
