/*
 * Mutable pair of boolean flags, enabled and paused, both starting false.
 */
package ads.bridge;

public final class StateFlags {
   public boolean enabled = false;

   public boolean paused = false;
}
