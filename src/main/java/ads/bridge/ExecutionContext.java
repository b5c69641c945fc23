/*
 * Choreographer frame callback that, on each frame, passes its FrameHandler to
 * ThreadPoster.postOrExecute.
 */
package ads.bridge;

import android.view.Choreographer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ExecutionContext implements Choreographer.FrameCallback {

    public final FrameHandler dispatcher;

    public ExecutionContext(FrameHandler dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Any Throwable from dispatch is caught and logged, so a failure never propagates into the
        // Choreographer's frame loop.
        try {
            ThreadPoster.postOrExecute(dispatcher);
        } catch (Throwable ex) {
            String tag = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(tag, tag, null, false);
        }
    }
}
