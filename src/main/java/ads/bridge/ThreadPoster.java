/*
 * Schedules BaseTask work on the Android main thread or on one background thread. Class
 * initialisation tries to start a HandlerThread, and if that fails it creates a single-thread
 * scheduled executor instead, so later posts go to whichever of workerHandler or fallbackExecutor
 * exists. The posting methods catch any failure and log it through NetLogger rather than throwing,
 * so a task that cannot be posted is dropped. runOnMain and runOrPostIfMain choose between running
 * inline and posting, based on whether the caller is on the main looper.
 */
package ads.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoster {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handler on the background thread, or null if no thread could be started; after
     * initialisation exactly one of this and fallbackExecutor is non-null.
     */
    public static final Handler workerHandler;
    public static final ScheduledExecutorService fallbackExecutor;

    static {
        // Counts failed attempts; once it reaches 3, the loop stops and leaves handler null.
        int attempt = 0;
        ScheduledExecutorService scheduledExecutor;
        Handler handler;
        // Up to three attempts to start a background handler thread; without one, a scheduled executor is used.
        while (true) {
            scheduledExecutor = null;
            if (attempt < 3) {
                try {
                    HandlerThread handlerThread;
                    try {
                        handlerThread = new HandlerThread(StringFog.decrypt("", ""));
                        try {
                            handlerThread.start();
                            handler = new Handler(handlerThread.getLooper());
                            // Success leaves the loop with a working handler and skips the cleanup
                            // and retry below.
                            break;
                        } catch (Throwable th) {
                        }
                    } catch (Throwable th) {
                        handlerThread = null;
                    }
                    // A thread that was created but gave no handler is quit before the next try,
                    // so two failures followed by a success leave the handler on the third thread.
                    if (handlerThread != null) {
                        handlerThread.quitSafely();
                    }
                    String str = StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    NetLogger.logErrorDetailed(str, str, null, true);
                    attempt++;
                    continue;
                } catch (Throwable th) {
                    String str = StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    NetLogger.logErrorDetailed(str, str, null, true);
                }
            }
            handler = null;
            break;
        }
        workerHandler = handler;
        fallbackExecutor = workerHandler == null
                ? Executors.newSingleThreadScheduledExecutor() : scheduledExecutor;
    }

    public static void postDelayed(BaseTask runnable, long delayMillis) {
        try {
            Handler handler = workerHandler;
            if (handler != null) {
                handler.postDelayed(runnable, delayMillis);
                return;
            }
            // Reached only when workerHandler is null; delayMillis is taken as milliseconds.
            ScheduledExecutorService scheduledExecutor = fallbackExecutor;
            if (scheduledExecutor != null) {
                scheduledExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
                return;
            }
            String str = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(str, str, null, false);
        } catch (Throwable th) {
            String str2 = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(str2, str2, null, false);
        }
    }

    public static void postToMainDelayed(BaseTask runnable, long delayMillis) {
        try {
            mainHandler.postDelayed(runnable, delayMillis);
        } catch (Throwable th) {
            String str = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(str, str, null, false);
        }
    }

    /**
     * On the main thread the command is moved to the background, and on any other thread it runs
     * inline on the caller.
     */
    public static void runOrPostIfMain(BaseTask command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            postOrExecute(command);
        } else {
            command.run();
        }
    }

    public static void postToMain(BaseTask runnable) {
        try {
            mainHandler.post(runnable);
        } catch (Throwable th) {
            String str = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(str, str, null, false);
        }
    }

    public static void runOnMain(BaseTask command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            postToMain(command);
        }
    }

    public static void postOrExecute(BaseTask command) {
        try {
            Handler handler = workerHandler;
            if (handler != null) {
                handler.post(command);
                return;
            }
            // Runs the command as soon as possible, with no delay, on the fallback executor.
            Executor executor = fallbackExecutor;
            if (executor != null) {
                executor.execute(command);
                return;
            }
            String str = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(str, str, null, false);
        } catch (Throwable th) {
            String str2 = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(str2, str2, null, false);
        }
    }
}
