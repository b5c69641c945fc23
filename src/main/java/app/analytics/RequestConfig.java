/*
 * Holder for a config owner, a retry flag and an error sink, plus a name that can change later.
 */
package app.analytics;

import app.config.ConfigOwner;
import app.result.ResultSink;

public final class RequestConfig {
    public final ConfigOwner owner;
    public final boolean retryable;
    /**
     * Volatile and null at first, so a name set later on one thread is visible to readers on other
     * threads.
     */
    public volatile String name = null;
    public final ResultSink errorHandler;

    public RequestConfig(ConfigOwner configOwner, boolean temp, boolean isDev, boolean retryable, boolean suppressErrors, ResultSink errorHandler) {
        this.owner = configOwner;
        this.retryable = retryable;
        this.errorHandler = errorHandler;
    }
}
