/*
 * Routes an HTTP result for a SessionState to main-thread tasks by status. A 2xx result logs,
 * posts a DeliverEventTask for each pending event and then runs a ResponseTask. A 403 runs a
 * CallbackTask for each pending callback, and other failures log instead. Every non-2xx result
 * ends with a ResponseDeliveryTask carrying the status and message, and transport errors become an
 * ErrorDeliveryTask.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class ResponseDispatcher implements ResponseCallback {
	public final SessionState session;

	public ResponseDispatcher(SessionState session) {
		this.session = session;
	}

	@Override
	public final void onResponse(HttpResult result) {
		ResponseHeader header = result.header;
		int status = header.statusCode;
		String statusMessage = header.statusMessage;
		// The range is inclusive, so 200 and 299 both count as success; 300 falls to the else
		// branch.
		if (status >= 200 && status <= 299) {
			String tag = StringFog.decrypt("", "");
			StringFog.decrypt("", "");
			NetLogger.logDebugDetailed(tag, tag, session.info, true);
			ArrayList pendingEvents = session.pendingEvents;
			int size = pendingEvents.size();
			for (int i = 0; i < size; i++) {
				PendingEvent pending = (PendingEvent) pendingEvents.get(i);
				TagEntry entry = session.adSession.tagEntry;
				AdRequest2 requestInfo = pending.request;
		        MainThread.getHandler().post( new DeliverEventTask(entry, requestInfo) );
			}
			ThreadPoster.runOnMain(new ResponseTask(this, result));
		} else {
			if (status == 403) {
				AdSession3 adSession = session.adSession;
		        // The loop runs while holding the AdSession3 monitor, so other code synchronized
		        // on the same session cannot run alongside it.
		        synchronized (adSession) {
		        	ArrayList pendingCallbacks = session.adSession.pendingCallbacks;
		        	int size = pendingCallbacks.size();
		        	for (int i = 0; i < size; i++) {
		        		PendingCallback pending = (PendingCallback) pendingCallbacks.get(i);
		        		ThreadPoster.runOnMain(new CallbackTask(pending));
		        	}
		        }
			} else {
				String tag = StringFog.decrypt("", "");
				StringFog.decrypt("", "");
				NetLogger.logErrorIfEnabled(tag);
			}
			ThreadPoster.runOnMain(new ResponseDeliveryTask(this, result, status, statusMessage));
		}
	}

	@Override
	public final void onError(HttpResult result, String errorMsg) {
		ThreadPoster.runOnMain(new ErrorDeliveryTask(this, result, errorMsg));
	}
}
