/*
 * Wraps a reset callback as a Runnable, so it can be handed to anything that runs Runnables, and
 * calls it with true when run.
 */
package app.sticker.layer;

import app.sticker.TrashViewResetFunction;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final TrashViewResetFunction callback;

    public CallbackRunnable(TrashViewResetFunction callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every branch, default included, calls invoke(true), so the value of mode does not change
        // what run does.
        switch (mode) {
            case 0:
                callback.invoke(true);
            	break;
            case 1:
                callback.invoke(true);
            	break;
            default:
                callback.invoke(true);
            	break;
        }
    }
}
