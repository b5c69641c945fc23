/*
 * Supplies a scheduled task on demand. Each get() call asks the wrapped config for a scheduler and
 * wraps the shared ExecutionContext.event in a new DelayedRunnable. It schedules that runnable
 * once on the scheduler's executor and returns it paired with its future.
 */
package app.analytics;

import app.dispatch5.DelayedRunnable;
import app.dispatch5.Scheduler;
import app.dispatch5.SchedulingContainer;
import app.interruptconfig.Config;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledSupplier implements Config {
    public final Config delegate;

    public ScheduledSupplier(Config delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Scheduler scheduler = (Scheduler) delegate.get();
        ExecutionContext event = ExecutionContext.event;
        // The delegate's scheduler must be a SchedulerHolder, or this cast throws
        // ClassCastException.
        SchedulingContainer.SchedulerHolder holder = (SchedulingContainer.SchedulerHolder) scheduler;
        DelayedRunnable delayedRunnable = new DelayedRunnable(event);
        // Runs the task once after a fixed delay of ten seconds
        ScheduledFuture future = holder.scheduledExecutor.schedule(delayedRunnable,
                10000L, TimeUnit.MILLISECONDS);
        // Returning both lets callers keep the task and its pending future together.
        return new SchedulingContainer.SchedulerHolder.ScheduledResult(delayedRunnable,
                future);
    }
}
