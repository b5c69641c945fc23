/*
 * Captures the arguments of one initialization request. When initialize runs, it wraps itself in
 * an InitRunnable and passes that to ThreadPoster.postOrExecute.
 */
package ads.bridge;

import android.content.Context;

public final class InitializeTask implements InitStep {
    public final AdQualityImpl owner;
    public final boolean debug;
    public final Context context;
    public final boolean testMode;
    public final String appKey;
    public final boolean consent;

    public InitializeTask(AdQualityImpl owner, boolean debug, Context context, boolean testMode, String appKey,
            boolean consent) {
        this.owner = owner;
        this.debug = debug;
        this.context = context;
        this.testMode = testMode;
        this.appKey = appKey;
        this.consent = consent;
    }

    @Override
    public final void initialize() {
        // The fields are public and final, so the InitRunnable can read the captured values
        // through this task, and they cannot change between capture and execution.
        ThreadPoster.postOrExecute(new InitRunnable(this));
    }
}
