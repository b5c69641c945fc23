/*
 * Bridges a call that attaches a FiveAdListener to a FiveAdInterface: invoke takes the ad from
 * argument 0 and the listener from argument 1, and returns null.
 */
package ads.bridge;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdListener;

import java.util.ArrayList;

public final class FiveAdListenerHandler implements ActionHandler {
  public final AdLoadOwner host;

  public FiveAdListenerHandler(AdLoadOwner h) {
    host = h;
  }

  @Override
  public final Object invoke(ArrayList args, CallContext context) {
    final FiveAdInterface v = (FiveAdInterface) args.get(0);
    final FiveAdListener listener = (FiveAdListener) args.get(1);
    // Throws NullPointerException before the listener is set if host is null.
    host.getClass();
    v.setListener(listener);
    return null;
  }
}
