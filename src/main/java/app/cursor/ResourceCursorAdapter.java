/*
 * Builds item views for a CursorAdapter by inflating one layout resource, while subclasses still
 * supply CursorAdapter's bindView to fill each view from the cursor row. Every constructor stores
 * the same layout id for both normal and drop-down views and gets the LayoutInflater from the
 * given context.
 */
package app.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class ResourceCursorAdapter extends CursorAdapter {
  /**
   * Set equal to layoutResId in every constructor and final, so drop-down rows use the item layout
   * unless newDropDownView is overridden.
   */
  public final int dropDownLayoutResId;
  public final int layoutResId;
  public final LayoutInflater inflater;

  @Deprecated
  public ResourceCursorAdapter(Context context, int layout, Cursor c) {
    super(context, c);
    layoutResId = layout;
    dropDownLayoutResId = layout;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Deprecated
  public ResourceCursorAdapter(Context context, int layoutResId, Cursor c, boolean useObserver) {
    super(context, c, useObserver);
    this.layoutResId = layoutResId;
    this.dropDownLayoutResId = layoutResId;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * The flags go to CursorAdapter, for example FLAG_REGISTER_CONTENT_OBSERVER to watch the cursor
   * for changes.
   */
  public ResourceCursorAdapter(Context context, int layoutResId, Cursor c, int flags) {
    super(context, c, flags);
    this.layoutResId = layoutResId;
    this.dropDownLayoutResId = layoutResId;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
    // attachToRoot is false so the parent's layout params apply but the list adds the view itself.
    return this.inflater.inflate(this.dropDownLayoutResId, parent, false);
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    // Final, so subclasses can change only the drop-down view, not the main item view.
    return this.inflater.inflate(this.layoutResId, parent, false);
  }
}
