package app.concurrent;

public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;

    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Always resets the running thread to priority 0, whatever priority was passed.
        android.os.Process.setThreadPriority(0);
        delegate.run();
    }
}
