package app.db.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.callbacks.Connection;


/**
 * Holds the connection and the insert adapter for the Template table.
 */
public final class TemplateDaoImpl implements TemplateDao {
  public static final Companion INSTANCE = new Companion((DefaultConstructorMarker) null);
  
  public final Connection __db;
  
  public final TemplateInsertAdapter insertionAdapter;
  
  public TemplateDaoImpl(Connection __db) {
    this.__db = __db;
    this.insertionAdapter = new TemplateInsertAdapter();
    new TemplateDeleteAdapter();
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
    
    private Companion() {}
  }
}
