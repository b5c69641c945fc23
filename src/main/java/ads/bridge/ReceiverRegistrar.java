/*
 * Registers an AppLovin broadcast receiver, taking the manager, the receiver and the IntentFilter
 * as parameters 0, 1 and 2 in that order.
 */
package ads.bridge;

import android.content.IntentFilter;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.ArrayList;

public final class ReceiverRegistrar implements ActionHandler {
	
	public final AdViewHolder source;
	
	public ReceiverRegistrar(AdViewHolder source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		AppLovinBroadcastManager target = (AppLovinBroadcastManager) params.get(0);
		AppLovinBroadcastManager.Receiver listener = (AppLovinBroadcastManager.Receiver) params.get(1);
		IntentFilter filter = (IntentFilter) params.get(2);
		AdViewHolder holder = source;
		holder.getClass();
		target.registerReceiver(listener, filter);
		// Registration is the whole effect, so the call always yields null.
		return null;
	}
}
