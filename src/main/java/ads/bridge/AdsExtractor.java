/*
 * Reads the ad list from the InMobi AdSet passed as the first call parameter; getClass on the
 * source throws NullPointerException first if the source is null.
 */
package ads.bridge;

import com.inmobi.media.ads.network.common.model.AdSet;

import java.util.ArrayList;

public final class AdsExtractor implements ActionHandler {
	
	public final InMobiAdHolder source;
	
	public AdsExtractor(InMobiAdHolder source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		AdSet input = (AdSet) params.get(0);
		InMobiAdHolder holder = source;
		holder.getClass();
		return input.getAds();
	}
}
