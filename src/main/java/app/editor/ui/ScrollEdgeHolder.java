package app.editor.ui;

import android.view.View;

/**
 * View holder that reports whether its scroll container is at either edge.
 */
public interface ScrollEdgeHolder {
  /**
   * @return root view of this view holder.
   */
  View getView();

  /**
   * @return true if scroll container is at start.
   */
  boolean isAtStart();

  /**
   * @return true if scroll container is at end.
   */
  boolean isAtEnd();
}
