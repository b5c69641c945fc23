/*
 * Callback that unregisters itself: run removes this task from the receiver's entry list, then
 * asks the manager to drop the callback from the queue.
 */
package ads.bridge;

public final class RemoveCallbackTask implements Callback {
  public final CallbackQueue queue;
  public final AdRequestHost parent;
  public final ResultCallback callback;

  public RemoveCallbackTask(AdRequestHost p, CallbackQueue q, ResultCallback cb) {
    parent = p;
    queue = q;
    callback = cb;
  }

  @Override
  public final void run() {
    final CallbackReceiver receiver = parent.manager.registry.receiver;
    synchronized (receiver) {
      receiver.entries.remove(this);
    }
    // This runs after the synchronized block ends, so the manager call does not hold the
    // receiver's monitor.
    parent.manager.removeCallback(queue, callback);
  }
}
