/*
 * Keeps a Room database handle and builds the `Project` table's statement adapters once, in the
 * constructor. The insert and update adapters stay reachable through fields. Nothing here runs a
 * query.
 */
package app.db.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;


public final class ProjectDaoImpl implements ProjectDao {
  /**
   * Singleton holder with no members of its own.
   */
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
  
  public final RoomDatabase database;
  
  public final ProjectInsertAdapter __insertionAdapterOfProject;
  
  public final ProjectUpdateAdapter __updateAdapterOfProject;
  
  public ProjectDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfProject = new ProjectInsertAdapter();
    new ProjectDeleteAdapter();
    this.__updateAdapterOfProject = new ProjectUpdateAdapter();
  }

  /**
   * Empty because every value the adapters bind is already a long or a string.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
    
    private Companion() {}
  }
}
