/*
 * Reads the URL from the Tapjoy TJPlacementData passed as the first parameter; the getClass call
 * makes a null source fail with NullPointerException before the data is touched.
 */
package ads.bridge;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class PlacementUrlExtractor implements ActionHandler {
	
	public final PlacementHolder source;
	
	public PlacementUrlExtractor(PlacementHolder source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		TJPlacementData input = (TJPlacementData) params.get(0);
		PlacementHolder holder = source;
		holder.getClass();
		return input.getUrl();
	}
}
