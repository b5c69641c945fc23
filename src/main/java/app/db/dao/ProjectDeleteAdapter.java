/*
 * Deletes one `Project` row, matched on the record's draftId.
 */
package app.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;

import app.draft.DraftVideoRecord;

import androidx.sqlite.SQLiteStatement;

public final class ProjectDeleteAdapter extends EntityDeleteOrUpdateAdapter {
  @Override
  public final String createQuery() {
    return "DELETE FROM `Project` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SQLiteStatement statement, Object o) {
    // The cast throws ClassCastException for anything but a DraftVideoRecord.
    DraftVideoRecord entity = (DraftVideoRecord) o;
    statement.bindLong(1, entity.draftId);
  }
}
