package app.db.dao;

import app.ui.callbacks.Connection;

import runtime.ConstructorMarker;

/**
 * Holds the connection and the insert adapter for the Template table.
 */
public final class TemplateDaoImpl implements TemplateDao {
  public static final Companion INSTANCE = new Companion((ConstructorMarker) null);
  
  public final Connection __db;
  
  public final TemplateInsertAdapter insertionAdapter;
  
  public TemplateDaoImpl(Connection __db) {
    this.__db = __db;
    this.insertionAdapter = new TemplateInsertAdapter();
    new TemplateDeleteAdapter();
  }
  
  public static final class Companion {
    public Companion(ConstructorMarker marker) {
      this();
    }
    
    private Companion() {}
  }
}
