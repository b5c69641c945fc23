/*
 * Wraps a view touch listener so that a TouchHandler sees each event first. Any exception from the
 * handler is reported and swallowed, and the wrapped listener still decides the return value.
 */
package ads.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SafeTouchListener extends ValueWrapper implements View.OnTouchListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final TouchHandler handler;

    public SafeTouchListener(View.OnTouchListener listener, TouchHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            this.handler.handle(this, view, event);
        } catch (Throwable e) {
            ErrorLogger.report(TAG, StringFog.decrypt("", ""), e, false);
        }

        View.OnTouchListener listener = (View.OnTouchListener) this.value;
        // With no wrapped listener, the event counts as not consumed.
        return listener != null ? listener.onTouch(view, event) : false;
    }
}
