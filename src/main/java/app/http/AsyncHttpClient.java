/*
 * Sets up a bounded thread pool whose threads are named from a shared counter, and configures an
 * HTTP client builder with 20-second connect, read and write timeouts.
 */
package app.http;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import transport.HttpClient;
import util.Durations;

public class AsyncHttpClient {
    public final ThreadPoolExecutor executor;
    /**
     * The thread factory bumps this, so threads get the suffixes 0, 1, 2 in the order they are
     * created.
     */
    public final AtomicInteger threadCounter;
    public final WeakHashMap callTags;

    public AsyncHttpClient() {
        ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(8);
        this.threadCounter = new AtomicInteger();
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
                return new Thread(runnable, "com.alvaza.base.http.AsyncHttpClient thread:" + AsyncHttpClient.this.threadCounter.getAndIncrement());
            }
        };
        new ArrayList();
        TimeUnit unit = TimeUnit.SECONDS;
        // Ten threads run first, then 8 tasks queue, then the pool grows to at most 15 threads;
        // any further task is rejected by the default policy. Idle extra threads end after 5000
        // seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(10, 15, 5000L, unit, queue, threadFactory);
        this.executor = threadPoolExecutor;
        this.callTags = new WeakHashMap();
        HttpClient baseClient = new HttpClient();
        HttpClient.Builder builder = new HttpClient.Builder(baseClient);
        builder.connectTimeout(20L, unit);
        builder.readTimeout = Durations.toMillis(20L, unit);
        builder.writeTimeout = Durations.toMillis(20L, unit);
        new HttpClient(builder);
    }
}
