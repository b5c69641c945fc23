/*
 * Maps a string parameter to a Unity WebRequestEvent, returning COMPLETE or FAILED for two
 * recognised names and null for any other string.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.core.request.WebRequestEvent;

import java.util.ArrayList;

public final class WebRequestEventMapper implements ActionHandler {
	
	public final ButtonStyler source;
	
	public WebRequestEventMapper(ButtonStyler source) {
		this.source = source;
	}
	
	@Override
	public final Object invoke(ArrayList params, CallContext context) {
		String input = (String) params.get(0);
		ButtonStyler holder = source;
		holder.getClass();
		byte choice = -1;
		// The hash code only picks a branch, and equals still confirms the match, so a colliding
		// string stays at -1 and yields null; a null input throws here.
		switch (input.hashCode()) {
			case 183181625:
				if (input.equals(StringFog.decrypt("", ""))) {
					choice = 0;
				}
				break;
			case 2066319421:
				if (input.equals(StringFog.decrypt("", ""))) {
					choice = 1;
				}
				break;
		}
		switch (choice) {
			case 0:
				return WebRequestEvent.COMPLETE;
			case 1:
				return WebRequestEvent.FAILED;
			default:
				return null;
		}
	}
}
