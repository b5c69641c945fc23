package app.cursor;

import android.database.Cursor;

/**
 * An interface to provide a custom cursor generator and filter for
 * CursorAdapter objects.
 */
public interface CursorQueryProvider {
    /**
     * May return null; the filter then reports zero results.
     */
    Cursor runQuery(CharSequence constraint);

    String convertToString(Cursor cursor);

    void changeCursor(Cursor cursor);
}
