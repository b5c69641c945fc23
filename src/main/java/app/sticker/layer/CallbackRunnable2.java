/*
 * Wraps a callback in a Runnable that, whatever its code, calls the callback with true when run.
 */
package app.sticker.layer;

import app.sticker.TrashViewResetFunction;

public final class CallbackRunnable2
        implements Runnable {
    public final int code;
    public final TrashViewResetFunction callback;

    public CallbackRunnable2(TrashViewResetFunction callback,
                             int code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every branch, including default, makes the same call, so the code value never changes
        // the outcome.
        switch (this.code) {
            case 0:
                this.callback.invoke(true);
                break;
            case 1:
                this.callback.invoke(true);
                break;
            default:
                this.callback.invoke(true);
                break;
        }
    }
}
