/*
 * Takes a FairBid MediationManager as the first call parameter and returns its placements handler;
 * a null source throws at getClass, and an empty parameter list throws from get(0).
 */
package ads.bridge;

import com.fyber.fairbid.mediation.MediationManager;

import java.util.ArrayList;

public final class PlacementsHandlerProvider implements ActionHandler {
	
	public final FairBidSource source;
	
	public PlacementsHandlerProvider(FairBidSource source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		MediationManager input = (MediationManager) params.get(0);
		FairBidSource holder = source;
		holder.getClass();
		return input.getPlacementsHandler();
	}
}
