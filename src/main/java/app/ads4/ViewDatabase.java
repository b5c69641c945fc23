/*
 * Manages a local SQLite database named Reelo1 at schema version 1, with two tables of id and tid
 * rows, and answers whether a tid already appears in TView. The open helper creates the file and
 * runs onCreate on first access through getWritableDatabase, so containsTid needs no separate
 * setup call.
 */
package app.ads4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import analytics.Analytics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewDatabase extends SQLiteOpenHelper {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker popuConstructor) {
            this();
        }
    }


    public ViewDatabase(Context context) {
        super(context, "Reelo1", (SQLiteDatabase.CursorFactory) null, 1);
    }


    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets these statements run again over existing tables without error, which
        // onUpgrade relies on.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TView(id INTEGER PRIMARY KEY AUTOINCREMENT, tid integer)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TVR(id INTEGER PRIMARY KEY AUTOINCREMENT,tid text)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Rerunning the create statements keeps existing tables and rows, and a changed column
        // layout would not reach a table that already exists.
        onCreate(sqLiteDatabase);
    }

    public final boolean containsTid(String tid) {
        try {
            Cursor rawQuery;
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (writableDatabase != null) {
                // The tid is bound as a parameter, and String.valueOf turns a null tid into the
                // text null, so a null search looks for that text.
                rawQuery = writableDatabase.rawQuery("SELECT * from TView where tid = ?", new String[]{String.valueOf(tid)});
            } else {
                rawQuery = null;
            }
            if (rawQuery != null) {
                // One matching row is enough, and extra duplicates do not change the result.
                if (rawQuery.getCount() > 0) {
                    rawQuery.close();
                    return true;
                }
                rawQuery.close();
            }
            return false;
        } catch (Exception e) {
            // Any failure while opening the database or querying is logged and reported as not
            // found.
            Analytics.logError(Analytics.instance, e);
            return false;
        }
    }

    static {
        // Creates a Companion and discards it; Companion has no fields, so nothing is kept.
        new Companion(null);
    }

}
