/*
 * Returns the uri field of the Smaato VastBeacon given as the first call parameter; a null source
 * makes getClass throw before the field is read.
 */
package ads.bridge;

import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.ArrayList;

public final class BeaconUriExtractor implements ActionHandler {
	
	public final AdInstanceImpl source;
	
	public BeaconUriExtractor(AdInstanceImpl source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		VastBeacon input = (VastBeacon) params.get(0);
		AdInstanceImpl holder = source;
		holder.getClass();
		return input.uri;
	}
}
