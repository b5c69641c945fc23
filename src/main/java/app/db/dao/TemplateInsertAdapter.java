package app.db.dao;

import app.ui.callbacks.AbstractShape;

import app.draft.NamedCode;

import sqlite.ButtonClickListener2;

public final class TemplateInsertAdapter extends AbstractShape {
  @Override
  public final String createQuery() {
    // tid, wr and id take indexes 1 to 3 in bind.
    return "INSERT OR ABORT INTO `Template` (`tid`,`wr`,`id`) VALUES (?,?,nullif(?, 0))";
  }
  
  @Override
  public final void bind(ButtonClickListener2 statement, Object o) {
    NamedCode entity = (NamedCode) o;
    // A null code is bound as NULL.
    String str = entity.code;
    if (str == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, str);
    } 
    statement.bindLong(2, entity.value);
    // nullif turns the bound 0 into NULL, so SQLite assigns the id
    statement.bindLong(3, 0L);
  }
}
