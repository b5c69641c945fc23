/*
 * Lazy process-wide singleton that owns one TaskExecutor, and through it the disk IO pool;
 * getInstance uses double-checked locking on the volatile field.
 */
package app.arch.executor;

/**
 * 任务执行器持有者（懒加载单例）
 */
public class TaskExecutorHolder extends TaskBase {
    public static volatile TaskExecutorHolder instance;

    /**
     * The unlocked read serves the common case; the second check inside the lock stops two racing
     * first callers from each creating an executor and its pool.
     */
    public static TaskExecutorHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutorHolder.class) {
            if (instance == null) {
                instance = new TaskExecutorHolder();
            }
            return instance;
        }
    }

    // 模式 0：把任务提交到磁盘 IO 线程池
    public static final SwitchingExecutor diskIoExecutor = new SwitchingExecutor(0);

    private TaskExecutorHolder() {}

    public final TaskExecutor taskExecutor = new TaskExecutor();
}
