/*
 * Executor whose behaviour is fixed by the mode passed at construction; mode 0 hands work to the
 * shared disk IO pool held by TaskExecutorHolder.
 */
package app.arch.executor;

import java.util.concurrent.Executor;

/**
 * 按模式分发的 Executor
 *
 * - 模式 0：提交到磁盘 IO 线程池
 * - 模式 1：不执行任务
 * - 其他：在当前线程直接执行
 */
public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    private final void enqueue(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // Goes through the lazily created holder singleton, so the first mode 0 task also
                // creates the four-thread pool.
                TaskExecutorHolder.getInstance().taskExecutor.diskIo.execute(runnable);
                return;
            case 1:
                return;
            default:
                runnable.run();
                return;
        }
    }
}
