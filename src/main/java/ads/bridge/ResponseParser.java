/*
 * Turns a call into a pair of its resolved value and extras, reporting the value through the
 * source listener, and throws BridgeException when resolution does not return OK.
 */
package ads.bridge;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResponseParser implements ValueExtractor {
	
	public final ClickListener source;
	
	public ResponseParser(ClickListener source) {
		this.source = source;
	}
	
	@Override
	public final Object extract(ArrayList call) {
		HashMap unitConfig = ClickListener.registry;
		ParseResult data = source.resolveResult(call);
		// A non-OK status aborts with the result appended to the message, so nothing is reported
		// and no pair is built.
		if (data.status != ResultStatus.OK) {
			throw new BridgeException(source.context, new StringBuilder().append(StringFog.decrypt("", ""))
			.append(data).toString(), null);
		}
		String payload = data.value;
		String receiver = StringFog.decrypt("", "");
		String method = StringFog.decrypt("",
				"");
		// The call is resolved again here instead of passing data, so report receives a second
		// result.
		source.report(source.resolveResult(call), receiver, payload, method);
		return new Pair<>(payload, source.resolveExtras(call));
	}
}
