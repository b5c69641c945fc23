/*
 * Deletes from `Template` by id. bind fills the only placeholder with 0, whatever the NamedCode
 * holds.
 */
package app.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;

import app.draft.NamedCode;

import androidx.sqlite.SQLiteStatement;

public final class TemplateDeleteAdapter extends EntityDeleteOrUpdateAdapter {
  @Override
  public final String createQuery() {
    return "DELETE FROM `Template` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SQLiteStatement statement, Object o) {
    // Throws ClassCastException for anything but a NamedCode.
    NamedCode entity = (NamedCode) o;
    statement.bindLong(1, 0L);
  }
}
