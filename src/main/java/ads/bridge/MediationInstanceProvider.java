/*
 * Ignores its call parameters and returns the FairBid MediationManager instance from its
 * companion; getClass on the source throws if the source is null.
 */
package ads.bridge;

import com.fyber.fairbid.mediation.MediationManager;

import java.util.ArrayList;

public final class MediationInstanceProvider implements ActionHandler {
	
	public final FairBidSource source;
	
	public MediationInstanceProvider(FairBidSource source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		FairBidSource holder = source;
		holder.getClass();
		return MediationManager.Companion.getInstance();
	}
}
