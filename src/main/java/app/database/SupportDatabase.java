package app.database;

import java.io.Closeable;

/**
 * Extends Closeable, so it can be released with try-with-resources.
 */
public interface SupportDatabase extends Closeable {
    String getDatabaseName();

    AnimationEndListener getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
