/*
 * Runs each runnable synchronously on the calling thread, with no queueing.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
