/*
 * Returns the last URL of the TJSplitWebView passed as argument 0; host is only touched by
 * getClass, which throws if it is null.
 */
package ads.bridge;

import com.tapjoy.TJSplitWebView;

import java.util.ArrayList;

public final class LastUrlHandler implements ActionHandler {
  public final PlacementHolder host;

  public LastUrlHandler(PlacementHolder h) {
    host = h;
  }

  @Override
  public final Object invoke(ArrayList args, CallContext context) {
    final TJSplitWebView view = (TJSplitWebView) args.get(0);
    host.getClass();
    return view.getLastUrl();
  }
}
