package storage.sqlite;

import android.database.SQLException;

import java.io.IOException;

/**
 * Exception thrown when there's a SQLite error, as an [IOException].
 */
public final class DatabaseException extends IOException {

    /**
     * Wraps Android's unchecked SQLException so callers handle it as a checked IOException.
     */
    public DatabaseException(SQLException cause) {
        super(cause);
    }

    public DatabaseException(SQLException cause, String message) {
        super(message, cause);
    }
}
