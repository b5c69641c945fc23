/*
 * Holds the disk IO thread pool that SwitchingExecutor mode 0 submits to, plus a helper that
 * builds asynchronous Handlers for a given Looper, picking the mechanism by API level.
 */
package app.arch.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务执行器：磁盘 IO 线程池与主线程 Handler
 */
public class TaskExecutor extends TaskBase {
    public final Object lock = new Object();

    // 固定 4 个线程的磁盘 IO 线程池，线程名为 arch_disk_io_N
    public final ExecutorService diskIo =
            Executors.newFixedThreadPool(4, new ThreadFactory() {
                // Starts at 0, so the four threads are named arch_disk_io_0 to arch_disk_io_3;
                // getAndIncrement keeps names distinct when threads are created concurrently.
                public final AtomicInteger threadNumber = new AtomicInteger(0);
                @Override public final Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName("arch_disk_io_" + threadNumber.getAndIncrement());
                    return thread;
                }
            });

    /**
     * Volatile so a handler written by one thread is visible to others without locking.
     */
    public volatile Handler mainHandler;

    /**
     * 为给定 Looper 创建异步 Handler
     * API 28 及以上用 Handler.createAsync，以下通过反射调用隐藏构造函数，失败时退回普通 Handler
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerFactory.newAsyncHandler(looper);
        } else {
            try {
                // Below API 28 there is no public async factory, so the (Looper, Callback,
                // boolean) constructor is looked up reflectively; passing true asks for
                // asynchronous messages.
                Constructor<Handler> declaredConstructor =
                        Handler.class.getDeclaredConstructor(Looper.class,
                                Handler.Callback.class, boolean.class);
                return declaredConstructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // fall through
            } catch (InvocationTargetException e) {
            }
            // Reached whenever the reflective call fails in any of the caught ways; this Handler
            // posts ordinary synchronous messages.
            return new Handler(looper);
        }
    }

    /**
     * createHandler calls into this class only after its SDK_INT check, which keeps
     * Handler.createAsync off the path taken on API levels below 28.
     */
    public static class AsyncHandlerFactory {
        private AsyncHandlerFactory() {}

        public static Handler newAsyncHandler(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
