/*
 * Action handler that returns the HTTP response held by the TJPlacementData passed as the first
 * argument.
 */
package ads.bridge;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class PlacementResponseReader implements ActionHandler {
    public final PlacementHolder placementHolder;

    public PlacementResponseReader(PlacementHolder placementHolder) {
        this.placementHolder = placementHolder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        TJPlacementData pb = (TJPlacementData) args.get(0);
        // Throws NullPointerException if the holder is null, before the placement data is read.
        placementHolder.getClass();
        return pb.getHttpResponse();
    }
}
