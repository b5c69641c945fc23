/*
 * Maps a DraftVideoRecord onto an update of its `Project` row. All seven columns, id included, are
 * rewritten, and positions 1 to 6 are bound exactly as in the insert adapter.
 */
package app.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;

import app.draft.DraftVideoRecord;

import androidx.sqlite.SQLiteStatement;

public final class ProjectUpdateAdapter extends EntityDeleteOrUpdateAdapter {
  @Override
  public final String createQuery() {
    // OR ABORT stops the statement if the new values break a constraint.
    return "UPDATE OR ABORT `Project` SET `_ctime` = ?,`_lmtime` = ?,`_title` = ?,`_ver` = ?,`_aver` = ?,`_data` = ?,`id` = ? WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SQLiteStatement statement, Object o) {
    DraftVideoRecord entity = (DraftVideoRecord) o;
    statement.bindLong(1, entity.createTime);
    statement.bindLong(2, entity.modifyTime);
    String str = entity.draftPath;
    if (str == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, str);
    } 
    statement.bindLong(4, entity.version);
    statement.bindLong(5, entity.sourceType);
    str = entity.draftJson;
    if (str == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, str);
    } 
    // draftId is bound twice. Position 7 sets id to its current value and position 8 selects the
    // row, so a draftId with no row changes nothing.
    statement.bindLong(7, entity.draftId);
    statement.bindLong(8, entity.draftId);
  }
}
