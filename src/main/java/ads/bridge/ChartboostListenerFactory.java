/*
 * Action handler that wraps the caller's ChartboostDelegate in a ChartboostDelegateWrapper bound
 * to the host and the current call context, and returns that wrapper.
 */
package ads.bridge;

import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostListenerFactory implements ActionHandler {
    public final ChartboostHost host;

    public ChartboostListenerFactory(ChartboostHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        Object arg = (ChartboostDelegate) args.get(0);
        ChartboostHost chartboostHost = this.host;
        // Fails fast with NullPointerException on a null host before the wrapper captures it.
        chartboostHost.getClass();
        return new ChartboostDelegateWrapper(chartboostHost, (ChartboostDelegate) arg, context);
    }
}
