/*
 * Tracks activity lifecycle through the owner's handler. A pause posts a delayed PauseRunnable,
 * and every other lifecycle event clears all pending handler work, so the pause task runs only if
 * the activity stays paused for the whole delay. A resume also reports to the owner's listener
 * when resumePending is set.
 */
package ads.bridge;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends LifecycleCallbackBase {
   public final ActivityHost owner;

   public LifecycleCallbacks(ActivityHost owner) {
      this.owner = owner;
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      this.owner.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      this.owner.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      if (this.owner.resumePending) {
         // The flag is cleared before the callback, so one pending resume is reported only once.
         this.owner.resumePending = false;
         this.owner.listener.onResumed(activity);
      }

      this.owner.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      // Runs only if no other lifecycle event clears the handler within the delay
      this.owner.handler.postDelayed(new PauseRunnable(this.owner, activity), 500L);
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      this.owner.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      this.owner.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      this.owner.handler.removeCallbacksAndMessages(null);
   }
}
