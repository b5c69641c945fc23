package app.db.dao;

import app.ui.callbacks.AlertHelper;

import app.draft.NamedCode;

import sqlite.ButtonClickListener2;

public final class TemplateDeleteAdapter extends AlertHelper {
  @Override
  public final String createQuery() {
    // Rows are matched by id alone.
    return "DELETE FROM `Template` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(ButtonClickListener2 statement, Object o) {
    NamedCode entity = (NamedCode) o;
    statement.bindLong(1, 0L);
  }
}
