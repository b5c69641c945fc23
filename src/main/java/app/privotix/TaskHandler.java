/*
 * Lazily creates one TaskHandler whose handler is bound to the looper of a started background
 * HandlerThread, and offers runAsync, which submits a callable to TaskExecutor.INSTANCE and
 * returns the task of a fresh TaskCompletionSource.
 */
package app.privotix;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.tasks2.CompletableTask;

import java.util.concurrent.Callable;

/*
 * 单例TaskHandler，持有MLHandler后台线程上的Handler
 */
public class TaskHandler {
    public static TaskHandler instance;
    public static final Object lock = new Object();

    public final zza handler;

    //在共享执行器上运行callable，返回对应的任务
    public static CompletableTask runAsync(Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();
        ActivityHost run = new ActivityHost(callable, source);
        TaskExecutor.INSTANCE.execute(run);
        // The returned task belongs to the same source that ActivityHost was given along with the
        // callable.
        return source.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    }

    public static TaskHandler getInstance() {
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("PrivoTix", 9);
                // The thread must be started before getLooper, which waits until the looper
                // exists.
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new TaskHandler(looper);
            }
            return instance;
        }
    }

    private TaskHandler(Looper looper) {
        this.handler = new zza(looper);
    }
}
