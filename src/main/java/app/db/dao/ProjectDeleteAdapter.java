package app.db.dao;

import app.ui.callbacks.AlertHelper;

import app.draft.DraftVideoRecord;

import sqlite.ButtonClickListener2;

public final class ProjectDeleteAdapter extends AlertHelper {
  @Override
  public final String createQuery() {
    return "DELETE FROM `Project` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(ButtonClickListener2 statement, Object o) {
    DraftVideoRecord entity = (DraftVideoRecord) o;
    statement.bindLong(1, entity.draftId);
  }
}
