/*
 * Delivers a fixed skip-silence flag to a listener, choosing the call by the event type stored at
 * construction. Type 0 sets the flag on a SkipSilenceListener, type 1 reports a change to one, and
 * any other type reports the change to a SkipSilenceCallback.
 */
package app.player2;

import app.editor.handler.EventInvoker;
import app.media.core.SkipSilenceCallback;
import app.util.Preconditions2;

public final class SkipSilenceDispatcher implements EventInvoker, Preconditions2.SdkVersionProvider {
  public final int eventType;
  public final boolean enabled;

  public SkipSilenceDispatcher(boolean enabled, int eventType) {
    this.eventType = eventType;
    this.enabled = enabled;
  }

  @Override
  public final void invoke(Object obj) {
    int type = this.eventType;
    boolean isEnabled = this.enabled;
    switch (type) {
      case 0:
        SkipSilenceListener skipSilenceListener = (SkipSilenceListener) obj;
        int pickKey = SliderUpdater.fromPicKey;
        skipSilenceListener.setSkipSilenceEnabled(isEnabled);
        break;
      case 1:
        ((SkipSilenceListener) obj).onSkipSilenceEnabledChanged(isEnabled);
        break;
      default:
        ((SkipSilenceCallback) obj).onSkipSilenceEnabledChanged(isEnabled);
        break;
    }
  }
}
