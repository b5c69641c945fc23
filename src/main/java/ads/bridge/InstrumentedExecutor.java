/*
 * Thread pool that copies the sizing of an existing executor and shares its work queue. Each
 * execute call is first recorded with the monitor, along with the callback registry and the
 * command, and then submitted. close shuts the pool down and waits until it terminates.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InstrumentedExecutor extends ThreadPoolExecutor implements JsProxyMarker, AutoCloseable {

    public final AdResponseImpl monitor;
    public final CallContext callbackRegistry;

    public InstrumentedExecutor(AdResponseImpl monitor, ThreadPoolExecutor executor, CallContext callbackRegistry) {
        // Passing executor.getQueue() makes both pools draw from the same queue object; only the
        // sizes and keep-alive are copied.
        super(executor.getCorePoolSize(),
            executor.getMaximumPoolSize(), 
            executor.getKeepAliveTime(TimeUnit.MILLISECONDS), 
            TimeUnit.MILLISECONDS,
            executor.getQueue()
        );
        this.monitor = monitor;
        this.callbackRegistry = callbackRegistry;
    }

    @Override
    public final Object asProxy() { 
        return this; 
    }

    @Override
    public final void execute(Runnable command) {
        // Recording happens before submission, so a command rejected by super.execute has still
        // been recorded.
        monitor.recordCall(
            this,
            callbackRegistry, 
            StringFog.decrypt("", ""),
            new Object[]{ command });
        super.execute(command);
    }

    @Override
    public final void close() {
        // If this is the common pool, close does nothing.
        if ((Object) this != ForkJoinPool.commonPool()) {
            boolean terminated  = isTerminated();
            if (!terminated) {
                shutdown();
                boolean interrupted = false;
                // Each wait lasts at most one day, and the loop repeats until the pool reports it
                // has terminated.
                while (!terminated) {
                    try {
                        terminated = awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interruption calls shutdownNow to stop running tasks;
                        // later interruptions just keep the loop waiting.
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt flag that the caught exception cleared, so the caller
                // still sees it.
                if (interrupted)
                    Thread.currentThread().interrupt();
            }
        }
    }
}
