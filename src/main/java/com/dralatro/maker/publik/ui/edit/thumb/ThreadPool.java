/*
 * Single-thread executor whose queue is a PriorityBlockingQueue, so queued tasks run one at a time
 * in their compareTo order and must be Comparable, as RunnablePriority is. recycle shuts the
 * executor down and drops queued tasks, and the next execute builds a fresh one through init.
 */
package com.dralatro.maker.publik.ui.edit.thumb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadPool {


    private static final String TAG = "ThreadPool";

    private ExecutorService mPoolExecutor;

    private int CORE_POOL_SIZE = 1;

    private int MAX_POOL_SIZE = 1;

    private int KEEP_ALIVE_TIME = 30;

    public ThreadPool() {
        init();
    }

    private void init() {
        if (mPoolExecutor == null) {
            /// 线程池传递进去的 运行Runnable
            mPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                   new PriorityBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    /// 加入任务
    public synchronized void execute(Runnable runnable) {
        init();
        mPoolExecutor.execute(runnable);
    }

    /// 回收资源 回收任务 资源
    public synchronized void recycle() {
        if (null != mPoolExecutor) {
            // shutdownNow interrupts the running task and discards queued ones; nulling the field
            // lets init rebuild on the next execute.
            mPoolExecutor.shutdownNow();
            mPoolExecutor = null;
        }
    }
}
