package app.view.touch;

import app.callback2.NoArgFunction;

/**
 * Runs a task as a Runnable; the mask elements hand their mask load to a background thread
 * through it when they are built on the main thread.
 */
public final class MainThreadRunner implements Runnable {
    public final NoArgFunction task;
    public final int mode;

    public MainThreadRunner(NoArgFunction task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.task.invoke();
    }
}
