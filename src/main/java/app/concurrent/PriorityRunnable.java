package app.concurrent;

public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;

    private final int priority;

    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run() {
        // Sets the running thread to the priority that was passed.
        android.os.Process.setThreadPriority(priority);
        delegate.run();
    }
}
