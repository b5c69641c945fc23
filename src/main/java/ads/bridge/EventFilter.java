/*
 * Decides whether a view item passes by using the request held in the root state. A request filter
 * that rejects the item ends the check. Otherwise, when the request has a processor, that
 * processor decides through dispatch. With neither a rejecting filter nor a processor, the item is
 * accepted.
 */
package ads.bridge;

import java.util.ArrayList;
import java.util.List;

public final class EventFilter implements Predicate {
   public final RequestState root;
   public final AdEventContext host;
   public final AdCallbackKey handler;
   public final List listeners;

   public EventFilter(RequestState root, AdEventContext host, AdCallbackKey handler, List listeners) {
      this.root = root;
      this.host = host;
      this.handler = handler;
      this.listeners = listeners;
   }

   @Override
   public final boolean accept(ViewItem item) {
      ErrorInfo request = this.root.request;
      // A null filter counts as passing, so the processor still gets its say.
      if (request.filter != null && !request.filter.accept(item)) {
         return false;
      } else if (request.processor != null) {
         // The item goes first, ahead of the stored listeners
         ArrayList args = new ArrayList(this.listeners);
         args.add(0, item);
         CaptionTouchListener processor = request.processor;
         processor.getClass();
         return processor.dispatch(this.host, this.host.source, this.handler, args).isHandled();
      } else {
         return true;
      }
   }
}
