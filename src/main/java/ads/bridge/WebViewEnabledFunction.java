/*
 * Handler that ignores its arguments and returns Chartboost's web view enabled flag, boxed as a
 * Boolean.
 */
package ads.bridge;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

public final class WebViewEnabledFunction implements ActionHandler {
    public final ChartboostHost host;

    public WebViewEnabledFunction(ChartboostHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList temp, CallContext ctx) {
        return Chartboost.isWebViewEnabled();
    }
}
