/*
 * Runs one poster-table statement on the SQLiteConnection passed to invoke, choosing it by the
 * operation code fixed at construction. Code 2 deletes the row whose id equals posterId. Code 1
 * reads that row into a StyleSelection. Every other code returns null without casting or using the
 * argument.
 */
package app.dispatch2;

import kotlin.Unit;


import app.connectivity.UiHelpersKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.callback2.OneArgFunction;

import styles.StyleSelection;

// Operation 0 stores the id, 1 loads the poster row, 2 deletes it; any other goes to the ad library.
public final class PosterQuery implements OneArgFunction {
  /**
   * Both fields are final, so each instance always runs the same statement for the same id.
   */
  public PosterQuery(long posterId, int operation) {
    this.operation = operation;
    this.posterId = posterId;
  }

  @Override
  public final Object invoke(final Object param) {
    switch (operation) {
      case 2: {
        // Deletes the poster with this id.
        final SQLiteConnection connection = (SQLiteConnection) param;
        SQLiteStatement statement = connection
            .prepare("DELETE FROM posters WHERE id = ?");
        // The finally block closes the prepared statement even if binding or stepping throws.
        try {
          // Parameter indexes start at 1, so this binds the single ? placeholder.
          statement.bindLong(1, posterId);
          statement.step();
          // Returns Unit whether or not any row matched.
          return Unit.INSTANCE;
        } finally {
          statement.close();
        }
      }
      case 1: {
        // Loads the poster with this id, or null if there is none.
        final SQLiteConnection connection = (SQLiteConnection) param;
        StyleSelection result = null;
        SQLiteStatement statement = connection.prepare("SELECT * FROM posters WHERE id = ?");
        try {
          statement.bindLong(1, posterId);
          // Column positions are resolved by name before the first step, so they do not depend on
          // SELECT * column order.
          int folderPathIndex = UiHelpersKt.findColumnOrThrow(statement, "folderPath");
          int exportPathIndex = UiHelpersKt.findColumnOrThrow(statement, "exportPath");
          int titleIndex = UiHelpersKt.findColumnOrThrow(statement, "title");
          int widthIndex = UiHelpersKt.findColumnOrThrow(statement, "width");
          int heightIndex = UiHelpersKt.findColumnOrThrow(statement, "height");
          int creationTimeIndex = UiHelpersKt.findColumnOrThrow(statement, "creationTime");
          int modifiedTimeIndex = UiHelpersKt.findColumnOrThrow(statement, "modifiedTime");
          int idIndex = UiHelpersKt.findColumnOrThrow(statement, "id");
          // A single step reads at most one row; if no row matches, result stays null.
          if (statement.step()) {
            String folderPath = statement.getText(folderPathIndex);
            String exportPath = statement.getText(exportPathIndex);
            String title = statement.getText(titleIndex);
            // Width and height are read as 64-bit values and cast to int, so a stored value
            // outside int range wraps.
            int width = (int) statement.getLong(widthIndex);
            int height = (int) statement.getLong(heightIndex);
            long creationTime = statement.getLong(creationTimeIndex);
            long modifiedTime = statement.getLong(modifiedTimeIndex);
            result = new StyleSelection(folderPath, exportPath,
                title, width, height, creationTime, modifiedTime);
            // The id is not a constructor argument, so it is set on the built object afterwards.
            result.id = statement.getLong(idIndex);
          }
        } finally {
          statement.close();
        }
        return result;
      }
    }
    // Reached for any code other than 1 or 2, including 0.
    return null;
  }

  public final int operation;

  public final long posterId;
}
