package ui.drag;

import android.view.MotionEvent;

/**
 * Handles low level touch events.
 */
public interface TouchHandler {
  /**
   * Pairs with onTouchEnd for a touch sequence; dragging toggles separately.
   */
  boolean onTouchBegin(MotionEvent event);

  void onTouchEnd(MotionEvent event);

  void setDragEnabled(boolean dragEnabled);
}
