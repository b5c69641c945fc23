/*
 * A one-argument callback that resumes the held download continuation with the unit result,
 * whatever throwable it receives. It then returns that same unit result to its caller.
 */
package app.channels;

import app.callback.DownloadContinuation;
import app.callback2.OneArgFunction;
import app.common.AppConstants;
import app.common.UnitResult;

public final class ResumeInvoker implements OneArgFunction {
    public final DownloadContinuation continuation;

    public ResumeInvoker(DownloadContinuation dontSendAdVideoShow) {
        this.continuation = dontSendAdVideoShow;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a Throwable or this cast throws ClassCastException; its value is
        // not consulted afterwards.
        final Throwable th = (Throwable) p0;
        Object obj;
        int coroutineSuspended = AppConstants.coroutineSuspended;
        DownloadContinuation cont = this.continuation;
        obj = UnitResult.INSTANCE;

        cont.resumeWith(obj);

        return UnitResult.INSTANCE;
    }
}
