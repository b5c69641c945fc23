/*
 * Holds a priority fixed at Integer.MIN_VALUE and a public monitor object. checkPriority compares
 * the given priority with the held one while synchronized on that monitor. On a mismatch it throws
 * the checked PriorityTooLowException without declaring it.
 */
package app.media.core;

import java.io.IOException;
import java.util.Collections;
import java.util.PriorityQueue;

public final class PriorityLock {
   public final Object lock = new Object();
   public final int currentPriority;

   public PriorityLock() {
      new PriorityQueue<>(10, Collections.reverseOrder());
      this.currentPriority = Integer.MIN_VALUE;
   }

   public final void checkPriority(int priority) {
      Object lock = this.lock;
      synchronized(lock) {
         // currentPriority is final and set to Integer.MIN_VALUE, so only that exact value passes.
         // For example, priority 0 throws with the message "Priority too low [priority=0,
         // highest=-2147483648]".
         if (this.currentPriority != priority) {
            // sneakyThrow never returns normally. The throw keyword here only satisfies the
            // compiler's reachability check.
            throw sneakyThrow(new PriorityTooLowException(priority, this.currentPriority));
         }
      }
   }

   // Throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static class PriorityTooLowException extends IOException {
      public PriorityTooLowException(int priority, int highestPriority) {
         super("Priority too low [priority=" + priority + ", highest=" + highestPriority + "]");
      }
   }
}
