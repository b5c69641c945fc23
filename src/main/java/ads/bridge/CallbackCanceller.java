/*
 * Cancels an AdController's session under the session lock by clearing its handler's queue and
 * marking it stopped.
 */
package ads.bridge;

import android.os.Handler;

public final class CallbackCanceller extends BaseTask {
   public final AdController controller;

   /**
    * @param controller The AdController instance whose callback handler should be stopped.
    */
   public CallbackCanceller(AdController controller) {
      this.controller = controller;
   }

   @Override
   public final void cancel() {
      AdSession3 session = controller.holder.session;

      synchronized (session) {
         Handler handler = session.handler;
         // A null token removes every pending callback and message; a session without a handler is
         // still marked stopped.
         if (handler != null) handler.removeCallbacksAndMessages(null);
         session.setStopped(true);
      }
   }
}
