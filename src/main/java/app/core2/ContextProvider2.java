/*
 * Creates a new FileSizeCalculator on each get() from the Context inside the delegate, which must
 * be an AdRequestCallback; a null Context is reported and yields null.
 */
package app.core2;

import android.content.Context;
import di.Provider;
import util.ErrorReporter;

public final class ContextProvider2 implements Provider {
    public final Provider delegate;

    public ContextProvider2(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Context context = ((AdRequestCallback) this.delegate).context.context;
        if (context != null) {
            return new FileSizeCalculator(context);
        }
        ErrorReporter.reportError("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
