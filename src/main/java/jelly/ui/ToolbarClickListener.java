/*
 * Handles toolbar clicks by action code. Action 0 opens the jelly view, starts its animations and
 * notifies the listener of showing. Any other action only notifies the listener of hiding.
 */
package jelly.ui;

import android.view.View;

import jelly.JellyListener;

import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyView;

import app.dispatch.ToolbarTask;

public final class ToolbarClickListener implements View.OnClickListener {
  public final JellyToolbar toolbar;
  public final int action;

  public ToolbarClickListener(JellyToolbar toolbar, int action) {
    this.action = action;
    this.toolbar = toolbar;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        int stateId = JellyToolbar.stateId;
        // The animating flag set below makes a second click during the animation do nothing. A
        // task is then posted after the same 1100 ms given to the jelly animation.
        if (!toolbar.animating) {
          JellyView jellyView = toolbar.holder.jellyView;
          jellyView.open = true;
          jellyView.animateJelly(1100L, 1, true);
          jellyView.applyState(true);
          toolbar.holder.animator.start();
          toolbar.animating = true;
          JellyListener listener = toolbar.listener;
          // The listener is optional, so a null listener is skipped on both paths.
          if (listener != null) listener.onShow();
          toolbar.postDelayed(new ToolbarTask(toolbar), 1100L);
        }
        break;

      default:
        JellyListener closeListener = toolbar.listener;
        if (closeListener != null) closeListener.onHide();
        break;
    }
  }
}
