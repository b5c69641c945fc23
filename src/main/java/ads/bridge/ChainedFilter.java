/*
 * Decides whether a ViewItem passes the current request. The request's optional filter must match
 * first. If the request has a listener, the listener's dispatch result decides. With neither a
 * filter nor a listener, the item is accepted.
 */
package ads.bridge;

import java.util.ArrayList;
import java.util.List;

public final class ChainedFilter implements Predicate {
    public final RequestState root;
    public final AdEventContext parentSession;
    public final AdCallbackKey target;
    public final List handlers;

    public ChainedFilter(RequestState root, AdEventContext parentSession, AdCallbackKey target, List handlers) {
        this.root = root;
        this.parentSession = parentSession;
        this.target = target;
        this.handlers = handlers;
    }

	@Override
    public final boolean accept(ViewItem target) {
		ItemFilter id = root.request.filter;
		if (id != null) {
			boolean matched = id.matches(target);
			if (!matched) {
				return false;
			}
		}
        
		// The dispatch list is a fresh copy, so putting the item at index 0 leaves the shared
		// handlers list unchanged; with no listener, nothing can reject the item at this step.
		if (root.request.listener != null) {
			// The item itself goes first, followed by the configured handlers
			ArrayList chain = new ArrayList<>(handlers);
			chain.add(0, target);
			final CaptionTouchListener listener = root.request.listener;
			listener.getClass();
			ParseProgress result = listener.dispatch(parentSession, parentSession.scope, this.target, chain);
			return result.isHandled();
		}
        
		return true;
    }
}
