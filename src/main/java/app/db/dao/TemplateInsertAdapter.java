package app.db.dao;

import androidx.room.EntityInsertAdapter;

import app.draft.NamedCode;

import androidx.sqlite.SQLiteStatement;

public final class TemplateInsertAdapter extends EntityInsertAdapter {
  @Override
  public final String createQuery() {
    // tid, wr and id take indexes 1 to 3 in bind.
    return "INSERT OR ABORT INTO `Template` (`tid`,`wr`,`id`) VALUES (?,?,nullif(?, 0))";
  }
  
  @Override
  public final void bind(SQLiteStatement statement, Object o) {
    NamedCode entity = (NamedCode) o;
    // A null template id is bound as NULL.
    String str = entity.name;
    if (str == null) {
      statement.bindNull(1);
    } else {
      statement.bindText(1, str);
    } 
    statement.bindLong(2, entity.code);
    // nullif turns the bound 0 into NULL, so SQLite assigns the id
    statement.bindLong(3, 0L);
  }
}
