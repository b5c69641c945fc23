/*
 * Creates the event database's schema on first creation, and only then, because the schema version
 * is fixed at 1 and onUpgrade is empty, so an existing database is never altered.
 */
package ads.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * SQLite helper that sets up the schema when the database is created.
 */
public final class EventDatabaseHelper extends SQLiteOpenHelper {

    public EventDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The first statement runs only when the handle is writable, while the second one below
        // runs in every case.
        if (!db.isReadOnly()) {
            String ddl = StringFog.decrypt("", "");
            db.execSQL(ddl);
        }
        String table = StringFog.decrypt("", "");
        db.execSQL(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no migrations
    }
}
