/*
 * Describes the Room schema of the single posters table: how to create and drop it, how to check
 * an opened database against the expected layout, and what to run on create and open. Room calls
 * these hooks. The schema version and identity hash given to the superclass identify this layout,
 * and createAllTables writes the same identity hash into room_master_table.
 */
package app.poster.schema;

import app.core2.CoroutineBuilders;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dralatro.poster.database.PosterDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PosterSchemaDelegate extends RoomOpenDelegate {

	/**
	 * Schema version passed to Room; change it together with the table definitions.
	 */
	public static final int LATEST_VERSION_INT = 1;

	public final PosterDatabase_Impl database;

	public PosterSchemaDelegate(PosterDatabase_Impl dbImpl) {
		// schema version, identity hash, legacy identity hash
		super(PosterSchemaDelegate.LATEST_VERSION_INT, "6d771934e82408be16f55525c19c286b",
				"e51d0737218d08a3ada9a65a2c90fece");
		this.database = dbImpl;
	}

	@Override
	public final void onPostMigrate(SQLiteConnection db) {
		// getClass() on db serves only as a null check; the hook does nothing else.
		db.getClass();
	}

	@Override
	public final void onCreate(SQLiteConnection db) {
		db.getClass();

		CoroutineBuilders.prepareConnection(db);
	}

	@Override
	public final void dropAllTables(SQLiteConnection db) {
		db.getClass();

		SQLite.execSQL(db, "DROP TABLE IF EXISTS `posters`");
	}

	@Override
	public final ValidationResult onValidateSchema(SQLiteConnection db) {
		db.getClass();

		// LinkedHashMap keeps insertion order, so the mismatch message lists columns as declared
		// here.
		final Map<String, Column> columns = new LinkedHashMap<>();
		columns.put("folderPath", new Column("folderPath", "TEXT", true, 0, null, 1));
		columns.put("exportPath", new Column("exportPath", "TEXT", true, 0, null, 1));
		columns.put("title", new Column("title", "TEXT", true, 0, null, 1));
		columns.put("width", new Column("width", "INTEGER", true, 0, null, 1));
		columns.put("height", new Column("height", "INTEGER", true, 0, null, 1));
		columns.put("creationTime", new Column("creationTime", "INTEGER", true, 0, null, 1));
		columns.put("modifiedTime", new Column("modifiedTime", "INTEGER", true, 0, null, 1));
		// id is the only column with a non-zero primary-key position, matching the AUTOINCREMENT
		// key in createAllTables.
		columns.put("id", new Column("id", "INTEGER", true, 1, null, 1));

		final Set<ForeignKey> foreignKeys = new LinkedHashSet<>();
		final Set<Index> indices = new LinkedHashSet<>();
		final TableInfo expected = new TableInfo("posters", columns, foreignKeys, indices);

		// Reads the live table layout; any difference in columns, foreign keys or indices fails
		// validation, and the message shows both layouts.
		final TableInfo existing = TableInfo.read(db, "posters");
		if (!expected.equals(existing)) {
			return new ValidationResult(false, "posters(" + "com.dralatro.poster.database.poster.PosterProject"
					+ ").\n Expected:\n" + expected + "\n Found:\n" + existing);
		}
		return new ValidationResult(true, null);
	}

	@Override
	public final void createAllTables(SQLiteConnection db) {
		db.getClass();

		// These column definitions must match the expected columns in onValidateSchema, or
		// validation fails when the database opens.
		SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `posters` (`folderPath` TEXT NOT NULL, `exportPath` TEXT NOT NULL, `title` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

	    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
	    
	    // Stores the same identity hash that the constructor passes to the superclass; the two
	    // must change together.
	    SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d771934e82408be16f55525c19c286b')");
	}

	@Override
	public final void onOpen(SQLiteConnection db) {
		db.getClass();

		// Hands the open connection to the database object's invalidation tracker setup.
		database.initInvalidationTracker(db);
	}

	@Override
	public final void onPreMigrate(SQLiteConnection db) {
		db.getClass();
	}

}
