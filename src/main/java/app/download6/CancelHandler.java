/*
 * Turns a one-argument function call into cancelling an HTTP request.
 */
package app.download6;

import app.callback2.OneArgFunction;

import com.loopj.android.http.RequestHandle;

import kotlin.Unit;

// 取消处理器（使用高阶函数）
public final class CancelHandler implements OneArgFunction {
    public final RequestHandle handle;

    public CancelHandler(RequestHandle handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object cause) {
        // The cause argument is ignored, and the running request may be interrupted.
        handle.cancel(true);
        return Unit.INSTANCE;
    }
}
