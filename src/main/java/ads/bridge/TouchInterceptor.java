/*
 * Touch handler that passes each touch to a caption touch processor. It builds the call arguments
 * through WebBridgeInvokers.buildArgs from the stored listeners. It then dispatches them with the
 * host context, the host's source and the callback key, and reports whether the result was
 * handled.
 */
package ads.bridge;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TouchInterceptor implements TouchHandler {
   public final WebBridgeInvokers dispatcher;
   public final CaptionTouchListener processor;
   public final AdEventContext host;
   public final AdCallbackKey handler;
   public final List listeners;

   public TouchInterceptor(WebBridgeInvokers dispatcher, CaptionTouchListener processor, AdEventContext host, AdCallbackKey handler, List listeners) {
      this.dispatcher = dispatcher;
      this.processor = processor;
      this.host = host;
      this.handler = handler;
      this.listeners = listeners;
   }

   @Override
   public final boolean onTouch(SafeTouchListener touchListener, View view, MotionEvent event) {
      List listeners = this.listeners;
      // The interceptor and the touch arguments are handed on together with the stored listeners
      Object[] args = new Object[]{this, touchListener, view, event};
      ArrayList callArgs = WebBridgeInvokers.buildArgs(this.dispatcher, listeners, args);
      CaptionTouchListener processor = this.processor;
      processor.getClass();
      AdEventContext host = this.host;
      // The handled flag of the dispatch result becomes the return value of onTouch.
      return processor.dispatch(host, host.source, this.handler, callArgs).isHandled();
   }
}
