/*
 * Registers an ironSource impression-data listener taken from argument 0 through the static
 * IronSource.addImpressionDataListener, so the registration is process-wide rather than held by
 * the host; invoke returns null.
 */
package ads.bridge;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.ArrayList;

public final class ImpressionListenerHandler implements ActionHandler {
  public final ImpressionHost host;

  public ImpressionListenerHandler(ImpressionHost h) {
    host = h;
  }

  @Override
  public final Object invoke(ArrayList args, CallContext context) {
    final ImpressionDataListener listener = (ImpressionDataListener) args.get(0);
    // Throws NullPointerException if host is null, before anything is registered.
    host.getClass();
    IronSource.addImpressionDataListener(listener);
    return null;
  }
}
