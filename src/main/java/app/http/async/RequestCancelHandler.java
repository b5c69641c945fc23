/*
 * Cancels the held HTTP request, interrupting it if it is running, whenever invoked with a
 * cancellation cause, and returns Unit as a Kotlin callback expects.
 */
package app.http.async;

import kotlin.Unit;
import com.loopj.android.http.RequestHandle;

import app.callback2.OneArgFunction;


public final class RequestCancelHandler implements OneArgFunction {
    public final RequestHandle requestHandle;

    public RequestCancelHandler(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable e = (Throwable) cause;
        this.requestHandle.cancel(true);
        return Unit.INSTANCE;
    }
}
