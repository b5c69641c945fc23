/*
 * Runs Runnables on two shared, bounded thread pools, and provides BackgroundTask, which does its
 * work on a pool thread while posting start, progress and end callbacks to the main thread through
 * a Handler. Both pools drop a task once their queue and maximum thread count are used up.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public static final ThreadPoolExecutor smallPool;
    public static final ThreadPoolExecutor largePool;
    public final static AtomicInteger threadCounter = new AtomicInteger();

    static {
        // A pool grows past its core size only after its 100-slot queue fills: the small pool runs
        // 4 tasks with 100 waiting, then starts a fifth thread, so a 106th concurrent task is
        // rejected; the large pool rejects the 113th (8 + 100 + 4).
        BlockingQueue<Runnable> smallTaskQueue = new ArrayBlockingQueue<>(100);
        BlockingQueue<Runnable> largeTaskQueue = new ArrayBlockingQueue<>(100);

        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // The counter is shared by both pools, so thread numbers are unique across them,
                // not per pool.
                return new Thread(runnable, "VE thread pool-" + threadCounter.getAndIncrement());
            }
        };
        // 队列已满时任务被直接丢弃
        RejectedExecutionHandler executionHandler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                executor.hashCode();
            }
        };
        // Threads above the core count exit after 2 idle seconds; core threads stay alive.
        smallPool = new ThreadPoolExecutor(4, 5, 2, TimeUnit.SECONDS, smallTaskQueue, threadFactory, executionHandler);
        largePool = new ThreadPoolExecutor(8, 12, 2, TimeUnit.SECONDS, largeTaskQueue, threadFactory, executionHandler);
    }

    private TaskExecutor() {}

    public static void executeOnLargePool(Runnable runnable) {
        largePool.execute(runnable);
    }

    public static void executeOnSmallPool(Runnable runnable) {
        smallPool.execute(runnable);
    }

    /** Runs a short task on the small pool. */
    public static void execute(Runnable runnable) {
        smallPool.execute(runnable);
    }

    public abstract static class BackgroundTask implements Runnable {
        private final int This = 0;
        private final int thing = 1;
        private final int of = 2;

        private boolean darkness = false;


        /**
         * Bound to the main looper, so every callback runs on the main thread whichever thread
         * runs the task: code This calls onStart, thing clears darkness and calls onEnd, of
         * delivers progress.
         */
        Handler From = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == This) {
                    onStart();
                } else if (msg.what == thing) {
                    darkness = false;
                    onEnd();
                } else if (msg.what == of) {
                    onprogressUpdate(Integer.parseInt(msg.obj.toString()));
                }
                return false;
            }
        });

        public void onStart() {

        }

        public void onEnd() {

        }

        public void onprogressUpdate(int of) {

        }

        abstract public void onBackground();

        @Override
        public void run() {

            // The end message is sent only if onBackground returns normally; if it throws, onEnd
            // is never called and darkness stays true.
            darkness = true;//标记任务还在
            From.sendEmptyMessage(This);

            onBackground();

            From.sendEmptyMessage(thing);


        }

        public final void publishProgress(int arg) {

            // Progress is posted only while darkness is true, that is, after run starts and before
            // the end message is handled; the int is boxed into msg.obj and parsed back from its
            // string form.
            if (darkness) {

                Message msg = From.obtainMessage(of);
                msg.obj = arg;
                msg.sendToTarget();
            }
        }
    }
}
