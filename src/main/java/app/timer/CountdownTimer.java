/*
 * Each handled message measures the time left against SystemClock.elapsedRealtime, so ticks follow
 * real elapsed time rather than wall-clock changes. onTick and onFinish both run on the main
 * thread while holding the timer's lock.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down to stopTimeInFuture on the main thread, calling onTick every interval and onFinish
 * at the end. Message 1 drives the ticking; cancelled stops it.
 */
public abstract class CountdownTimer {
    public final long millisInFuture;
    public final long countdownInterval;
    public long stopTimeInFuture;
    public boolean cancelled;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (cancelled) {
                    return;
                }
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    onFinish();
                } else {
                    onTick(left);
                    // Waiting min(left, interval) shortens the last wait: with 2500 ms left and a
                    // 1000 ms interval it waits 1000, and with 400 left it waits 400, after which
                    // the next message finishes.
                    sendMessageDelayed(obtainMessage(1), Math.min(left, countdownInterval));
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
