package app.db.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.callbacks.Connection;


/**
 * Holds the connection plus the insert and update adapters for the Project table.
 */
public final class ProjectDaoImpl implements BaseFragment2 {
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
  
  public final Connection __db;
  
  public final ProjectInsertAdapter __insertionAdapterOfProject;
  
  public final ProjectUpdateAdapter __updateAdapterOfProject;
  
  public ProjectDaoImpl(Connection __db) {
    this.__db = __db;
    this.__insertionAdapterOfProject = new ProjectInsertAdapter();
    new ProjectDeleteAdapter();
    this.__updateAdapterOfProject = new ProjectUpdateAdapter();
  }
  
  /**
   * Holds no state; the marker constructor only delegates to the private one.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
    
    private Companion() {}
  }
}
