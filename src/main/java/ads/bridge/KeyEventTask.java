/*
 * Task that carries a key event router, a JSON payload, a view, a listener and a key callback, and
 * hands all of them to the router when it runs. Capturing them at construction means the call made
 * in run uses the values that were current when the task was created, not ones supplied later.
 */
package ads.bridge;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class KeyEventTask extends BaseTask {
    public final KeyEventRouter router;
    public final JSONObject payload;
    public final View view;
    public final ViewEventListener listener;
    public final KeyEvent.Callback callback;

    public KeyEventTask(KeyEventRouter keyEventRouter, JSONObject logEvent, View view, ViewEventListener listener, KeyEvent.Callback callback) {
        this.router = keyEventRouter;
        this.payload = logEvent;
        this.view = view;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        KeyEventRouter keyEventRouter = this.router;
        JSONObject logEvent = this.payload;
        View view = this.view;
        ViewEventListener listener = this.listener;
        KeyEvent.Callback callback = this.callback;
        // Arguments are passed in the order payload, view, listener, callback, matching
        // handleKeyEvent's parameters.
        keyEventRouter.handleKeyEvent(logEvent, view, listener, callback);
    }
}
