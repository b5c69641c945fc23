package ui.drag;

import android.view.View;

/**
 * Provides callbacks related to the drop event.
 */
public interface DropCallback {

  /**
   * Gets the dropped view, its target and the original x/y coordinates.
   */
  void prepareForDrop(View dropped, View target, int originalX, int originalY);
}
