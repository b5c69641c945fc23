/*
 * Routes Android messages to one static method: with a looper, a Handler passes them to
 * dispatchMessage, and without one, obtainMessage still builds plain Message objects.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageDispatcher {
    public Handler handler;

    public MessageDispatcher(Looper looper) {
        if (looper != null) {
            this.handler = new Handler(looper) {
                @Override
                public final void handleMessage(Message message) {
                    MessageDispatcher.dispatchMessage(message);
                }
            };
        }
    }

    public final Message obtainMessage(int what, Object obj) {
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            return currentHandler.obtainMessage(what, obj);
        }
        // Without a looper the message gets no target handler.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        return message;
    }

    // Payloads are read but not handled further.
    public static void dispatchMessage(Message message) {
        int what = message.what;
        // what 0 expects obj as Object[]{Integer code, String text} and what 1 as
        // Object[]{Throwable, String}; other codes return, and a payload of another shape throws
        // ClassCastException.
        if (what != 0) {
            if (what != 1) {
                return;
            }
            Object[] failureArgs = (Object[]) message.obj;
            Throwable error = (Throwable) failureArgs[0];
            String text = (String) failureArgs[1];
            return;
        }
        Object[] successArgs = (Object[]) message.obj;
        int code = (Integer) successArgs[0];
        String text = (String) successArgs[1];
    }
}
