/*
 * Maps a DraftVideoRecord onto an insert into `Project`. Bind positions follow the column list
 * order of the query.
 */
package app.db.dao;

import androidx.room.EntityInsertAdapter;

import app.draft.DraftVideoRecord;

import androidx.sqlite.SQLiteStatement;

public final class ProjectInsertAdapter extends EntityInsertAdapter {
  @Override
  public final String createQuery() {
    // OR ABORT fails the statement on a constraint clash such as a duplicate id. nullif sends NULL
    // for a draftId of 0, while a draftId such as 5 goes in as 5.
    return "INSERT OR ABORT INTO `Project` (`_ctime`,`_lmtime`,`_title`,`_ver`,`_aver`,`_data`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
  }
  
  @Override
  public final void bind(SQLiteStatement statement, Object o) {
    DraftVideoRecord entity = (DraftVideoRecord) o;
    statement.bindLong(1, entity.createTime);
    statement.bindLong(2, entity.modifyTime);
    String str = entity.draftPath;
    // draftPath may be null, and then position 3 gets SQL NULL instead of text.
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
    // Binds the raw draftId, so 0 still reaches nullif.
    statement.bindLong(7, entity.draftId);
  }
}
