/*
 * Room-backed template access that writes arrays of NamedCode rows into `Template`. selectEntity
 * hands the array and this DAO to a lambda that DBUtil runs against the stored database. The
 * lambda can reach insertionAdapter through the DAO. A delete adapter is built in the constructor
 * but not kept.
 */
package app.db.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import app.draft.NamedCode;
import app.poster.editor.UiActionLambda;


public final class TemplateDaoImpl implements TemplateDao {
  /**
   * Singleton holder with no members of its own.
   */
  public static final Companion INSTANCE = new Companion((DefaultConstructorMarker) null);
  
  public final RoomDatabase __db;
  
  public final TemplateInsertAdapter insertionAdapter;
  
  public TemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new TemplateInsertAdapter();
    new TemplateDeleteAdapter();
  }

  /** Inserts the rows in one write transaction (UiActionLambda 12 runs the insert). */
  @Override
  public final void selectEntity(NamedCode[] entities) {
    // Blocks the calling thread until the block finishes. false marks the work as a write, and
    // true runs it inside a transaction, so a failing row rolls back the whole array.
    DBUtil.performBlocking(__db, false, true, new UiActionLambda(12, this, entities));
  }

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
