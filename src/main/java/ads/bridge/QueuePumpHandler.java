/*
 * Handler running on a given Looper that, for messages whose what is 1, drains the owner's pending
 * ActionClickListener list under the owner's lock; all other messages go to the default Handler
 * handling.
 */
package ads.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class QueuePumpHandler extends Handler {
    public final MessageQueueOwner owner;

    public QueuePumpHandler(MessageQueueOwner messageQueueOwner, Looper looper) {
        super(looper);
        this.owner = messageQueueOwner;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Only what code 1 triggers draining of the queue.
        if (message.what != 1) {
            super.handleMessage(message);
            return;
        }
        MessageQueueOwner messageQueueOwner = this.owner;
        int size;
        ActionClickListener[] callbacks;
        do {
            // Snapshot the pending callbacks and empty the queue while holding the lock
            synchronized (messageQueueOwner.lock) {
                size = messageQueueOwner.pending.size();
                // An empty queue ends handling at once, so a message that arrives after the queue
                // was already drained just returns.
                if (size <= 0) {
                    return;
                }
                // Copying into an array lets the callbacks be used after the lock is released
                // while new entries are queued.
                callbacks = new ActionClickListener[size];
                (messageQueueOwner.pending).toArray(callbacks);
                (messageQueueOwner.pending).clear();
            }
        } while (size <= 0);
        ActionClickListener callback = callbacks[0];
        throw null;
    }
}
