/*
 * Runs each command either inline on the calling thread, through that thread's deque in
 * taskQueues, or on its own thread pool sized to the processor count. Inline commands are drained
 * in order, so nested submissions run after the current one; both overridden accessors return the
 * same pool.
 */
package app.privotix;

import com.google.android.gms.internal.mlkit_common.zzbe;

import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * 使用独立线程池的执行器
 */
public class SerialExecutor extends zzbe {
    public static final ThreadLocal taskQueues = new ThreadLocal<>();
    public final ThreadPoolExecutor executor;

    public SerialExecutor() {
        ThreadFactory threadFactory = Executors.defaultThreadFactory();//默认线程工厂

        int cpuCount = Runtime.getRuntime().availableProcessors(); //返回可供Java虚拟机使用的处理器核数
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(); //无界任务队列
        CancelListener poolThreadFactory = new CancelListener(threadFactory);
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue rather than adding threads.
        this.executor = new ThreadPoolExecutor(cpuCount, cpuCount, 60L, TimeUnit.SECONDS, queue, poolThreadFactory);
        this.executor.allowCoreThreadTimeOut(true);//当keepAliveTimeout时间过后，任务队列为空，命令所有线程释放
    }

    //当前线程已有任务队列时在本线程按顺序执行，否则交给线程池
    @Override
    public final void execute(Runnable command) {
        Deque deque = (Deque) taskQueues.get();
        // With no deque for this thread, or two or more pending entries, the command is wrapped in
        // ActionClickListener and sent to the pool instead.
        if(deque == null || deque.size() > 1) {
            ActionClickListener task = new ActionClickListener(command);
            this.executor.execute(task);
        } else {
            deque.add(command);
            // Only the call that took the deque from empty to one entry runs the loop; e.g. A
            // runs, A submits B, B becomes the second entry, and it runs once A is removed.
            if(deque.size() <= 1) {
                do {
                    command.run();
                    deque.removeFirst();
                    command = (Runnable)deque.peekFirst();
                } while(command != null);
            }

        }
    }

    @Override
    public final Object zhmhbsshxfvoudmdslvxchpxkbruafkc() {
        return this.executor;
    }

    @Override
    public final ThreadPoolExecutor zlwpkswzhwpupfndneropaynxgildgrd() {
        return this.executor;
    }
}
